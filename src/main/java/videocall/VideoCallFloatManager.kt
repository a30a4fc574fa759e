/*
 * Shows a draggable floating card with a user's avatar and nick as an XToast. The card is anchored
 * at the top start with a 120 dp vertical offset. In global mode it uses the stack's bottom
 * activity and the application context; otherwise it uses the given FragmentActivity and observes
 * that activity's lifecycle so the float is released when the activity is destroyed. The view and
 * toast are built once and then reused, so later show calls only re-show the toast and rebind the
 * user data. Tapping cancel runs handleCancelClick, which releases the float and calls the
 * callback with true.
 */
package videocall

import activity.ActivityStack
import analytics.GuideState
import android.app.Activity
import android.app.Application
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.mivafen.mobile.R
import com.hjq.xtoast.XToast
import com.hjq.xtoast.draggable.SpringDraggable
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.loadImage
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.util.config.BasicConfig

class VideoCallFloatManager : LifecycleObserver {

    /**
     * The callback is taken before release clears the field, so it still runs. The time check is
     * strict: for example, a show at 0 ms and a cancel at exactly 15000 ms leaves the guide value
     * unchanged.
     */
    private fun handleCancelClick(
        startTime: Long,
        videoCallFloatManager: VideoCallFloatManager,
        block: (Boolean) -> Unit,
        xToast: XToast<*>,
        v: ImageView
    ) {
        // Only a cancel more than 15 seconds (15000 ms) after the latest show sets the guide page
        // value to 4.
        if (System.currentTimeMillis() - startTime > 15000) {
            GuideState.pageLiveData.value = 4
            LogUtil.d("callGuideActionData111", "callGuideActionData=\$it")
        }
        videoCallFloatManager.release()
        block.invoke(true)
    }

    /**
     * Replaced on every show and read by the cancel listener at click time. The listener falls
     * back to the block captured when the view was built if this is null.
     */
    private var callback: ((Boolean) -> Unit)? = null
    private var showStartTime = 0L

    /**
     * Registered only for non-global shows, so destroying the host activity tears the float down.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        release()
    }

    private var floatView: View? = null
    private var toast: XToast<out XToast<*>>? = null

    fun show(
        fragmentActivity: FragmentActivity,
        userInfo: UserInfo,
        isGlobal: Boolean,
        block: (Boolean) -> Unit
    ) {
        LogUtil.d("VideoCallDialogClient", fragmentActivity.toString())
        // The cancel listener is attached only when the view is first built, so it reads the
        // latest start time and callback from the fields.
        val startTime = System.currentTimeMillis()
        this.callback = block
        this.showStartTime = startTime
        // In global mode the float is shown over the stack's activity with the application context
        var activity: Activity? = if (isGlobal) {
            ActivityStack.getInstance().bottomActivity
        } else {
            fragmentActivity
        }

        // Returns without showing when there is no activity, or when the activity is finishing or
        // destroyed. The callback and start time have already been replaced by then.
        if (activity.isNull()) {
            return
        }
        if (activity!!.isFinishing || activity.isDestroyed) {
            return
        }
        // Adding the same observer again on a later show has no effect on an androidx Lifecycle.
        if (!isGlobal) {
            (activity as? FragmentActivity)?.lifecycle?.addObserver(this)
        }
        // Stays non-null until release, so only the first show after a release inflates a view and
        // creates a toast.
        if (floatView.isNull()) {
            floatView = View.inflate(
                if (isGlobal) {
                    activity.applicationContext
                } else {
                    activity
                }, R.layout.layout_video_call_float, null
            )
            val application = BasicConfig.INSTANCE.appContext as Application
            toast = if (isGlobal) {
                XToast<XToast<*>>(application)
            } else {
                XToast<XToast<*>>(activity)
            }
            toast?.setContentView(floatView)
            toast?.setGravity(Gravity.START or Gravity.TOP)
            toast?.setYOffset(120.dp2px())
            toast?.setDraggable(SpringDraggable())
            toast?.setOutsideTouchable(true)
            // This listener is attached once per built view, so it reads showStartTime and
            // callback from the fields rather than from this call's locals.
            toast?.setOnClickListener(
                R.id.iv_cancel,
                XToast.OnClickListener<ImageView> { xToast, v ->
                    handleCancelClick(
                        showStartTime,
                        this,
                        callback ?: block,
                        xToast,
                        v
                    )
                })
            toast?.show()
        } else {
            toast?.show()
        }

        // Runs on every show, so a reused card always shows the latest user's avatar and nick.
        floatView?.run {
            val ivAvatar = findViewById<ImageView>(R.id.iv_avatar)
            val tvName = findViewById<TextView>(R.id.tv_name)
            val tvDesc = findViewById<TextView>(R.id.tv_desc)
            tvDesc?.isSelected = true
            val avatar = userInfo.avatar
            ivAvatar?.let { loadImage(avatar, it) }
            tvName?.text = userInfo.nick
            requestLayout()
        }
    }

    fun showPermissionToast() {
        getString(R.string.grand_float_permission).toast()
    }
    /**
     * Clears the view, so the next show inflates a new view and creates a new XToast.
     */
    fun release() {
        toast?.recycle()
        callback = null
        floatView = null
    }
}
