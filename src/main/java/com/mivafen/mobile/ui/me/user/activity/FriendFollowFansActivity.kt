/*
 * Shows three tabs (friends, follows, fans) in a ViewPager2 linked to a MagicIndicator, with one
 * search field shared by all three tabs. Text typed into the field is debounced by 500 ms and then
 * passed to the current page's fragment, but only if that fragment implements InviteInfoView. When
 * the user switches page, the field is refilled with that fragment's stored code, and the search
 * this triggers is cancelled. The handler, pendingSearch and the pager adapter's fragment array
 * are the shared state that ties the watcher, the page callback and filterFragments together.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.FriendFollowFancBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter
import com.mivafen.mobile.ui.me.user.fragment.FansListFragment
import com.mivafen.mobile.ui.me.user.fragment.FollowListFragment
import com.mivafen.mobile.ui.me.user.fragment.FriendListFragment
import com.mivafen.mobile.ui.me.user.fragment.InviteInfoView
import com.mivafen.mobile.view.banner.RecyclerIdRegistry
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FriendFollowFansActivity : BaseClientActivity() {

    /**
     * Starting page taken from the KEY_TAB_POSITION extra; it defaults to 0 when the extra is
     * missing.
     */
    private var tabPosition = 0
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * The most recently posted debounced search, kept so the next keystroke can cancel it before
     * posting a new one.
     */
    private var pendingSearch: Runnable? = null
    /**
     * Posts to the main looper, so debounced searches run on the UI thread where the fragments and
     * views can be touched.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    // Inflates the binding through its static inflate method and sets it as content view
    private val binding by lazy {
        val inflated = FriendFollowFancBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FriendFollowFancBinding
        setContentView(inflated.root)
        inflated
    }

    companion object {}


    private fun selectTab(position: Int) {
        binding.viewPager.currentItem = position
    }

    /**
     * Only clears a non-empty field. The cleared text goes through the TextWatcher, so 500 ms
     * later the current fragment receives an empty query.
     */
    private fun clearSearch() {
        // Clear search text
        if ((binding.searchInput.text?.length ?: 0) > 0)
            binding.searchInput.setText("")
    }

    /**
     * Only the fragment at viewPager.currentItem gets the query. Other pages keep their last code
     * until they are selected again.
     */
    fun filterFragments(query: String) {
        // Pass the query to the fragment of the current page
        pagerAdapter?.fragments?.forEachIndexed { position, fragment ->
            if (binding.viewPager.currentItem == position && fragment is InviteInfoView) {
                (fragment as? InviteInfoView)?.setInviteCode(query)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pager's inner RecyclerView is given a unique id before anything is attached to the
        // pager.
        RecyclerIdRegistry.findRecyclerView(binding.viewPager)?.let {
            RecyclerIdRegistry.assignUniqueId(it)
        }
        back(binding.appToolbar)
        val list = arrayListOf(
            TabInfo(0, getString(R.string.friend)),
            TabInfo(1, getString(R.string.follow1)),
            TabInfo(2, getString(R.string.fan))
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        val indicatorAdapter = HomeIndicatorAdapter(this, list, 0)

        // Tapping an indicator tab moves the pager. ViewPagerHelper.bind below keeps the indicator
        // in step when the user swipes instead.
        indicatorAdapter.setTabSelectListener { v -> selectTab(v) }

        commonNavigator.adapter = indicatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // With a limit of 3 and only 3 pages, every page stays alive, so the fragments in
        // pagerAdapter keep their views while other tabs are shown.
        binding.viewPager.offscreenPageLimit = list.size
        pagerAdapter = TabPagerAdapter(this, list)
        binding.viewPager.adapter = pagerAdapter
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

        tabPosition = intent.getIntExtra("KEY_TAB_POSITION", 0)
        // Set after the adapter is attached, so an extra of 2 opens the fans page directly.
        binding.viewPager.currentItem = tabPosition

        binding.clearIcon.clickSkip {
            clearSearch()
        }

        // Setup ViewPager page change listener
        binding.viewPager.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // setText below fires onTextChanged at once, which posts a new search.
            // removeCallbacksAndMessages then cancels it, so a page switch only shows the stored
            // code and does not filter again. Example: with the friends tab showing "abc", swiping
            // to follows shows that fragment's own code and queues nothing.
            override fun onPageSelected(position: Int) {
                val fragment = pagerAdapter?.fragments?.get(position)
                if (fragment is InviteInfoView) {
                    val inviteCode = fragment.getInviteCode()
                    binding.searchInput.setText(inviteCode)
                    binding.searchInput.setSelection(inviteCode?.length ?: 0) // move the cursor at the end

                    handler.removeCallbacksAndMessages(null)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })


        // Setup search functionality, run 500 ms after the last change
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            // Debounce: each change cancels the pending search and posts a new one. If "a" and
            // then "ab" are typed within 500 ms, only "ab" reaches filterFragments.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pendingSearch?.let { handler.removeCallbacks(it) }

                pendingSearch = Runnable {
                    // The query is read from s when the runnable runs, not when the key is
                    // pressed.
                    val query = s?.toString() ?: ""
                    filterFragments(query)
                }

                handler.postDelayed(pendingSearch!!, 500)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

    }

    /**
     * All three fragments are created up front (or taken from the fragment manager when the pager
     * restores them after recreation), and createFragment hands back those same instances
     * so the activity can reach them later. The title list must not exceed 3 entries, or
     * createFragment indexes past the array.
     */
    class TabPagerAdapter(fm: FragmentActivity, private val mTitleList: List<TabInfo>) :
        FragmentStateAdapter(fm) {
        // Store fragment references for later access
        val fragments: Array<Fragment?> = arrayOfNulls(3)

        /**
         * The tags "f0", "f1" and "f2" match the ones FragmentStateAdapter gives fragments under
         * default item ids (f plus position). After recreation the restored instances are reused,
         * so the array points at the fragments that are actually shown.
         */
        init {
            val restored = fm.supportFragmentManager
            fragments[0] = restored.findFragmentByTag("f0") ?: FriendListFragment.newInstance()
            fragments[1] = restored.findFragmentByTag("f1") ?: FollowListFragment.createFragment()
            fragments[2] = restored.findFragmentByTag("f2") ?: FansListFragment.newInstance()
        }

        override fun getItemCount(): Int {
            return mTitleList.size
        }

        override fun createFragment(position: Int): Fragment {
            // The !! is non-null here because init fills all three slots.
            return fragments[position]!!
        }
    }
}
