/*
 * Shows one gift's image and price and turns the user's answer into a listener call. newInstance
 * stores the id, image URL and price in the arguments Bundle, onArgumentsParsed reads them back
 * into fields, and startLoading draws them into the views that initView found. Close reports an
 * exit, confirm reports a send of the stored gift id, and both then dismiss the dialog. The
 * listener is cleared when the view is destroyed.
 */
package com.mivafen.mobile.room.avroom.dialog.paid

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.image.loadUrlDefault
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseStatusMvpDialogFragment
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter
import com.qualerix.androidx.widget.DrawableTextView
import mvp.BindPresenter
import videoroom.VideoRoomDetailView

@BindPresenter(VideoRoomDetailPresenter::class)
class SendFeeRoomGiftDialog : BaseStatusMvpDialogFragment<VideoRoomDetailView, VideoRoomDetailPresenter>(),
    VideoRoomDetailView {
    private var ivClose: ImageView? = null
    private var ivGift: ImageView? = null
    private var tvGiftGold: TextView? = null
    private var btnConfirm: DrawableTextView? = null

    companion object {
        fun newInstance(giftId: Int, giftUrl: String, giftPrice: Int): SendFeeRoomGiftDialog {
            val args = Bundle()
            val fragment = SendFeeRoomGiftDialog()
            // These keys must match the reads in onArgumentsParsed, because a key that differs
            // silently gives the defaults there.
            args.putInt("GIFT_ID", giftId)
            args.putString("GIFT_URL", giftUrl)
            args.putInt("GIFT_PRICE", giftPrice)
            fragment.arguments = args
            return fragment
        }
    }

    /** Close quits the paid room; confirm sends the entry gift (giftId). */
    interface OnFeeGiftListener {
        fun onExitRoom()
        fun onSendGift(giftId: Int)
    }

    private var listener: OnFeeGiftListener? = null

    fun setOnFeeGiftListener(listener: OnFeeGiftListener?) {
        this.listener = listener
    }

    private var giftId = 0
    private var giftUrl = ""
    private var giftPrice = 0

    override fun onArgumentsParsed(args: Bundle) {
        // Missing values fall back to 0 and an empty URL instead of failing.
        giftId = args.getInt("GIFT_ID", 0)
        giftUrl = args.getString("GIFT_URL", "")
        giftPrice = args.getInt("GIFT_PRICE", 0)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        ivClose = view.findViewById(R.id.iv_close)
        ivGift = view.findViewById(R.id.iv_gift)
        tvGiftGold = view.findViewById(R.id.tv_gift_gold)
        btnConfirm = view.findViewById(R.id.dt_confirm)
    }

    override fun startLoading() {
        //加载礼物信息
        loadUrlDefault(ivGift, giftUrl)
        // The price is formatted into the fee_room_coins string as text, so a giftPrice of 50 is
        // passed in as "50".
        tvGiftGold?.text = mContext.resources.getString(R.string.fee_room_coins, giftPrice.toString())
    }

    override fun onBindListeners() {
        ivClose?.setOnClickListener {
            // The listener runs before dismiss, so the caller acts while the dialog is still
            // attached; with no listener set, the tap only closes the dialog.
            listener?.onExitRoom()
            dismiss()
        }
        btnConfirm?.setOnClickListener {
            listener?.onSendGift(giftId)
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_send_fee_room_gift
    }

    override fun setWindowSize(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // The listener is released with the view, so it must be set again if this instance is
        // shown anew.
        this.listener = null
        super.onDestroyView()
    }
}
