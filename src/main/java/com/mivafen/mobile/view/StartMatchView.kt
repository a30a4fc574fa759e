/*
 * A home-screen match button that hides itself for users whose isGril flag is set and otherwise
 * shows a title, a free-use badge or a diamond price, plus a click handler that opens
 * QuickMatchActivity. The init block sets the background, inflates the layout and applies the
 * first visibility; updateView then refreshes the text and the click target from a MatchInfo. The
 * refreshData flag gates that refresh: a caller sets it true, and the next updateView with a
 * non-null MatchInfo redraws, rebinds the click and clears it. On click, canAfford chooses between
 * starting the match screen and showing MoneyRunOutDialog.
 */
package com.mivafen.mobile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import app.binding.HomeStartMatchLayoutBinding

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.match.QuickMatchActivity
import com.mivafen.mobile.ui.match.dialog.MoneyRunOutDialog
import com.mivafen.mobile.ui.match.info.MatchInfo
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.setGone
import com.pelridor.xchat_core.ext.setVisible
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.ext.res.clearDrawable
import com.pelridor.xchat_core.ext.res.drawableStart
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager

/**
 * 首页匹配按钮视图 [StartMatchView]
 * @描述： 首页快速匹配组件，支持根据免费次数和钻石显示状态，并控制跳转逻辑
 * 1. 显示免费次数提示，并设置特殊图标。
 * 2. 更新匹配按钮的文案显示（根据性别角色调整）。
 * 3. 如果用户资金不足，提示余额不足。
 * 4. 提供快速匹配入口。
 */
class StartMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so bind first runs in init after the layout has been inflated into this view; binding
     * before that would not find the child views.
     */
    private val binding by lazy {
        HomeStartMatchLayoutBinding.bind(this)
    }

    /**
     * Must be set true before updateView for the labels and click handler to refresh; updateView
     * sets it back to false after one refresh.
     */
    var refreshData = false

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.ic_home_match)
        gravity = Gravity.CENTER
        // Inflated with this view as root, so the layout's children become children of this
        // LinearLayout; this must come before any binding access below.
        View.inflate(context, R.layout.home_start_match_layout, this)
        // When there is no current user this block is skipped and visibility stays as the layout
        // defines it.
        CoreManager
            .getCore<IUserCore>(IUserCore::class.java)
            .currentUserInfo
            ?.apply {
                // 根据用户性别更新视图可见性
                visibility = if (isGril) View.GONE else View.VISIBLE
                binding.ivCoupon.visibility = if (!isGril) View.VISIBLE else View.GONE
                binding.tvDesc.visibility = if (isGril) View.GONE else View.VISIBLE
            }
    }

    fun updateView(
        matchInfo: MatchInfo?,
        couponView: View?,
    ) {
        CoreManager.getCore<IUserCore>(IUserCore::class.java).currentUserInfo?.apply {
            // 根据用户性别和角色更新视图可见性
            visibility = if (isGril) View.GONE else View.VISIBLE
            // Users with isGril set, or whose userRoles contains the value 6, get the whole view
            // hidden and nothing else is updated.
            if (isGril || userRoles?.contains(6) == true) {
                setGone()
                return
            }
        }
        // Any exception during the refresh is only printed, leaving the view in whatever state it
        // had reached.
        try {
            // A null matchInfo returns here with no further change to the view or to refreshData.
            matchInfo?.let { info ->
                setVisible()
                CoreManager.getCore<IUserCore>(IUserCore::class.java).currentUserInfo?.let { user ->
                    binding.tvTitle.text =
                        if (user.isGril) {
                            getString(com.mivafen.mobile.R.string.enter_match)
                        } else {
                            getString(com.mivafen.mobile.R.string.random_match)
                        }
                }

                if (refreshData) {
                    // A positive free count shows the free label; zero or a negative count shows
                    // the diamond price instead.
                    val count = info.freeCount.toInt()
                    if (count > 0) {
                        CoreManager.getCore<IUserCore>(IUserCore::class.java).currentUserInfo?.let { user ->
                            if (user.isGril) {
                                binding.ivCoupon.visibility = View.GONE
                                binding.tvDesc.visibility = View.GONE
                            } else {
                                binding.ivCoupon.visible()
                                binding.tvDesc.text = getString(com.mivafen.mobile.R.string.free)
                                binding.tvDesc.visibility = View.VISIBLE
                            }
                        }
                        // Cleared in the free case so an icon left from an earlier price display
                        // does not stay beside the free text.
                        binding.tvDesc.clearDrawable()
                    } else {
                        binding.ivCoupon.gone()
                        // Example: diamond 50 with freeCount 0 shows "50" with the recharge_cons
                        // icon at its start.
                        binding.tvDesc.text = info.diamond.toString()
                        binding.tvDesc.drawableStart(R.mipmap.recharge_cons, dp2px(6))
                    }
                    // Rebound on each refresh, so later clicks use the price and free count from
                    // the latest MatchInfo.
                    clickSkip {
                        onMatchClick(this, info)
                    }
                    refreshData = false
                }
            } ?: return
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onMatchClick(
        context: StartMatchView,
        autoMatchInfo: MatchInfo
    ) {
        if (context.canAfford(autoMatchInfo)) {
            val activity = context.context
            val mBundle =
                Bundle().apply {
                    putBoolean("KEY_AUTO_MATCHING", true)
                }
            val intent =
                Intent(activity, QuickMatchActivity::class.java).apply {
                    putExtras(mBundle)
                }
            activity.startActivity(intent)
        } else {
            MoneyRunOutDialog.show(context.context, 0)
        }
    }

    private fun canAfford(autoMatchInfo: MatchInfo): Boolean {
        return CoreManager
            .getCore<IUserCore>(IUserCore::class.java)
            .currentUserInfo
            ?.let {
                // Affordable when the balance covers the price or a free use remains. Example: 30
                // diamonds against a price of 50 with freeCount 0 gives false; the same with
                // freeCount 1 gives true. No current user gives false.
                it.totalDiamondNum - autoMatchInfo.diamond >= 0 || autoMatchInfo.freeCount > 0
            } ?: false
    }
}
