/*
 * Shows one ranking list page, with its presenter bound through the annotation. newInstance stores
 * the rank type and day type as fragment arguments, and onBindView inflates the binding and keeps
 * it for every later hook. setupViews picks a background from rankType, and initListeners wires
 * the list view's delegate and the expand arrow. getRankListResult passes results into the list
 * view and toggles an empty message. When the period index changes, onIndexChanged stores the new
 * rankDayType and reloads the list.
 */
package com.mivafen.mobile.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.rank.RankListPresenter
import com.mivafen.mobile.ui.home.widget.PositionListener
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.rank.RankItemInfo
import app.binding.RankContributeListItemWealthBinding
import mvp.BindPresenter

@BindPresenter(RankListPresenter::class)
open class RankContributeListWealthItemFragment : BaseRankContributeListItemFragment(),
    PositionListener {

    /**
     * Set only in onBindView; reading it in any hook that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: RankContributeListItemWealthBinding

    companion object {
        /**
         * Arguments use the keys RANK_TYPE and RANK_DAY_TYPE, so newInstance(2, 1) stores 2 and 1.
         */
        fun newInstance(rankType: Int, rankDayType: Int): RankContributeListWealthItemFragment {
            val fragment = RankContributeListWealthItemFragment()
            val bundle = Bundle()
            bundle.putInt("RANK_TYPE", rankType)
            bundle.putInt("RANK_DAY_TYPE", rankDayType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_rank_contribute_list_item_wealth

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = RankContributeListItemWealthBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root



    override fun initListeners() {
        super.initListeners()
        // Hands this fragment, as a PositionListener, to the list view.
        _binding.rankListView._delegate = this
        // Toggles the top line and flips the arrow accordingly
        _binding.expandArrow.clickSkip {
            // Visibility is the only state kept, so each tap reads it again.
            if (_binding.rlTopLine.isVisible) {
                _binding.rlTopLine.gone()
                _binding.expandArrow.rotation = 0F
            } else {
                _binding.rlTopLine.visible()
                _binding.expandArrow.rotation = 180F
            }
        }
    }

    override fun onIndexChanged(mode: Int) {
        // Getting the same index twice does nothing; only a new mode is stored and reloads.
        if (rankDayType != mode) {
            rankDayType = mode
            refreshList()
        }
    }

    override fun setupViews() {
        // Unmatched types, such as 3, fall back to the wealth background.
        val bgResId = when (rankType) {
            1 -> R.drawable.rank_list_bg_charm
            2 -> R.drawable.rank_list_bg_wealth
            5 -> R.drawable.rank_list_bg_call
            6 -> R.drawable.rank_list_bg_lucky
            9 -> R.drawable.rank_list_bg_glory
            11-> R.drawable.rank_list_bg_room
            else -> R.drawable.rank_list_bg_wealth

        }
        _binding.background.setBackgroundResource(bgResId)
    }

    override fun getRankListResult(
        rankItemInfoList: List<RankItemInfo>?,
        serviceResultRankItemInfoList: List<RankItemInfo>?,
        totalCount: Long,
        userOrder: Long
    ) {
        // The empty text shows only when both lists are null or empty; one non-empty list hides
        // it.
        _binding.emptyText.visible(serviceResultRankItemInfoList.isNullOrEmpty() && rankItemInfoList.isNullOrEmpty())
        _binding.rankListView.setRankList(
            rankItemInfoList,
            totalCount,
            userOrder,
            rankType,
            rankDayType,
        )
        showListData(serviceResultRankItemInfoList)
    }



}
