/*
 * Builds the tab pages and tab titles for a contribution ranking screen based on
 * RankContributeListFragment. getTabFragments creates its fragment list once and caches it in
 * fragmentList. It adds an hourly page with type 7 only when isHourlyRank() is true, followed by
 * two type-2 pages. createTabInfos adds an hourly title only when rankType is 1, followed by
 * overall and classification titles. newInstance passes the rank type in the arguments.
 */
package com.mivafen.mobile.ui.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.home.TabInfo
import java.util.ArrayList

/**
 * 财富榜
 */
class RankContributeGloryListFragment : RankContributeListFragment() {


    override fun getTabFragments(): ArrayList<Fragment> {
        // The list is built only while fragmentList is empty. Later calls return the cached list
        // unchanged.
        if (CollectionUtils.isEmpty(fragmentList)) {
            val list = ArrayList<Fragment>()
            if (isHourlyRank()) {
                // The hourly page is added first, ahead of the two type-2 pages.
                list.add(
                    RankContributeListWealthItemFragment.newInstance(
                        rankType,
                        7
                    )
                )
            }
            list.add(
                RankContributeListWealthItemFragment.newInstance(
                    rankType,
                    2
                )
            )
            list.add(
                RankContributeGloryListWealthItemFragment.newInstance(
                    rankType,
                    2
                )
            )
            fragmentList = list
        }
        return fragmentList!!
    }

    override fun createTabInfos(): ArrayList<TabInfo> {
        // The 4 or 3 is only the initial capacity. The list ends up holding 3 titles when rankType
        // is 1 and 2 titles otherwise.
        val tabInfoList = ArrayList<TabInfo>(if (rankType == 1) 4 else 3)
        if (rankType == 1) {
            tabInfoList.add(TabInfo(-1, getString(com.mivafen.mobile.R.string.hourly)))
        }
        tabInfoList.add(TabInfo(0, getString(com.mivafen.mobile.R.string.s_2020_overall)))
        tabInfoList.add(TabInfo(1, getString(com.mivafen.mobile.R.string.s_2020_classification)))
        return tabInfoList
    }

    companion object {
        fun newInstance(rankType: Int): RankContributeGloryListFragment {
            val fragment = RankContributeGloryListFragment()
            val args = Bundle()
            // The rank type is stored under the key "RANK_TYPE" in the fragment's arguments.
            args.putInt("RANK_TYPE", rankType)
            fragment.arguments = args
            return fragment
        }
    }

}
