/*
 * Binds CpInfo partner rows into two layouts. getItemViewType picks the layout, and
 * onCreateViewHolder inflates it: position 0 gets the top card and every later position gets a
 * ranked list row. In both layouts, convert checks whether currentUid equals partnerUid. When they
 * match, it shows progress, keep-task details and remove/gift controls wired to onRemoveClick and
 * onGiftClick; otherwise it shows only the score. convert reads the uids and callbacks on every
 * bind, so set them before binding data.
 */
package com.mivafen.mobile.ui.me.cp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.CpListItemBinding
import app.binding.ItemTop1CpBinding
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.cp.CpInfo
import com.mivafen.mobile.ui.me.cp.page.CpLevelIcon
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.setDrawableStart
import kotlin.math.ceil

/**
 * The layout id 0 is not used for inflation, because onCreateViewHolder is overridden and builds
 * every holder from a view binding.
 */
class CpListInfoAdapter :
    BaseQuickAdapter<CpInfo, BaseViewHolder>(0) {

    /**
     * Compared with partnerUid on each bind. Both start at 0, so isCpSelf is true until one of
     * them changes.
     */
    var currentUid: Long = 0

    companion object {
        const val SPAN_COUNT = 8
    }

    var partnerUid: Long = 0
        set(value) {
            field = value
        }

    // Shortens large values to "k" / "m" units
    private fun formatCount(count: Long): String {
        // Uses integer truncation and strict comparisons. For example, 1,500,000 gives "1m" and
        // 2,500 gives "2k", but exactly 1,000 stays "1000" and exactly 1,000,000 gives "1000k".
        return when {
            count > 1000000 -> (count / 1000000).toString() + "m"
            count > 1000 -> (count / 1000).toString() + "k"
            else -> count.toString()
        }
    }

    /**
     * Defaults to a no-op. Called with the bound CpInfo from the remove control in either layout;
     * those controls are shown only when isCpSelf is true.
     */
    var onRemoveClick: (CpInfo) -> Unit = {}

    var onGiftClick: (CpInfo) -> Unit = {}

    // The first row uses the top card layout, the rest use the list layout
    override fun getItemViewType(position: Int): Int {
        // The values 1001 and 1002 must match the cases in onCreateViewHolder.
        return when (position) {
            0 -> 1001
            else -> 1002
        }
    }

    override fun convert(holder: BaseViewHolder, info: CpInfo) {
        val position = holder.layoutPosition
        if (holder is CpListTopViewHolder) {
            // Every toggled view is set in both branches, so a rebind after the uids change leaves
            // no stale visibility.
            if (partnerUid == currentUid) {
                holder.binding.run {
                    tvCpProgress.isVisible = true
                    tvCpDesc.isVisible = true
                    customProgressBar.isVisible = true
                    tvCpRemove.isVisible = true
                    tvCpGift.isVisible = true
                    tvCpValue.isVisible = false
                    tvCpKeepDate.isVisible = true
                    tvCpKeepValue.isVisible = true
                }
            } else {
                holder.binding.run {
                    tvCpProgress.isVisible = false
                    tvCpDesc.isVisible = false
                    customProgressBar.isVisible = false
                    tvCpRemove.isVisible = false
                    tvCpGift.isVisible = false
                    tvCpValue.isVisible = true
                    tvCpKeepDate.isVisible = false
                    tvCpKeepValue.isVisible = false
                }
            }
            // Attached on every bind. The owner check runs at click time, so it uses the uids
            // current at that moment.
            holder.binding.ivAvatar.clickSkip {
                if (partnerUid == currentUid) UserInfoActivity.start(holder.binding.root.context, info.uid)
            }
            holder.binding.tvCpTopOneName.setDrawableStart(
                ContextCompat.getDrawable(
                    holder.binding.root.context,
                    CpLevelIcon.levelIcon(info.cpLevel)
                )
            )
            // The countdown shows only while the keep task is unfinished and keepDate is at most
            // 7. For example, keepFinish 3, keepLevel 5 and keepDate 4 gives "(4 " plus the
            // R.string.tian text and ")". Otherwise the completed text is shown.
            if (info.keepFinish < info.keepLevel && info.keepDate <= 7) {
                holder.binding.tvCpKeepDate.text = "(" + info.keepDate + " " + getString(R.string.tian) + ")"
            } else {
                // Here the keep value is hidden when keepDate exceeds 7 or the viewer is not the
                // owner. On the countdown path, its visibility stays as set above.
                holder.binding.tvCpKeepValue.isGone = info.keepDate > 7 || partnerUid != currentUid
                holder.binding.tvCpKeepDate.text = getString(R.string.s_1080_completed)
            }
            // A keepLevel of 0 hides the whole keep block, whatever the branch above chose.
            if (info.keepLevel == 0) {
                holder.binding.llCpKeep.isVisible = false
            } else {
                holder.binding.llCpKeep.isVisible = true
            }
            holder.binding.tvCpValue.text = info.cpScore.toLong().toString()
            holder.binding.tvCpProgress.text = "Exp: ${formatCount(info.cpScore.toLong())}"
            holder.binding.run {
                tvCpTopOneName.text = info.nick
                tvCpKeepValue.text = formatCount(info.keepFinish.toLong()) + "/" + formatCount(info.keepLevel.toLong())
            }
            holder.binding.ivAvatar.loadUrlAsyncCore(info.avatar, true)
            // Progress within the current level, rounded up. For example, cpScore 150 with needMin
            // 100 and needMax 200 gives 50. If needMax equals needMin, the floating division gives
            // NaN or an infinity, and toInt turns that into 0 or an Int limit.
            val percent = ceil(
                (info.cpScore - info.needMin) / (info.needMax - info.needMin) * 100
            )
            holder.binding.customProgressBar.progress = percent.toInt()

            holder.binding.tvCpRemove.clickSkip { onRemoveClick(info) }

            holder.binding.tvCpGift.clickSkip { onGiftClick(info) }
            return
        }
        if (holder is CpListViewHolder) {
            holder.binding.run {
                // The rank is position + 1, so the first list row, at position 1, shows 2.
                tvRank.text = (position + 1).toString()
                ivAvatar.loadUrlAsyncCore(info.avatar, true)
                tvCpTopOneName.text = info.nick
                tvCpTopOneName.setDrawableStart(
                    ContextCompat.getDrawable(
                        holder.binding.root.context,
                        CpLevelIcon.levelIcon(info.cpLevel)
                    )
                )

                if (isCpSelf()) {
                    holder.binding.run {
                        tvCpKeepValue.text =
                            formatCount(info.keepFinish.toLong()) + "/" + formatCount(info.keepLevel.toLong())
                        // Same level-progress formula and rounding as the top card.
                        val percent = ceil(
                            100 * ((info.cpScore - info.needMin) /
                                    (info.needMax - info.needMin))
                        )
                        tvExp.text = "Exp: ${formatCount(info.cpScore.toLong())}"
                        customProgressBar.progress = percent.toInt()
                        ivCpRemoveIcon.clickSkip { onRemoveClick(info) }

                        ivCpGiftIcon.clickSkip { onGiftClick(info) }

                        // Owner defaults are set first, then the keepLevel check below overrides
                        // them.
                        tvCpDesc.isVisible = true
                        customProgressBar.isVisible = true
                        ivCpRemoveIcon.isVisible = true
                        ivCpGiftIcon.isVisible = true
                        tvCpValue.isVisible = false
                        tvCpKeepValue.isVisible = true
                        // When there is no keep task, its date, value and description are hidden,
                        // while progress and the remove/gift icons stay visible.
                        if (info.keepLevel == 0) {
                            tvCpKeepDate.isVisible = false
                            tvCpKeepValue.isVisible = false
                            tvCpDesc.isVisible = false
                        } else {
                            tvCpKeepDate.isVisible = true
                            tvCpKeepValue.isVisible = true
                            tvCpDesc.isVisible = true
                            if (info.keepFinish < info.keepLevel && info.keepDate <= 7) {
                                tvCpKeepDate.text =
                                    "(" + info.keepDate + " " + getString(R.string.tian) + ")"
                            } else {
                                // No owner check is needed here, because this branch runs only
                                // when isCpSelf is true.
                                tvCpKeepValue.isGone = info.keepDate > 7
                                tvCpKeepDate.text = getString(R.string.s_1080_completed)
                            }
                        }
                    }
                } else {
                    holder.binding.run {
                        tvCpDesc.isVisible = false
                        customProgressBar.isVisible = false
                        ivCpRemoveIcon.isVisible = false
                        ivCpGiftIcon.isVisible = false
                        tvCpValue.isVisible = true
                        tvCpKeepValue.isVisible = false
                        tvCpKeepDate.isVisible = false
                    }
                    holder.binding.tvCpValue.text = info.cpScore.toLong().toString()
                }
            }
            holder.binding.ivAvatar.clickSkip {
                if (isCpSelf()) {
                    UserInfoActivity.start(holder.binding.ivAvatar.context, info.uid)
                }
            }
        }
    }

    /**
     * True when currentUid equals partnerUid, including while both are still 0.
     */
    fun isCpSelf(): Boolean {
        return currentUid == partnerUid
    }

    class CpListViewHolder(val binding: CpListItemBinding) : BaseViewHolder(binding.root)

    class CpListTopViewHolder(val binding: ItemTop1CpBinding) : BaseViewHolder(binding.root)

    /**
     * Unknown view types fall back to a list row, so convert's CpListViewHolder branch still
     * handles them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            1001 -> {
                val binding = ItemTop1CpBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return CpListTopViewHolder(binding)
            }
            1002 -> {
                val binding =
                    CpListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CpListViewHolder(binding)
            }
        }
        val binding =
            CpListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CpListViewHolder(binding)
    }
}
