/*
 * Shows a bottom sheet while a PK connection is being set up: the logged-in user's avatar, a
 * looping scan animation and a per-second countdown that the caller hears about through a
 * CountdownListener. initiate seeds countdownSeconds and posts the first tick. The main-thread
 * handler then decrements, redraws and re-posts itself until zero, where it reports onFinish and
 * dismisses. The handler and onDismiss share countdownStarted and countdownSeconds, and onDismiss
 * uses them to tell a natural finish from an early close. onDismiss also stops the handler and
 * drops the listener, so nothing reaches the caller once the dialog has closed.
 */
package com.mivafen.mobile.room.dialog.pk

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.ext.release
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.image.loadUrlAsyncCore
import listener.PkConnectStateListener as CountdownListener
import app.svga.SvgaResourceCache
import java.util.Locale

/**
 * 建立连接弹框
 */
class PkPrepareConnectDialog : BaseCustomDialogFragment() {

    /** 匹配中SVGA */
    private var pkMatchSvga: SVGAImageView? = null
    private var countdownText: TextView? = null
    private var avatarImage: ImageView? = null
    private var cancelButton: DrawableTextView? = null
    private var listener: CountdownListener? = null
    /**
     * -1 means no countdown is running; the handler acts only while this is above zero.
     */
    private var countdownSeconds = -1
    private var countdownStarted = false
    /**
     * Each message is one tick. Starting from 60, the text shows 59 after one second; sixty ticks
     * later it reaches 0, which fires onFinish and dismisses instead of posting another message.
     */
    private var countdownHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (countdownSeconds > 0) {
                countdownSeconds--
                HtmlUtils.fromHtml(
                    String.format(Locale.US, getString(R.string.pk_connect_countdown), countdownSeconds),
                    lifecycle.coroutineScope,
                ) { spanned -> countdownText?.text = spanned }
                if (countdownSeconds > 0) {
                    sendEmptyMessageDelayed(0, 1000)
                } else {
                    listener?.onFinish()
                    // Reset before dismiss so that onDismiss sees no countdown in progress and
                    // does not also report onDismissed.
                    countdownSeconds = -1
                    countdownStarted = false
                    dismiss()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_pk_prepare_connect

    override fun getGravity(): Int = Gravity.BOTTOM

    fun setListener(countdownListener: CountdownListener?) {
        listener = countdownListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        val currentListener = listener
        if (currentListener != null) {
            // 倒计时进行中被关闭时回调剩余秒数
            val seconds = countdownSeconds.takeIf { countdownStarted && it > 0 }
            if (seconds != null) {
                currentListener.onDismissed(seconds)
            }
        }
        // Pending ticks are removed first, so no tick arrives after the dialog is gone.
        countdownHandler?.removeCallbacksAndMessages(null)
        listener = null
        countdownHandler = null
        pkMatchSvga?.release()
        LogUtil.d("PkPrepareConnectDialog", "onDismiss")
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initiate() {
        // Without a cached logged-in user the countdown never starts and the dialog closes at
        // once.
        val userInfo = CoreManager.getCore<IUserCore>(IUserCore::class.java)
            ?.getCacheLoginUserInfo()
        if (userInfo != null) {
            avatarImage.loadUrlAsyncCore(userInfo.avatar, isCircle = true)
            countdownSeconds = Factory.getDefaultCountdown()
            countdownStarted = true
            countdownHandler?.sendEmptyMessageDelayed(0, 1000)
            // Draws the starting value immediately, since the first handler tick only comes one
            // second later.
            HtmlUtils.fromHtml(
                String.format(Locale.US, getString(R.string.pk_connect_countdown), countdownSeconds),
                lifecycleScope,
            ) { spanned -> countdownText?.text = spanned }
        } else {
            dismiss()
        }

        // post queues the animation load on the view's UI thread; it is queued on both branches
        // above.
        pkMatchSvga?.post {
            pkMatchSvga?.loadValue(
                SvgaResourceCache.getInstance().findUrlByName("scan_pk.svga"),
                true
            )
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    /**
     * 初始化布局
     *
     * @param view  布局View
     */
    override fun initViews(view: View?) {
        countdownText = view?.findViewById(R.id.tv_time_countdown)
        avatarImage = view?.findViewById(R.id.iv_avatar)
        cancelButton = view?.findViewById(R.id.dt_cancel)
        pkMatchSvga = view?.findViewById(R.id.svgaImageView_match_pk)
        view?.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 初始化数据与事件
     */
    override fun initData() {
        // Cancel only notifies the listener and does not dismiss here.
        cancelButton?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                listener?.onCancel()
            }
        })
    }

    override fun applyWindowSize(window: Window?) {
        window?.attributes?.apply { dimAmount = 0f }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object Factory {
        /**
         * 获取默认倒计时时长（房间类型为3时120秒，否则60秒）
         *
         * @return 倒计时时长（秒）
         */
        fun getDefaultCountdown(): Int {
            // A null room manager compares unequal to 3, so the countdown falls back to 60
            // seconds.
            val isLongCountdownRoom =
                AvRoomDataManager.get()?.getCurrentRoomType() == 3
            return if (isLongCountdownRoom) 120 else 60
        }

        /**
         * 创建弹框实份
         *
         * @return 弹框实份
         */
        @JvmStatic
        fun create(): PkPrepareConnectDialog = PkPrepareConnectDialog()
    }
}
