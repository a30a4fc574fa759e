/*
 * Shows how long a video call has lasted, counting up once a second, and a price per minute. Init
 * inflates the layout and subscribes to price notices, which rewrite the minute text by room role.
 * handleVideoCall reveals the time area and starts the counter from the current value of second.
 * getPrice chooses a price by role and matching state. updatePriceMin polls getPrice until it gets
 * a value of zero or more.
 */
package com.mivafen.mobile.room.avroom.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.TimeUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoCallFeeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var timeLayout: View? = null
    /**
     * Public, so a caller can set a starting point before handleVideoCall; the timer keeps
     * counting up from it.
     */
    var second = 0L

    init {
        View.inflate(context, R.layout.room_video_call_time_layout, this)
        observePriceNotify();
    }


    /**
     * 显示通话时长并开始计时
     */
    fun handleVideoCall() {
        timeLayout = findViewById(R.id.time_layout)
        timeLayout?.visible()


        val tvTime = findViewById<TextView>(R.id.tv_time)
        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        val tvMinute = findViewById<TextView>(R.id.tv_minute)


        // Shows the starting value straight away, since the loop's first update comes a second
        // later.
        updateTimeText(tvTime, second, false)


        (context as? FragmentActivity)?.lifecycleScope?.launch {
            while (true) {
                // second is incremented before the wait, so starting at 0 the display reads 1
                // after one second.
                second++
                delay(1000L)
                updateTimeText(tvTime, second, false)
            }
        }

        if (AvRoomDataManager.get().isRoomOwner) {
            ivIcon.setImageResource(R.drawable.icon_pea_small)
        } else {
            ivIcon.setImageResource(R.mipmap.mall_ic_cons)
        }

    }


    /**
     * 获取视屏通话的价格
     */
    private fun getPrice(): Long {
        // For the room owner: ringTime while matching or receiverMatching is set, otherwise the
        // current user's callPrice, or connectTime when there is no user info. For everyone else:
        // joinTime when isShowMatchNext is set, otherwise startTime.
        val avRoomDataManager = AvRoomDataManager.get()
        var price: Long
        if (avRoomDataManager.isRoomOwner) {
            if (VideoCallManager.instance.matching) {
                price = VideoCallManager.instance.ringTime
            } else if (VideoCallManager.instance.receiverMatching) {
                price = VideoCallManager.instance.ringTime
            } else {
                val userCore = CoreManager.getCore(IUserCore::class.java)
                val userInfo = userCore.currentUserInfo
                if (userInfo != null) {
                    price = userInfo.callPrice.toLong()
                } else {
                    price = VideoCallManager.instance.connectTime
                }
            }
        } else if (avRoomDataManager.isShowMatchNext) {
            price = VideoCallManager.instance.joinTime
        } else {
            price = VideoCallManager.instance.startTime
        }
        return price
    }

    /**
     * 价格未就绪(小于 0)时每秒重新获取, 获取到后显示每分钟价格
     */
    private suspend fun updatePriceMin(
        priceMin: Ref.LongRef, tvMin: TextView,
    ) {

        // A starting value of zero or more skips the wait. Starting from -1, with getPrice
        // returning 30 a second later, the text becomes 30 followed by the price_min string. The
        // loop has no limit and ends only when the coroutine is cancelled.
        priceMin.apply {
            while (element < 0) {
                delay(1000)
                element = getPrice()
            }

            tvMin.text = element.toString() + getString(R.string.price_min)
            LogUtil.d(TAG, " " + element)
        }
    }

    private fun observePriceNotify() {
        // The owner sees the notice's callPrice and everyone else its diamond value; the text view
        // is looked up again on each notice.
        observe("KEY_VIDEO_CALL_PRICE_NOTIFY") { videoCallInfo: VideoCallInfo ->
            val tvMinute = findViewById<TextView>(R.id.tv_minute)
            tvMinute.text = (if (AvRoomDataManager.get().isRoomOwner) {
                videoCallInfo.callPrice
            } else {
                videoCallInfo.diamond
            }).toString() + getString(R.string.price_min)
        }
    }

    private fun formatDuration(seconds: Long): String {
        // For 3725 seconds this gives hours 1, minutes 2 and seconds 5, each passed through
        // TimeUtils.unitFormat; hours are not wrapped at 24.
        val hh = TimeUtils.unitFormat((seconds / 60 / 60).toInt())
        val mm = TimeUtils.unitFormat((seconds / 60 % 60).toInt())
        val ss = TimeUtils.unitFormat((seconds % 60).toInt())
        return "$hh:$mm:$ss"
    }

    private fun updateTimeText(
        tvTime: TextView, second: Long, isFree: Boolean
    ) {
        val time = formatDuration(second)
        // Every caller shown here passes false, so the free_call suffix is not added.
        tvTime.text = if (isFree) time + getString(R.string.free_call) else time
    }

    companion object {
        private const val TAG = "VideoCallFeeView"
    }

}
