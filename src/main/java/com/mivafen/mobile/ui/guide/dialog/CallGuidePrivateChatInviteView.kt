/*
 * Provides a ConstraintLayout that inflates the invite layout into itself, plus a companion helper
 * that shows the same invite as a draggable floating XToast. showInviteToast fills the avatar from
 * the current room info and wires the call button to start a call with that room's user data, then
 * recycle the toast. It also schedules its own recycle after 15 seconds.
 */
package com.mivafen.mobile.ui.guide.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.image.loadImage
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.videocall.CallStateManager
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.hjq.xtoast.XToast
import com.hjq.xtoast.draggable.SpringDraggable
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.bean.UserInfo

class CallGuidePrivateChatInviteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    var homeRoom: HomeRoom? = null

    init {
        // attachToRoot is true, so the inflated children are added to this view and layout refers
        // to this view itself.
        var layout = LayoutInflater.from(context)
            .inflate(R.layout.view_call_guide_private_chat_invite, this, true)

        val desc = layout.findViewById<TextView>(R.id.tv_desc)

        desc.isFocusable = true
        desc.requestFocus()

    }

    companion object {
        fun showInviteToast(activity: FragmentActivity) : XToast<XToast<*>>{
            // 显示弹窗
            val toastView = View.inflate(activity, R.layout.xtoast_private_chat_invited, null)
            // The toast layout must contain a CallGuidePrivateChatInviteView with id
            // pk_invited_info, because the button and avatar lookups go through it.
            val toastInnerView = toastView.findViewById<CallGuidePrivateChatInviteView>(R.id.pk_invited_info)
            val xToast = XToast<XToast<*>>(activity)
            xToast.setContentView(toastView)
            // In right-to-left layouts the toast sits at the vertical middle of the left edge;
            // otherwise it sits at the right edge.
            if (LocaleDirectionHelper.usesRtlLayout()) {
                xToast.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
            } else {
                xToast.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
            }
            xToast.setDraggable(SpringDraggable())
            xToast.setOutsideTouchable(true)

            val data = AvRoomDataManager.get().currentRoomInfo
            data?.also {
                toastInnerView.findViewById<View>(R.id.bu_call).clickSkip { sendInvite(data, xToast) }
                loadImage(toastInnerView.findViewById<ImageView>(R.id.iv_avatar), data.avatar, isRound = true)
            }

            // The recycle is posted on toastView with a 15000 ms delay, so an unanswered invite
            // disappears after 15 seconds.
            toastView.postDelayed({
                recycleToast(xToast)
            }, 15000L)

            xToast.show()
            return xToast
        }

        /**
         * Starts the call with the room's avatar, nick and uid, then recycles the toast passed in.
         */
        private fun sendInvite(data: RoomInfo, xToast: XToast<*>) {
            data.also {
                val info = UserInfo()
                info.avatar = it.avatar
                info.nick = it.nick
                info.uid = it.uid

                CallStateManager.instance.startCall(info)
            }

            xToast.recycle()
        }

        private fun recycleToast(xToast: XToast<*>) {
            xToast.recycle()
        }
    }
}
