/*
 * Shows one page of the mining leaderboard for the RankType stored in its arguments. The base list
 * fragment asks loadData for rows, with refresh disabled, and loadData sends only the shared
 * request params plus the rank type, so page and pageSize never reach the server. createViewHolder
 * inflates each row and bindItem fills the rank badge, nickname, avatar and score.
 */
package com.mivafen.mobile.room.mining.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.binding.MiningRankItemBinding
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.mivafen.mobile.room.mining.MiningApi
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * 挖矿金币排行榜
 */
class MiningRankItemFragment() : BaseRecyclerviewFragment<MiningRank, MiningRankItemBinding>() {

    /**
     * The rank type goes into the arguments, so the fragment that the system re-creates through the
     * no-argument constructor keeps it.
     */
    constructor(position: Int, rankType: RankType) : this() {
        arguments = Bundle().apply { putSerializable("RANK_TYPE", rankType) }
    }

    /**
     * Read back from the arguments on every access; a fragment whose arguments lack RANK_TYPE
     * fails here, either in requireArguments or in the cast.
     */
    private val rankType: RankType get() = requireArguments().getSerializable("RANK_TYPE") as RankType

    private val api: MiningApi = RxNet.create(MiningApi::class.java)
    /**
     * Layout direction is read once, when the fragment is created, and reused for every row.
     */
    private var isRtl = LocaleDirectionHelper.usesRtlLayout()

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    /**
     * The whole rank arrives in one request, because loadData ignores the page size.
     */
    override fun getPageSize(): Int {
        return 100
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 14dp side padding and a fixed 280dp list height.
        recyclerView.setPadding(dp2px(14), 0, dp2px(14), 0)
        recyclerView.layoutParams = recyclerView.layoutParams.apply {
            height = dp2px(280)
        }
    }

    override suspend fun loadData(
        page: Int,
        pageSize: Int
    ): ServiceResult<List<MiningRank>>? {
        return api.getRank(MiningBaseViewModel.requestParams.build().apply {
            put("type", rankType.type)
        })
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<MiningRankItemBinding> {
        val binding = MiningRankItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun bindItem(
        holder: BindingViewHolder<MiningRankItemBinding>,
        position: Int,
        item: MiningRank
    ) {
        // 排名
        holder.binding.apply {
            // Positions 0 to 2 show only a medal background with no number; later rows print
            // position plus one, so position 3 reads "4".
            if (position <= 2) {
                tvRankIndex.text = ""
            } else {
                tvRankIndex.text = "${position + 1}"
            }
            when (position) {
                0 -> {
                    tvRankIndex.setBackgroundResource(R.mipmap.mining_rank_index_1)
                }

                1 -> {
                    tvRankIndex.setBackgroundResource(R.mipmap.mining_rank_index_2)
                }

                2 -> {
                    tvRankIndex.setBackgroundResource(R.mipmap.mining_rank_index_3)
                }

                else -> {
                    tvRankIndex.setBackgroundResource(R.mipmap.mining_rank_index_other)
                }
            }
        }
        // 昵称
        holder.binding.apply {
            tvRankName.text = item.nick
            // Names align right in right-to-left layouts and left otherwise.
            tvRankName.gravity = if(isRtl) Gravity.RIGHT else Gravity.LEFT
        }
        // 头像
        holder.binding.ivRankAvatar.loadUrlAsyncCore(
            item.avatar, true
        )
        holder.binding.apply {
            // tol is shown as the row's score.
            tvRankNum.text = "${item.tol}"
        }
    }
}
