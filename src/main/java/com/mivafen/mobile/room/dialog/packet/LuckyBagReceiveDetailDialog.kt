/*
 * Shows the result of opening a lucky bag: the sender's avatar and nickname, the gold this user
 * received, and a tip chosen by whether anything was won. newInstance packs the bag and gold into
 * the fragment arguments, and parseArguments reads them back. initViews binds the views, initData
 * attaches the click handlers, and initiate fills in the values. The receive-detail link opens the
 * bag's record screen and then closes the dialog.
 */
package com.mivafen.mobile.room.dialog.packet

import app.image.loadUrlAsyncCore

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.room.avroom.activity.redpackage.RoomLuckyBagRecordActivity
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo

class LuckyBagReceiveDetailDialog : BaseCustomDialogFragment() {
    private var avatarView: AppCompatImageView? = null
    private var nickView: AppCompatTextView? = null
    private var goldView: AppCompatTextView? = null
    private var goldIconView: AppCompatImageView? = null
    private var tipsView: AppCompatTextView? = null
    private var receiveDetailView: AppCompatTextView? = null
    private var closeView: AppCompatImageView? = null
    private var luckyBagInfo: LuckyBagInfo? = null
    /**
     * This is the gold won by this user, and it is 0 when nothing was won. Zero hides the amount
     * and selects the "better luck" tip.
     */
    private var receivedGold: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(luckyBagInfo: LuckyBagInfo, gold: Int): LuckyBagReceiveDetailDialog =
            LuckyBagReceiveDetailDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(LUCKY_BAG_INFO, luckyBagInfo)
                    putInt(LUCKY_BAG_RECEIVE_GOLD, gold)
                }
            }

        private const val LUCKY_BAG_INFO = "LUCKY_BAG_INFO"
        private const val LUCKY_BAG_RECEIVE_GOLD = "LUCKY_BAG_RECEIVE_GOLD"
    }

    /**
     * A null bundle leaves luckyBagInfo null and receivedGold 0, which initViews treats as nothing
     * to show.
     */
    override fun parseArguments(bundle: Bundle?) {
        if (bundle != null) {
            luckyBagInfo = bundle.getParcelable(LUCKY_BAG_INFO)
            receivedGold = bundle.getInt(LUCKY_BAG_RECEIVE_GOLD, 0)
        }
    }

    override fun initViews(view: View) {
        // Without bag info the dialog closes at once and every view field stays null. The safe
        // calls in initData and initiate then do nothing.
        if (luckyBagInfo == null) {
            dismiss()
            return
        }
        avatarView = view.findViewById(R.id.iv_avatar)
        nickView = view.findViewById(R.id.tv_nick)
        goldView = view.findViewById(R.id.tv_gold)
        goldIconView = view.findViewById(R.id.iv_gold)
        tipsView = view.findViewById(R.id.tv_tips)
        receiveDetailView = view.findViewById(R.id.tv_receive_detail)
        closeView = view.findViewById(R.id.iv_close)
    }

    override fun getLayoutId() = R.layout.dialog_lucky_bag_receive_detail

    override fun initData() {
        // apply hands the LuckyBagInfo itself to the record screen. The dialog is dismissed
        // whether or not info is present.
        receiveDetailView?.setOnClickListener {
            luckyBagInfo?.apply {
                RoomLuckyBagRecordActivity.start(mContext, this)
            }
            dismiss()
        }

        closeView?.setOnClickListener { dismiss() }
    }

    override fun applyWindowSize(window: Window?) {
        // The window spans the full width and screen height, so the layout can cover the whole
        // screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(mContext))
    }

    override fun initiate() {
        luckyBagInfo?.apply {
            goldView?.text = "$receivedGold"

            avatarView.loadUrlAsyncCore(avatar, true)
            // Inside apply, nick and avatar are the LuckyBagInfo fields, while getString resolves
            // against the fragment.
            nickView?.text = getString(R.string.s_2060_treasure_box_sent_by_, nick)
            // INVISIBLE keeps the space of the icon and amount, so the layout does not shift. For
            // example, 0 gold hides both and shows the better-luck text, while 50 shows "50" and
            // the redemption tip.
            goldIconView?.visibility = if (receivedGold > 0) View.VISIBLE else View.INVISIBLE
            goldView?.visibility = if (receivedGold > 0) View.VISIBLE else View.INVISIBLE
            tipsView?.text =
                getString(if (receivedGold > 0) R.string.s_2060_view_redemption_treasure_box else R.string.s_2060_better_luck_next_time)
        }
    }
}
