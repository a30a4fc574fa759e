/*
 * Shows the room's hourly charm-rank tip in a marquee line and formats elapsed call time as
 * colon-separated parts. The layout is inflated into this view once at construction, and
 * setupHourRankView reads the room's rank data to pick the tip. The binding is released on detach,
 * so later calls that go through it do nothing.
 */
package com.mivafen.mobile.room.avroom.widget.rank

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding.HourRankWidgetBinding
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.invisible
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_framework.util.util.TimeUtils
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class HourRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: HourRankWidgetBinding? = null

    /**
     * Splits seconds into hours, minutes and remaining seconds, each passed through
     * TimeUtils.unitFormat; 3725 gives hour 1, minute 2, second 5, and hours are never wrapped at
     * 24.
     */
    private fun formatDuration(duration: Long): String {
        val second = duration % 60
        val minute = (duration % 3600 / 60).toInt()
        val hour = (duration / 3600).toInt()
        return "${TimeUtils.unitFormat(hour)}:${TimeUtils.unitFormat(minute)}:${TimeUtils.unitFormat(second.toInt())}"
    }

    private fun setDurationText(view: TextView, duration: Long, free: Boolean) {
        var text = formatDuration(duration)
        if (free) text += getString(R.string.free_call)
        view.text = text
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_widget_hour_rank, this, true
        )
    }

    override fun onDetachedFromWindow() {
        // Empties the marquee, then unbinds and drops the binding, so a later setupHourRankView
        // finds it null and changes nothing.
        binding?.nameMarquee?.text = ""
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }

    fun setupHourRankView(roomInfo: RoomInfo) {
        // In auto-link mode the tip, icon and rank views are hidden and the rank data is never
        // read; otherwise a null hourCharmRank leaves the views as they are.
        if (AvRoomDataManager.get().isAutoLink) {
            binding?.run {
                nameMarquee.invisible()
                iconImage.invisible()
                rankText.invisible()
            }
        } else {
            val rankInfo = roomInfo.hourCharmRank
            if (rankInfo != null) {
                binding?.run {
                    val rank = rankInfo.rank
                    // Ranks 2 to 50 show the rank and distance, 0 and 1 show the top tip, and any
                    // other value, such as 51 or -1, shows 50+ with the distance.
                    if (rank <= 50 && rank >= 0) {
                        if (rank > 1) {
                            nameMarquee.text =
                                context.getString(R.string.room_in_50_hour_tips, rank.toString(), rankInfo.distance)
                        } else {
                            nameMarquee.text = context.getString(R.string.room_in_1_hour_tips)
                        }
                    } else {
                        nameMarquee.text =
                            context.getString(R.string.room_near_50_hour_tips, "50+", rankInfo.distance)
                    }
                }
            }
        }
    }

    // Adds one second per tick and shows the elapsed call time
    private suspend fun runHourRankTimer(
        second: Ref.LongRef,
        tvTime: TextView?
    ) {
        // The count goes up before the wait, so each update shows one more second; the loop ends
        // only when the calling coroutine is cancelled at the delay, and the caller's Ref keeps
        // the total.
        while (true) {
            second.element += 1
            delay(1000)
            setDurationText(tvTime!!, second.element, false)
        }
    }
}
