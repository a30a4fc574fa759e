/*
 * Hosts two ranking chat list pages in a ViewPager, with two text labels above it that act as
 * tabs. Tapping a label, swiping the pager and the first start all go through updateTabSelection.
 * That method moves the outlined background to the chosen label and switches the page, so the
 * labels and pages stay in step. The page-change listener is registered in onCreate and removed in
 * onDestroy.
 */
package com.mivafen.mobile.ui.rank.activity

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapters.FragmentPagerTabAdapter
import app.binding.RankingChatListBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.presenter.rankinglist.IRankingListView
import com.mivafen.mobile.presenter.rankinglist.RankingListPresenter
import com.mivafen.mobile.ui.rank.fragment.RankingChatListFragment
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.noober.background.drawable.DrawableCreator
import com.pelridor.xchat_core.ext.dp2px
import mvp.BindPresenter

/**
 * 排行
 */
@BindPresenter(RankingListPresenter::class)
class RankingChatListActivity : BaseMvpActivity<IRankingListView, RankingListPresenter>()
    , IRankingListView {

    /**
     * The binding is created through this delegate on first access, which happens in onCreate
     * after super.onCreate.
     */
    private val bindingDelegate = ActivityDataBinding<RankingChatListBinding>(this, R.layout.activity_ranking_chat_list)
    private val binding: RankingChatListBinding by bindingDelegate


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = binding.toolbar
        back(toolbar)
        // Page 0 gets newInstance(2) and page 1 gets newInstance(1); index 0 pairs with
        // subtitleText and index 1 with titleText below.
        val fragments = mutableListOf<Fragment>().apply {
            this!!.add(RankingChatListFragment.newInstance(2))
            this!!.add(RankingChatListFragment.newInstance(1))
        }
        val adapter = FragmentPagerTabAdapter(supportFragmentManager, fragments)
        binding.chatPager.adapter = adapter
        // A limit of 2 keeps both pages alive while switching between them.
        binding.chatPager.offscreenPageLimit = 2
        binding.chatPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Swipes route back into updateTabSelection. Its setCurrentItem call asks for the
                // page already shown, which ViewPager ignores, so this does not loop.
                selectTab(position)
            }
        })

        binding.subtitleText.setOnClickListener {
            updateTabSelection(0)
        }

        binding.titleText.setOnClickListener {
            updateTabSelection(1)
        }

        // Start on page 0 with subtitleText highlighted.
        updateTabSelection(0)
    }

    private fun selectTab(position: Int) {
        updateTabSelection(position)
    }

    private fun updateTabSelection(position: Int) {
        // A new drawable is built on each call, with 22dp rounded corners and a 1dp white outline.
        val bg = DrawableCreator.Builder()
            .setCornersRadius(dp2px(22).toFloat()) //设置四个角的半径。
            .setStrokeColor(Color.WHITE)
            .setStrokeWidth(dp2px(1).toFloat()) //设置边框宽度
            .build()
        // Only one label carries the outline at a time; the other label has its background
        // cleared.
        if (position == 0) {
            binding.subtitleText.background = bg
            binding.titleText.background = null
        } else {
            binding.titleText.background = bg
            binding.subtitleText.background = null

        }
        binding.chatPager.setCurrentItem(position, true)
    }


    override fun onDestroy() {
        // The listener is removed before teardown so page changes no longer reach
        // updateTabSelection.
        binding.chatPager.clearOnPageChangeListeners()
        super.onDestroy()
    }

}
