/*
 * Hosts a tabbed pager with one honor-wall page for each entry in tabTypes, and labels each tab
 * with its type's title. onViewCreated hands the pager an InvitePagerAdapter fed with fragment
 * factories and links the pager to the TabLayout through custom tab views. It also adds two
 * listeners: one caps a page's lifecycle when that page is selected, and the other toggles the
 * selected state of each tab's text. The binding exists only between onCreateView and
 * onDestroyView, so getBinding must not be read outside that window.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.binding.UserInfoHonorWallBinding
import app.binding.UserInfoTabBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.user.viewmodel.HonorWallType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelridor.erban.libcommon.base.fragment.BaseSimplifyFragment

class UserInfoHonorWallFragment : BaseSimplifyFragment() {

    private var binding: UserInfoHonorWallBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * binding is null then.
     */
    private val getBinding get() = binding!!

    private var userId: Long = 0

    /**
     * The order here sets both the tab order and the page order, because the titles and the page
     * factories are built from this list by index.
     */
    private val tabTypes = listOf(
        HonorWallType.CAR,
        HonorWallType.HEAD,
        HonorWallType.MEDAL,
        HonorWallType.GIFT
    )

    /**
     * TabLayoutMediator calls this once per position. Each call inflates a fresh custom view
     * showing the title at that index, so titles must have an entry for every pager position.
     */
    private fun setupTabView(titles: List<String>, tab: TabLayout.Tab, position: Int) {
        val tabBinding = UserInfoTabBinding.inflate(layoutInflater)
        tabBinding.textView.text = titles[position]
        tab.customView = tabBinding.root
    }

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = UserInfoHonorWallBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each page is built when the pager asks for it, with the userId held at that moment, so
        // userId must be set first.
        val fragments = ArrayList<() -> ItemHonorWallFragment>()
        tabTypes.forEach {
            fragments.add {
                val fragment = ItemHonorWallFragment()
                fragment.userId = userId
                fragment.wallType = it
                fragment
            }
        }

        val titles = tabTypes.map { it.title }
        getBinding.viewPager.adapter = InvitePagerAdapter(this, fragments)

        getBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // ViewPager2 tags its page fragments as "f" + position
                val fragment = childFragmentManager.findFragmentByTag("f$position")
                // The lookup returns null if the page has not been added yet, and then no
                // transaction is made.
                fragment?.let {
                    childFragmentManager.beginTransaction().apply {
                        // Only the page at position 0 may reach RESUMED. Selecting any other page
                        // caps it at STARTED.
                        if (position == 0) {
                            setMaxLifecycle(it, Lifecycle.State.RESUMED)
                        } else {
                            setMaxLifecycle(it, Lifecycle.State.STARTED)
                        }
                    }.commit()
                }
            }
        })

        TabLayoutMediator(getBinding.tabLayout, getBinding.viewPager) { tab, position ->
            setupTabView(titles, tab, position)
        }.attach()

        getBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabView = tab?.customView
                // Looks up tv_tab inside the custom view that setupTabView set. A tab with no
                // custom view is left unchanged.
                val textView = tabView?.findViewById<TextView>(R.id.tv_tab)
                textView?.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabView = tab?.customView
                val textView = tabView?.findViewById<TextView>(R.id.tv_tab)
                textView?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

}
