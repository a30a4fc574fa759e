/*
 * Shows a bottom-anchored, cancelable, full-width dialog with two RankingChatListFragment pages in
 * a ViewPager. The two tab labels and page swipes all go through updateTabs. updateTabs restyles
 * the labels and cycle buttons for the chosen page and moves the pager to it. The two cycle
 * buttons swap visibility with each other and tell AppCoreClient listeners about
 * onRoomRankCycleChanged, passing a cycle value, a rank type taken from the current page, and that
 * fragment's current page.
 */
package com.mivafen.mobile.ui.widget.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapters.FragmentPagerTabAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.ui.rank.fragment.RankingChatListFragment
import com.mivafen.mobile.utils.AppCoreClient
import com.noober.background.drawable.DrawableCreator
import app.binding.DialogRankingChatListBinding
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_framework.coremanager.CoreManager

class RankingChatListDialog : BaseCustomDialogFragment() {
    /**
     * The binding is created from requireView on first use, so it is only valid once the view
     * exists. Its first use is in initViews.
     */
    private val binding by lazy { DialogRankingChatListBinding.bind(requireView()) }

    override fun getLayoutId(): Int =
        R.layout.dialog_ranking_chat_list

    override fun getGravity(): Int =
        Gravity.BOTTOM

    override fun isDialogCancelable(): Boolean =
        true

    override fun getWindowAnimation(): Int =
        R.style.WindowScaleAnimationStyle

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initViews(root: View) {
        super.initViews(root)
        // The page order sets the type mapping used below. Index 0 is built with 2 and index 1
        // with 1, which matches the "currentItem == 0 → 2 else 1" argument sent with cycle
        // changes.
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(RankingChatListFragment.newInstance(1, 2))
        fragmentList.add(RankingChatListFragment.newInstance(1, 1))
        val adapter = FragmentPagerTabAdapter(childFragmentManager, fragmentList)
        binding.rankPager.adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // between them.
        binding.rankPager.offscreenPageLimit = 2
        binding.rankPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // A swipe restyles the tabs and asks the newly shown fragment to refresh. A failed
            // cast or lookup is only logged.
            override fun onPageSelected(position: Int) {
                selectPage(position)
                try {
                    val fragment = fragmentList[position] as RankingChatListFragment
                    fragment.refreshFragments()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // A label tap goes through updateTabs, which calls setCurrentItem. The resulting page
        // change then reaches onPageSelected as well.
        binding.rankName.setOnClickListener {
            updateTabs(0)
        }
        binding.rankTitle.setOnClickListener {
            updateTabs(1)
        }

        // Tapping the first rank icon closes the dialog.
        binding.rankIconFirst.clickSkip { dismiss() }
        // This switches to the previous-cycle button and sends cycle value 2. For example, on page
        // 1 it notifies (2, 1, the page from that fragment's getCurrentPage).
        binding.tvChangeCurrentCycle.clickSkip {
            binding.tvChangePreviousCycle.visible()
            binding.tvChangeCurrentCycle.gone()
            try {
                CoreManager.notifyClients(
                    AppCoreClient::class.java, "onRoomRankCycleChanged", 2,
                    if (binding.rankPager.currentItem == 0) 2 else 1,
                    (fragmentList[binding.rankPager.currentItem] as RankingChatListFragment)
                        .getCurrentPage()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This is the mirror of the current-cycle button. It shows the current-cycle button again
        // and sends cycle value 1 with the same type and page arguments.
        binding.tvChangePreviousCycle.clickSkip {
            binding.tvChangeCurrentCycle.visible()
            binding.tvChangePreviousCycle.gone()
            try {
                CoreManager.notifyClients(
                    AppCoreClient::class.java, "onRoomRankCycleChanged", 1,
                    if (binding.rankPager.currentItem == 0) 2 else 1,
                    (fragmentList[binding.rankPager.currentItem] as RankingChatListFragment)
                        .getCurrentPage()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The first tab is styled at start, and the pager is moved to page 0.
        updateTabs(0)
    }

    /**
     * 选择页面
     */
    private fun selectPage(position: Int) {
        updateTabs(position)
    }

    private fun updateTabs(position: Int) {
        // A new rounded outline drawable, with 22dp corners and a 1dp stroke, is built on each
        // call and given only to the selected label.
        val drawable = DrawableCreator.Builder()
            .setCornersRadius(22.dp2px().toFloat())
            .setStrokeColor(-0x1)
            .setStrokeWidth(1.dp2px().toFloat())
            .build()
        // Only position 0 gets the first set of backgrounds. Every other position, here only 1,
        // gets the second set.
        if (position == 0) {
            binding.rankName.background = drawable
            binding.rankTitle.background = null
            binding.rankIconSecond.background = ContextCompat.getDrawable(mContext, R.drawable.bg_room_ranking_chat_list_1)
            binding.tvChangeCurrentCycle.background = ContextCompat.getDrawable(mContext, R.drawable.bg_room_rank_wealth_cycle)
            binding.tvChangePreviousCycle.background = ContextCompat.getDrawable(mContext, R.drawable.bg_room_rank_wealth_cycle)
        } else {
            binding.rankTitle.background = drawable
            binding.rankName.background = null
            binding.rankIconSecond.background = ContextCompat.getDrawable(mContext, R.drawable.bg_room_ranking_chat_list_3)
            binding.tvChangeCurrentCycle.background = ContextCompat.getDrawable(mContext, R.drawable.bg_room_rank_charm_cycle)
            binding.tvChangePreviousCycle.background = ContextCompat.getDrawable(mContext, R.drawable.bg_room_rank_charm_cycle)
        }
        // The move is animated. If the pager is already on this page, only the backgrounds change.
        binding.rankPager.setCurrentItem(position, true)
    }

    override fun onDestroy() {
        // This removes the page listener, which holds fragmentList and a reference to this dialog.
        binding.rankPager.clearOnPageChangeListeners()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(): RankingChatListDialog {
            return RankingChatListDialog()
        }
    }
}
