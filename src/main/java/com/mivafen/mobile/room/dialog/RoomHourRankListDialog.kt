/*
 * A bottom-anchored dialog lists hour-rank entries that PkViewPresenter loads on start, on reload
 * and on page requests. The presenter calls back showRankList with the items and two countdown
 * values, and showRankList stores them before the list is replaced. A main-looper Handler then
 * ticks once per second to refresh the countdown label. When the count runs out, the label
 * switches to the end value formatted as a date. Tapping an entry opens that user's room if it is
 * live, otherwise the profile page, and onDestroyView clears the handler and the close listener.
 */
package com.mivafen.mobile.room.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.mivafen.mobile.room.avroom.adapter.func.RoomHourRankListAdapter
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.presenter.video.PkViewPresenter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.TimeUtils
import click.SingleClickListener
import mvp.BindPresenter
import pkview.PkView

/**
 * 房间小时榜列表弹窗
 */
@BindPresenter(PkViewPresenter::class)
class RoomHourRankListDialog : BaseMvpListStatusDialogFragment<RoomHourRankListAdapter, PkView, PkViewPresenter>(), PkView {

    companion object {
        @JvmStatic
        fun newInstance(): RoomHourRankListDialog {
            return RoomHourRankListDialog()
        }
    }

    /**
     * Remaining countdown value. Each handler tick subtracts 1000 from it, and it is clamped to 0
     * once it runs out.
     */
    private var countDownStartTicks: Long = 0
    /**
     * Holds the endTime argument of startCountdown. It is only ever formatted as an MM-dd HH:mm:ss
     * date and is never counted down.
     */
    private var countdownTotalMillis: Long = 0

    private var countdownTextView: AppCompatTextView? = null
    private var ruleImageView: AppCompatImageView? = null
    private var backImageView: AppCompatImageView? = null

    private var mOnCloseListener: OnCloseListener? = null

    fun setOnCloseListener(listener: OnCloseListener?) {
        mOnCloseListener = listener
    }

    /**
     * The countdown runs only when both values are positive. For example, (0, end) or (5000, 0) go
     * straight to the static end-time label.
     */
    private fun startCountdown(countDownMillis: Long, endTime: Long) {
        this.countDownStartTicks = countDownMillis
        this.countdownTotalMillis = endTime
        handleCountdownOptionType(countDownMillis > 0 && endTime > 0)
    }

    /**
     * Each message is one tick: subtract 1000, show the remaining value, and reschedule while time
     * remains. Starting from 3000, the label shows 2000, then 1000, and the third tick reaches 0
     * and switches to the end-time label.
     */
    private val countdownHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (countDownStartTicks > 0) {
                countDownStartTicks -= 1000

                countdownTextView?.text =
                    BasicConfig.INSTANCE.appContext.resources
                        .getString(R.string.rank_list_item_countdown, TimeUtils.secondToTime(countDownStartTicks))

                if (countDownStartTicks > 0) {
                    sendMessageDelayed(Message.obtain(), 1000)
                } else {
                    countDownStartTicks = 0

                    countdownTextView?.text =
                        BasicConfig.INSTANCE.appContext.resources
                            .getString(R.string.rank_list_item_countdown, TimeUtils.getDateTimeString(countdownTotalMillis, "MM-dd HH:mm:ss"))

                    removeCallbacksAndMessages(null)
                }
            } else {
                // A message that arrives after the value has already reached zero only redraws the
                // end-time label and stops the chain.
                countDownStartTicks = 0
                countdownTextView?.text =
                    BasicConfig.INSTANCE.appContext.resources
                        .getString(R.string.rank_list_item_countdown, TimeUtils.getDateTimeString(countdownTotalMillis, "MM-dd HH:mm:ss"))
                removeCallbacksAndMessages(null)
            }
        }
    }

    private fun handleCountdownOptionType(needCountdown: Boolean) {
        // Pending ticks are cancelled first, so a repeated showRankList call does not leave two
        // tick chains running, which would count down twice as fast.
        countdownHandler.removeCallbacksAndMessages(null)

        if (needCountdown) {
            // The first label uses s_2035_count_down, while later ticks use
            // rank_list_item_countdown.
            countdownTextView?.text =
                BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.s_2035_count_down, TimeUtils.secondToTime(countDownStartTicks))

            // The first tick fires one second later, and the handler reschedules itself from then
            // on.
            countdownHandler.sendMessageDelayed(Message.obtain(countdownHandler), 1000)
        } else {
            countdownTextView?.text =
                BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.rank_list_item_countdown, TimeUtils.getDateTimeString(countdownTotalMillis, "MM-dd HH:mm:ss"))
            countdownHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_room_hour_rank_list

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCancelable(): Boolean = true

    override fun setWindowSize(window: Window?) {
        window?.apply {
            // A dim amount of 0 leaves the screen behind undimmed. The dialog fills the width and
            // its height wraps the content.
            attributes?.dimAmount = 0f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    /**
     * Start, reload and loadPage all issue the same loadRankInfo call with no offset, and
     * load-more is turned off.
     */
    override fun onStartLoading() {
        mvpPresenter.loadRankInfo()
    }

    override fun showRankList(items: List<RankItemInfo?>?, countDownMillis: Long, ticks: Long) {
        startCountdown(countDownMillis, ticks)
        setData(items)
    }

    override fun onBeforeBindListeners() {
        // The rule icon notifies the close listener before dismissing, whereas the back icon only
        // dismisses.
        ruleImageView?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View?) {
                mOnCloseListener?.onClose()
                dismiss()
            }
        })

        backImageView?.clickSkip {
            dismissDialog()
        }

        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
    }

    override fun onInitViews(view: View) {
        countdownTextView = view.findViewById(R.id.tv_countdown)
        ruleImageView = view.findViewById(R.id.iv_rule)
        backImageView = view.findViewById(R.id.iv_back)
    }

    override fun onReload() {
        mvpPresenter.loadRankInfo()
    }

    override fun loadPage() {
        mvpPresenter.loadRankInfo()
    }

    override fun createAdapter(): RoomHourRankListAdapter {
        return RoomHourRankListAdapter()
    }

    /**
     * Ticks are stopped here because the handler writes to countdownTextView and would otherwise
     * keep firing after the view is gone.
     */
    override fun onDestroyView() {
        countdownHandler.removeCallbacksAndMessages(null)
        mOnCloseListener = null
        super.onDestroyView()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isDataEmpty()) {
            return
        }
        val data = this.adapter.data

        // getOrNull returns null instead of throwing when the clicked position is outside the
        // current data.
        val item = data.getOrNull(position)
        item?.let {
            val isOpen = it.isRoomOpenFlag
            val uid = it.uid

            // A live room is entered directly using the item's room type and avatar. Otherwise the
            // user's profile page opens.
            if (isOpen) {
                RoomEntryHelper.openRoomWithDefaults(mContext, uid, it.livingRoomType, it.avatar)
            } else {
                UserInfoActivity.start(mContext, uid)
            }
        }
    }

    /**
     * 关闭回调
     */
    interface OnCloseListener {
        fun onClose()
    }
}
