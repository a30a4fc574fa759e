/*
 * Builds a ranking list for one level, with a single header row and then a plain row for each
 * remaining entry. selectLevel filters rankInfos by grade, sorts it by value from high to low, and
 * picks the top contributor and the detonator for the header. It then swaps the contents of items
 * and redraws everything. getItemViewType, onCreateViewHolder and onBindViewHolder all key on
 * whether an entry holds a pair, so header rows and plain rows get different holders. rankInfos
 * must be assigned before selectLevel is called, and selectLevel must run again after any change
 * to it.
 */
package app.boom

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.RecyclerBaseAdapter
import app.binding.ItemLayoutRankFirstAndDetonatorBinding
import app.binding.RankLayoutItemBinding
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.room.boom.bean.BoomRankInfo
import com.qualerix.library_utils.log.LogUtil

class BoomRankAdapter : RecyclerBaseAdapter() {
    private val items = mutableListOf<BoomRankData>()

    var rankInfos: List<BoomRankInfo> = ArrayList()

    /**
     * Gives descending order: the higher value sorts first, and equal values count as a tie.
     */
    private fun compareByValueDesc(a: BoomRankInfo, b: BoomRankInfo): Int {
        return when {
            a.value > b.value -> -1
            a.value < b.value -> 1
            else -> 0
        }
    }

    fun selectLevel(currentLevel: Int) {
        LogUtil.d("selectLevel", "currentLevel:$currentLevel")
        // grade is converted to Int so it can be compared with the 1-based level number the caller
        // passes in.
        val infos = rankInfos.filter { it.grade.toInt() == currentLevel }.toMutableList()
        LogUtil.d("selectLevel", "infos:${infos.size}")
        infos.sortWith(::compareByValueDesc)

        val newItems = mutableListOf<BoomRankData>()
        // The top non-detonator contributor and the detonator form the header pair
        var best: BoomRankInfo? = null
        var detonator: BoomRankInfo? = null
        // Because the list is already sorted, the first non-blow entry with a value of 0 or more
        // becomes best. Because of >=, a later entry with an equal value replaces it. Example:
        // with values 50 (blow), 40, 40, the detonator is 50 and best is the second 40. If no
        // non-blow value is 0 or more, best stays null.
        infos.forEach { boomRankInfo ->
            val score = best?.value ?: 0
            if (boomRankInfo.value >= score && !boomRankInfo.isBlow) {
                best = boomRankInfo
            }
            if (boomRankInfo.isBlow) {
                detonator = boomRankInfo
            }
        }
        // Both header entries are taken out so they do not appear again as plain rows.
        best?.let {
            infos.remove(it)
        }
        detonator?.let {
            infos.remove(it)
        }
        // The header row is always added, even when both halves are null, so items is never empty
        // after this call.
        newItems.add(BoomRankData(null, best to detonator))
        newItems.addAll(infos.map {
            BoomRankData(it, null)
        })
        // The whole list is replaced and fully redrawn instead of being diffed.
        items.clear()
        items.addAll(newItems)
        LogUtil.d("selectLevel", "list:${items.size}")
        notifyDataSetChanged()
    }

    data class BoomRankData(
        val boomRankInfo: BoomRankInfo?,
        val boomRankPair: Pair<BoomRankInfo?, BoomRankInfo?>?,
    )

    /**
     * Fills in only the halves of the pair that are present. A missing half leaves whatever that
     * recycled view showed before.
     */
    class BoomRankPairViewHolder(private val viewBinding: ItemLayoutRankFirstAndDetonatorBinding) :
        BaseHolder(viewBinding.root) {
        fun bindPair(boomRankPair: Pair<BoomRankInfo?, BoomRankInfo?>) {
            boomRankPair.first?.let {
                viewBinding.tvBoomRankFirstItemId.text = "ID:${it.erbanNo}"
                viewBinding.ivBoomRankFirstItemAvatar.loadUrlAsyncCore(it.avatar, true)
                viewBinding.tvBoomRankFirstItemName.text = it.nick
            }
            boomRankPair.second?.let {
                viewBinding.tvBoomRankDetonatorItemId.text = "ID:${it.erbanNo}"
                viewBinding.ivBoomRankDetonatorItemAvatar.loadUrlAsyncCore(it.avatar, true)
                viewBinding.tvBoomRankDetonatorItemName.text = it.nick
            }
        }
    }

    class BoomRankInfoViewHolder(private val viewBinding: RankLayoutItemBinding) : BaseHolder(viewBinding.root) {
        /**
         * The rank shown is index+1. Since the header sits at position 0, the first plain row at
         * position 1 shows rank 2.
         */
        fun bindInfo(boomRankInfo: BoomRankInfo,index: Int) {
            viewBinding.index.text = "${index + 1}"
            viewBinding.avatar.loadUrlAsyncCore(boomRankInfo.avatar, true)
            viewBinding.name.text = boomRankInfo.nick
            viewBinding.score.text = boomRankInfo.value.toString()
        }
    }

    companion object {
        const val LEVEL_COUNT = 8
        private const val VIEW_TYPE_PAIR = 1
        private const val VIEW_TYPE_SINGLE = 2
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        LogUtil.d("onBindViewHolder","position:$position")
        val boomRankData = items[position]
        // Binds only when the holder type matches the entry kind. Both checks follow
        // getItemViewType.
        boomRankData.boomRankPair?.let {
            if (holder is BoomRankPairViewHolder) {
                holder.bindPair(it)
            }
        }
        boomRankData.boomRankInfo?.let {
            if (holder is BoomRankInfoViewHolder) {
                holder.bindInfo(it,position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Any view type other than VIEW_TYPE_PAIR gets a plain ranking row.
        if (viewType == VIEW_TYPE_PAIR) {
            val inflate = ItemLayoutRankFirstAndDetonatorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BoomRankPairViewHolder(inflate)
        }
        val inflate = RankLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BoomRankInfoViewHolder(inflate)
    }

    override fun getItemCount() = items.size


    override fun getItemViewType(position: Int): Int {
        val boomRankData = items[position]
        return if (boomRankData.boomRankPair != null) {
            VIEW_TYPE_PAIR
        } else {
            VIEW_TYPE_SINGLE
        }
    }
}
