/*
 * Renders the top three entries of a ranking list, plus a week selector and a settlement
 * countdown, inside one inflated layout. setRankList is the only public entry point. It resets the
 * three podium groups, binds up to three RankItemInfo entries through bindTopItem and
 * updateVipBadge, then hands countDown and endTime to startCountdown. A main-looper Handler then
 * re-renders the countdown text once per second until its value runs out, when it switches to the
 * formatted end time. The week selector opens a popup built once on first tap; its choices rewrite
 * the week label and report week type 2 or 5 through _delegate.onIndexChanged.
 */
package com.mivafen.mobile.ui.home.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.loadLevel
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.StringUtils
import com.pelridor.xchat_framework.util.util.TimeUtils
import app.binding.RankListWealthBinding
import app.image.clearImage
import app.image.loadAvatarUrl
import app.image.loadRoomLevelPic
import app.image.loadUrlDefault
import popup.ReportTypeDialog
import app.vip.VipBadges

/**
 * Open ConstraintLayout whose children all come from RankListWealthBinding; subclasses can reach
 * the same views through the protected _binding.
 */
open class RankListWealthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent during construction, so every binding field exists before
     * setRankList or any listener touches it.
     */
    protected var _binding: RankListWealthBinding = RankListWealthBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives onIndexChanged(2) or onIndexChanged(5) when a week is picked in the popup; a null
     * value makes those calls no-ops.
     */
    var _delegate: PositionListener? by WeakReferenceDelegate()
    /**
     * Remaining countdown value; the handler subtracts 1000 from it on each one-second tick and
     * stops at zero.
     */
    private var countdownSeconds = 0L
    /**
     * Settlement time used for the end-of-countdown text and for the popup's week ranges.
     */
    private var endTimeMillis = 0L

    /**
     * Created on first access, which happens only from the week label's click listener on the UI
     * thread. The week ranges are read from endTimeMillis at that moment.
     */
    private val areasEasyPopup by lazy(LazyThreadSafetyMode.NONE) {
        createAreasEasyPopup(context, this)
    }

    /**
     * Bound to the main looper so the text updates run on the UI thread; every tick re-posts
     * itself with a one-second delay.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Guards a tick that arrives with nothing left: it shows the end time and drops any
            // queued ticks.
            if (countdownSeconds <= 0) {
                countdownSeconds = 0
                val timeText = BasicConfig.INSTANCE.appContext.resources.getString(
                    R.string.s_2040_rank_contribute_list_countdown,
                    TimeUtils.getDateTimeString(endTimeMillis, "MM-dd HH:mm:ss")
                )
                HtmlUtils.fromHtml(timeText, currentLifecycleScope(), 0) { spanned ->
                    _binding.tvCountdown.text = spanned
                }
                removeCallbacksAndMessages(null)
                return
            }
            // Example: with 3000 left, the ticks show 2000, 1000 and 0. The tick that reaches 0
            // falls through to the else branch below and replaces the text with the end time.
            countdownSeconds -= 1000
            val countdownText = BasicConfig.INSTANCE.appContext.resources.getString(
                R.string.s_2040_rank_contribute_list_countdown,
                TimeUtils.secondToTime(countdownSeconds)
            )
            HtmlUtils.fromHtml(countdownText, currentLifecycleScope(), 0) { spanned ->
                _binding.tvCountdown.text = spanned
            }
            // Only a positive remainder schedules another tick, so the chain ends by itself
            // without a separate stop call.
            if (countdownSeconds > 0) {
                val message = Message.obtain()
                sendMessageDelayed(message, 1_000)
            } else {
                countdownSeconds = 0
                val timeText = BasicConfig.INSTANCE.appContext.resources.getString(
                    R.string.s_2040_rank_contribute_list_countdown,
                    TimeUtils.getDateTimeString(endTimeMillis, "MM-dd HH:mm:ss")
                )
                HtmlUtils.fromHtml(timeText, currentLifecycleScope(), 0) { spanned ->
                    _binding.tvCountdown.text = spanned
                }
            }
        }
    }

    /**
     * Pending messages hold this handler, and the handler holds this view. Clearing them stops
     * updates to a detached view and releases it from the message queue.
     */
    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Disables the week label, opens the week popup, and re-enables the label after delayMs. This
     * throttles repeated taps.
     */
    private class RefreshClickListener(
        private val clickedView: View,
        private val delayMs: Long,
        private val rankView: RankListWealthView
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            clickedView.disabled()
            rankView.showAreasPopup()
            clickedView.postDelayed(RefreshEnableRunnable(clickedView), delayMs)
        }
    }

    /**
     * Re-enables the view that RefreshClickListener disabled; posted on that same view so it runs
     * on the UI thread.
     */
    private class RefreshEnableRunnable(private val clickedView: View) : Runnable {
        override fun run() {
            clickedView.enabled()
        }
    }

    /**
     * Handles the "current week" row: it writes weekRange[0] into the week label, reports type 2,
     * and closes the dialog. The row stays disabled for delayMs.
     */
    private class CurrentWeekClickListener(
        private val clickedView: View,
        private val delayMs: Long,
        private val rankView: RankListWealthView,
        private val weekRange: List<String>,
        private val dialog: ReportTypeDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            clickedView.disabled()
            // getOrNull plus orEmpty gives an empty label instead of an exception when the range
            // list is short.
            rankView._binding.tvTransformWeek.text = weekRange.getOrNull(0).orEmpty()
            rankView._delegate?.onIndexChanged(2)
            dialog.dismiss()
            clickedView.postDelayed(CurrentWeekEnableRunnable(clickedView), delayMs)
        }
    }

    /**
     * Re-enables the current-week row after the click delay.
     */
    private class CurrentWeekEnableRunnable(private val clickedView: View) : Runnable {
        override fun run() {
            clickedView.enabled()
        }
    }

    /**
     * Mirror of CurrentWeekClickListener for the previous week: it uses weekRange[1] and reports
     * type 5, matching the index mapping in weekLabel.
     */
    private class LastWeekClickListener(
        private val clickedView: View,
        private val delayMs: Long,
        private val rankView: RankListWealthView,
        private val weekRange: List<String>,
        private val dialog: ReportTypeDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            clickedView.disabled()
            rankView._binding.tvTransformWeek.text = weekRange.getOrNull(1).orEmpty()
            rankView._delegate?.onIndexChanged(5)
            dialog.dismiss()
            clickedView.postDelayed(LastWeekEnableRunnable(clickedView), delayMs)
        }
    }

    /**
     * Re-enables the last-week row after the click delay.
     */
    private class LastWeekEnableRunnable(private val clickedView: View) : Runnable {
        override fun run() {
            clickedView.enabled()
        }
    }

    /**
     * Anchors the popup to the week label with zero offsets; the third argument switches between 4
     * and 3 depending on layout direction.
     */
    private fun showAreasPopup() {
        // Mirror the horizontal alignment in RTL layouts
        val locationGravity = if (LayoutDirectionUtils.isRtl(context)) {
            4
        } else {
            3
        }
        areasEasyPopup.showAt(
            _binding.tvTransformWeek,
            2,
            locationGravity,
            0,
            0
        )
    }

    // weekType 2 is the current week, 5 the last week
    private fun weekLabel(weekType: Int, endTime: Long): String {
        // Any other week type gets an empty label. setRankList hides the label in that case
        // anyway.
        if (weekType != 2 &&
            weekType != 5
        ) return ""
        val weekRange = TimeUtils.getCurrentAndLastWeekRange(endTime)
        // Example: weekType 5 with a two-element range returns the second element; with an empty
        // range it returns "".
        if (weekRange.isEmpty()) return ""
        return weekRange.getOrNull(
            if (weekType == 2) {
                0
            } else {
                1
            }
        ).orEmpty()
    }

    /**
     * Chooses one badge in priority order: room level picture for type 11, then glory level
     * picture for type 9, then the VIP grade badge. If none apply, it hides the badge. For
     * example, type 11 with an empty roomLevelPic falls through to the VIP badge.
     */
    private fun updateVipBadge(
        iv: AppCompatImageView,
        nickView: AppCompatTextView,
        data: RankItemInfo,
        defTypeId: Int
    ) {
        if (defTypeId ==
            11 &&
            !data.roomLevelPic.isNullOrEmpty()
        ) {
            iv.loadRoomLevelPic(
                data.roomLevelPic,
                ImageSizeType.NONE
            )
            iv.isVisible = true
        } else if (defTypeId ==
            9 &&
            !data.gloryLevelPic.isNullOrEmpty()
        ) {
            iv.loadLevel(data.gloryLevelPic)
            iv.isVisible = true
        } else if (VipBadges.resolveBadgeResourceId(data.vipGrade) != null) {
            iv.setImageResource(VipBadges.resolveBadgeResourceId(data.vipGrade)!!)
            iv.isVisible = true
        } else {
            iv.isVisible = false
        }
        // The nickname color follows vipGrade whichever badge branch was taken, including when the
        // badge is hidden.
        val nickTextColor = VipBadges.resolveTextColor(data.vipGrade)
        nickView.setTextColor(nickTextColor)
    }

    /**
     * Fills one podium slot: medals, currency icon, avatar, gender, nickname, level medal, click
     * handling and the formatted distance value. The badge is set separately by updateVipBadge.
     */
    private fun bindTopItem(
        avatarIv: AppCompatImageView,
        genderIv: AppCompatImageView,
        nickView: AppCompatTextView,
        keepMedalIv: AppCompatImageView,
        diamondCountView: AppCompatTextView,
        sourceData: RankItemInfo,
        defTypeId: Int,
        medalView: RankMedalView
    ) {
        // A null medal list is treated as empty. The medal view is always given a list, so medals
        // from earlier data are replaced.
        val list = sourceData.medalWearList ?: emptyList()
        if (list.isNotEmpty()) {
            medalView.setUrlList(list.map { it?.url })
        } else {
            medalView.setUrlList(emptyList())
        }

        // Types 1, 5 and 11 show the blue diamond; every other type shows the mall coin icon.
        val diamond = if (defTypeId == 1 ||
            defTypeId == 5 ||
            defTypeId == 11
        ) {
            R.drawable.diamond_blue
        } else {
            R.mipmap.mall_ic_cons
        }
        // Relative drawables put the currency icon at the start and the upgrade icon at the end,
        // so both follow RTL mirroring.
        diamondCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(context, diamond),
            null,
            ContextCompat.getDrawable(context, R.mipmap.ic_rank_contribute_upgrade),
            null
        )

        avatarIv.loadAvatarUrl(sourceData.avatar, true)
        // Only gender 2 selects the female icon; any other value, including unset, shows male.
        genderIv.setImageResource(if (sourceData.gender == 2) R.mipmap.ic_female else R.mipmap.ic_male)
        nickView.text = sourceData.nick

        // Types not listed below leave the level medal as it was from the previous bind.
        when (defTypeId) {
            1,
            5 -> {
                if (StringUtils.isNotEmpty(sourceData.charmLevelPic)) {
                    keepMedalIv.loadUrlDefault(sourceData.charmLevelPic)
                    keepMedalIv.isVisible = true
                } else {
                    keepMedalIv.isVisible = false
                    keepMedalIv.clearImage()
                }
            }

            2,
            6,
            9,
            11 -> {
                if (StringUtils.isNotEmpty(sourceData.videoRoomExperLevelPic)) {
                    keepMedalIv.loadUrlDefault(sourceData.videoRoomExperLevelPic)
                    keepMedalIv.isVisible = true
                } else {
                    keepMedalIv.isVisible = false
                    keepMedalIv.clearImage()
                }
            }

            // Type 4 hides the medal but does not clear its image.
            4 -> {
                keepMedalIv.isVisible = false
            }

            else -> Unit
        }

        // A new listener is attached on every bind, so a tap always uses the latest entry and
        // type.
        avatarIv.setOnClickListener(
            RankItemClickListener(
                defTypeId,
                sourceData,
                this
            )
        )

        // StringUtils.transformToK formats the distance value for display.
        diamondCountView.text =
            StringUtils.transformToK(sourceData.distance)
    }

    /**
     * Extends SingleClickListener and implements singleClick. It holds the entry and type from the
     * bind that created it.
     */
    private class RankItemClickListener(
        private val defTypeId: Int,
        private val sourceData: RankItemInfo,
        private val rankView: RankListWealthView
    ) : SingleClickListener() {
        override fun singleClick(v: View) {
            // Avatars on the type 9 list do nothing when tapped.
            if (defTypeId == 9) return
            // An entry whose room is open goes into that room; passing 6 selects the room-entry
            // path from the ranking.
            if (sourceData.isRoomOpenFlag) {
                RoomEntryHelper.openRoomFromRank(
                    rankView.context,
                    sourceData.uid,
                    6,
                    sourceData.avatar
                )
                return
            }

            // Reached only when no room is open; it opens the user's profile.
            UserInfoActivity.start(rankView.context, sourceData.uid)
        }
    }

    /**
     * Sets the countdown text for the latest data. When show is true, it draws the current value
     * now and starts the ticking; otherwise it shows the static end time.
     */
    private fun startCountdown(show: Boolean, weekType: Int) {
        // Clears ticks left over from an earlier setRankList, so only one tick chain runs at a
        // time.
        handler.removeCallbacksAndMessages(null)
        if (show) {
            // Week type 5 never shows a countdown, in either branch.
            if (weekType == 5) {
                _binding.tvCountdown.text = ""
                return
            }
            val countdownText = context.getString(
                R.string.s_2040_rank_contribute_list_countdown,
                TimeUtils.secondToTime(countdownSeconds)
            )
            HtmlUtils.fromHtml(countdownText, currentLifecycleScope(), 0) { spanned ->
                _binding.tvCountdown.text = spanned
            }
            // The first tick fires one second after the initial render; handleMessage takes over
            // from there.
            handler.sendMessageDelayed(
                Message.obtain(handler),
                1_000
            )
        } else {
            if (weekType == 5) {
                _binding.tvCountdown.text = ""
                return
            }
            // Reached when countDown or endTime is not positive; the end time is shown without
            // ticking.
            HtmlUtils.fromHtml(
                context.getString(
                    R.string.s_2040_rank_contribute_list_countdown,
                    TimeUtils.getDateTimeString(endTimeMillis, "MM-dd HH:mm:ss")
                ),
                currentLifecycleScope(),
                0
            ) { spanned ->
                _binding.tvCountdown.text = spanned
            }
        }
    }

    /**
     * @param mList        列表数据
     * @param countDown    倒计时
     * @param endTime      结算时间
     */
    fun setRankList(
        mList: List<RankItemInfo>?,
        countDown: Long,
        endTime: Long,
        defTypeId: Int,
        weekType: Int
    ) {
        // The week label is visible only for week types 2 and 5.
        _binding.tvTransformWeek.visible(
            weekType == 2 ||
                weekType == 5
        )
        // The listener is replaced on each call with a 500 ms re-enable delay.
        _binding.tvTransformWeek.setOnClickListener(
            RefreshClickListener(
                _binding.tvTransformWeek,
                500,
                this
            )
        )
        _binding.tvTransformWeek.text = weekLabel(weekType, endTime)
        // Slot 1 becomes INVISIBLE, keeping its space, while slots 2 and 3 become GONE. The list
        // branch below re-shows only the slots it fills.
        _binding.groupTop1.isInvisible = true
        _binding.groupTop2.isVisible = false
        _binding.groupTop3.isVisible = false

        // Type -1 maps to 0, which clears the background; unknown types fall back to the wealth
        // background.
        val topBgId = when (defTypeId) {
            -1 -> 0
            2 -> R.drawable.rank_wealth_top_bg
            9 -> R.drawable.rank_glory_top_bg
            1 -> R.drawable.rank_lucky_top_bg
            5 -> R.drawable.rank_charm_top_bg
            6 -> R.drawable.rank_call_top_bg
            11 -> R.drawable.rank_room_top_bg
            else -> R.drawable.rank_wealth_top_bg
        }
        _binding.ivBg.setBackgroundResource(topBgId)

        // With no entries, all three avatars get the default image and no slot is re-shown.
        if (mList.isNullOrEmpty()) {
            _binding.ivTop1Avatar.setImageResource(R.mipmap.ic_default_avatar)
            _binding.ivTop2Avatar.setImageResource(R.mipmap.ic_default_avatar)
            _binding.ivTop3Avatar.setImageResource(R.mipmap.ic_default_avatar)
        } else {
            _binding.groupTop1.isVisible = true
            bindTopItem(
                _binding.ivTop1Avatar,
                _binding.ivTop1Gender,
                _binding.tvTop1Nick,
                _binding.ivTop1Medal,
                _binding.tvTop1DiamondCount,
                mList[0],
                defTypeId,
                _binding.rankMedalView1
            )
            updateVipBadge(
                _binding.ivTop1VipMedal,
                _binding.tvTop1Nick,
                mList[0],
                defTypeId
            )
            // With a single entry, slots 2 and 3 keep default avatars and stay hidden.
            if (mList.size >= 2) {
                _binding.groupTop2.isVisible = true
                bindTopItem(
                    _binding.ivTop2Avatar,
                    _binding.ivTop2Gender,
                    _binding.tvTop2Nick,
                    _binding.ivTop2Medal,
                    _binding.tvTop2DiamondCount,
                    mList[1],
                    defTypeId,
                    _binding.rankMedalView2
                )
                updateVipBadge(
                    _binding.ivTop2VipMedal,
                    _binding.tvTop2Nick,
                    mList[1],
                    defTypeId
                )
            } else {
                _binding.ivTop2Avatar.setImageResource(R.mipmap.ic_default_avatar)
                _binding.ivTop3Avatar.setImageResource(R.mipmap.ic_default_avatar)
            }
            // Entries beyond the third are ignored.
            if (mList.size >= 3) {
                _binding.groupTop3.isVisible = true
                bindTopItem(
                    _binding.ivTop3Avatar,
                    _binding.ivTop3Gender,
                    _binding.tvTop3Nick,
                    _binding.ivTop3Medal,
                    _binding.tvTop3DiamondCount,
                    mList[2],
                    defTypeId,
                    _binding.rankMedalView3
                )
                updateVipBadge(
                    _binding.ivTop3VipMedal,
                    _binding.tvTop3Nick,
                    mList[2],
                    defTypeId
                )
            } else {
                _binding.ivTop3Avatar.setImageResource(R.mipmap.ic_default_avatar)
            }
        }

        // Both fields must be stored before startCountdown, which reads them directly and through
        // the handler.
        countdownSeconds = countDown
        endTimeMillis = endTime
        // Ticking starts only when both values are positive; for example, countDown 5000 with
        // endTime 0 shows the static end-time text.
        startCountdown(countDown > 0 && endTime > 0, weekType)
    }

    companion object {
        /**
         * Builds the week-range popup: a dialog sized 80 by 90 dp that closes on an outside touch.
         * Each of its two rows gets a throttled click listener bound to rankView.
         */
        private fun createAreasEasyPopup(
            context: Context,
            rankView: RankListWealthView
        ): ReportTypeDialog {
            val dialog = ReportTypeDialog(context)
            dialog.setLayoutWithSize(
                R.layout.dialog_layout_rank_contribute_week_range,
                DensityUtils.dpToPx(context, 80f),
                DensityUtils.dpToPx(context, 90f)
            )
            dialog.setCancelableOutside(true)
            // The dialog is shown before its row views are looked up, so creating the lazy popup
            // also displays it.
            dialog.show()
            // Element 0 is the current week and element 1 the previous one, matching weekLabel and
            // the two row listeners.
            val weekRange =
                TimeUtils.getCurrentAndLastWeekRange(rankView.endTimeMillis)

            val currentWeekTv =
                dialog.findViewById<AppCompatTextView>(R.id.user_rank_current_week_text_view)
            currentWeekTv.text = weekRange.getOrNull(0).orEmpty()
            currentWeekTv.setOnClickListener(
                CurrentWeekClickListener(
                    currentWeekTv,
                    500,
                    rankView,
                    weekRange,
                    dialog
                )
            )
            val lastWeekTv =
                dialog.findViewById<AppCompatTextView>(R.id.user_rank_last_week_text_view)
            // A range list with fewer than two elements leaves this row empty instead of throwing.
            lastWeekTv.text = weekRange.getOrNull(1).orEmpty()
            lastWeekTv.setOnClickListener(
                LastWeekClickListener(
                    lastWeekTv,
                    500,
                    rankView,
                    weekRange,
                    dialog
                )
            )
            return dialog
        }
    }
}
