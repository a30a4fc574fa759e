/*
 * Presents the same PK invitation as a floating, draggable XToast panel instead of a dialog
 * fragment, with the countdown shown as "(n)" in its own text view. show inflates the toast layout
 * and displays it at the right edge, or at the left in RTL layouts. It then finds the embedded
 * PkInvitedInfoView and wires the listener, the HomeRoom and a dismissBlock that recycles the
 * toast. updateUi is called last so the nick, avatar and countdown use those values. Reject,
 * connect and countdown expiry all end through dismissBlock, and detaching from the window clears
 * the listener and stops the Handler.
 */
package com.mivafen.mobile.room.dialog.pk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.image.loadUrlAsyncCore
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.hjq.xtoast.XToast
import com.hjq.xtoast.draggable.SpringDraggable
import com.qualerix.androidx.widget.DrawableTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.pelridor.xchat_core.home.HomeRoom
import listener.MatchAvatarDialog as PkInviteListener

class PkInvitedInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    private var avatarView: RoundedImageView? = null
    private var nickView: AppCompatTextView? = null
    private var rejectView: DrawableTextView? = null
    private var connectView: DrawableTextView? = null
    private var countView: AppCompatTextView? = null

    /**
     * Reset by updateUi from PkInvitedInfoDialog.defaultCount, so both forms of the invitation
     * count down for the same length.
     */
    private var countDown: Int = 0

    /**
     * The default does nothing, so a view not created through show stays on screen after a click
     * or timeout until its owner removes it.
     */
    var dismissBlock: () -> Unit = {}

    var homeRoom: HomeRoom? = null
    private var pkListener: PkInviteListener? = null

    private var handler: Handler? = null

    private fun dismissView() {
        dismissBlock.invoke()
    }

    fun bindViews(view: View?) {
        avatarView = view?.findViewById(R.id.iv_avatar)
        nickView = view?.findViewById(R.id.tv_nick)
        rejectView = view?.findViewById(R.id.tv_reject)
        connectView = view?.findViewById(R.id.tv_connect)
        // Every lookup is optional. A layout lacking one of these ids leaves that field null, and
        // each step using it is skipped silently.
        countView = view?.findViewById(R.id.tv_count_down)
    }

    fun bindClicks() {
        rejectView?.setOnClickListener(object :
            SingleClickListener() {

            override fun singleClick(v: View?) {
                homeRoom?.apply {
                    // The listener is notified only when homeRoom was set; dismissView runs
                    // regardless.
                    pkListener?.onReject(this)
                }
                dismissView()
            }
        })

        connectView?.setOnClickListener(object :
            SingleClickListener() {

            override fun singleClick(v: View?) {
                homeRoom?.apply {
                    pkListener?.onConnect(this)
                }
                dismissView()
            }
        })
    }

    init {
        // inflate with attachToRoot true adds the layout to this view and returns this view, so
        // bindViews searches the view's own children.
        bindViews(
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_pk_invited_info, this, true)
        )
        bindClicks()
        countDown = PkInvitedInfoDialog.defaultCount()
        // Created here but idle until updateUi sends the first message. Each tick decrements the
        // count and sends again after 1000 ms. At zero it shows "(0)", clears the queue and
        // dismisses.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (countDown > 0) {
                    countDown--
                    countView?.text = "($countDown)"
                    if (countDown > 0) {
                        sendEmptyMessageDelayed(0, 1000)
                    } else {
                        countDown = 0
                        countView?.text = "($countDown)"
                        removeCallbacksAndMessages(null)
                        dismissView()
                    }
                }
            }
        }

    }

    fun updateUi() {
        countDown = PkInvitedInfoDialog.defaultCount()
        // Clears any running chain before restarting, so calling updateUi again starts over from
        // the default instead of speeding the count up.
        handler?.removeCallbacksAndMessages(null)
        homeRoom?.let { user ->
            nickView?.text = user.nick
            avatarView.loadUrlAsyncCore(user.avatar)
        }
        countView?.text = "($countDown)"
        handler?.sendEmptyMessageDelayed(0, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pkListener = null
        handler?.removeCallbacksAndMessages(null)
        // After detach the handler is null, so a later updateUi still updates the texts but no
        // longer counts down or dismisses on timeout.
        handler = null
    }

    fun setOnPreparedPkStartListener(block: PkInviteListener?) {
        this.pkListener = block
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            homeRoom: HomeRoom,
            pkListener: PkInviteListener
        ): XToast<XToast<*>> {
            // The XToast is already showing before the inner view is configured, and the countdown
            // only begins in updateUi at the end.
            val view = View.inflate(activity, R.layout.xtoast_pk_invited, null)
            val xToast = XToast<XToast<*>>(activity).apply {
                setContentView(view)
                if (LocaleDirectionHelper.isRtl()) {
                    setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
                } else {
                    setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
                }
                setDraggable(SpringDraggable())
                setOutsideTouchable(true)
                show()
            }
            view.findViewById<PkInvitedInfoView>(R.id.pk_invited_info).apply {
                setOnPreparedPkStartListener(pkListener)
                this.homeRoom = homeRoom
                // recycle on the XToast is what removes the floating panel on every exit path of
                // this view.
                dismissBlock = { xToast.recycle() }
                updateUi()
            }

            return xToast
        }
    }
}
