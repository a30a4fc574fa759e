/*
 * Shows a user's CP entries as a paged list. loadData fetches each page from CpModel, and
 * filterData pushes dataList into a CpListInfoAdapter. The customAdapter getter builds that
 * adapter and stores it in a field. The getter also passes the adapter userId, cpId and both click
 * callbacks, so these must be set before the base class reads customAdapter. reloadList restarts
 * paging through resetData.
 */
package com.mivafen.mobile.ui.me.cp.page

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.CpListItemBinding
import com.mivafen.mobile.ui.cp.CpInfo
import com.mivafen.mobile.ui.me.cp.adapter.CpListInfoAdapter
import com.mivafen.mobile.ui.me.model.CpModel
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment

class CpListFragment : BaseRecyclerviewFragment<CpInfo, CpListItemBinding>() {
    var userId = 0L
    var cpId = 0L

    /**
     * The ViewModel is created on the first access of cpModel and is scoped to this fragment.
     */
    private val cpModelDelegate = lazy { ViewModelProvider(this).get(CpModel::class.java) }
    private val cpModel by cpModelDelegate

    var onAvatarClick: (CpInfo) -> Unit = {}

    var onItemClick: (CpInfo) -> Unit = {}


    private lateinit var adapter: CpListInfoAdapter

    fun reloadList() {
        resetData()
    }

    /**
     * The adapter shows the page's own rows (dataList), which the base class fills with the filtered page.
     */
    override fun filterData(page: Int, list: ArrayList<CpInfo>): ArrayList<CpInfo> {
        // The adapter field is lateinit, so it throws UninitializedPropertyAccessException if
        // filterData runs before the customAdapter getter.
        adapter.setNewData(dataList)
        return super.filterData(page, list)
    }

    override val customAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder> get() {
        val adapter = CpListInfoAdapter()
        adapter.currentUid= userId
        adapter.partnerUid = cpId

        this.adapter = adapter

        // The callbacks are copied when the getter runs, so reassigning them afterwards does not
        // reach this adapter. onAvatarClick is wired to removal and onItemClick to gifts.
        adapter.onRemoveClick = onAvatarClick
        adapter.onGiftClick = onItemClick

        return adapter
    }

    /**
     * Paging starts at 0, which matches the page-0 special cases in isFullPage and loadData.
     */
    override val startPage = 0
    override fun isRefreshEnabled() = true
    override fun getPageSize() = 10

    override fun isFullPage(it: List<CpInfo>): Boolean {
        return if (currentPage == 0) {
            // On the first page, 9 items (pageSize 10 minus 1) already count as full, so more
            // pages are requested. Later pages use the base rule.
            it.size >= getPageSize() - 1 && isRefreshEnabled()
        } else {
            super.isFullPage(it)
        }
    }

    override suspend fun loadData(page: Int, pageSize: Int): Any? {
        val result = cpModel.fetchCpList(cpId, page, pageSize)
        // the first page is handed on as a new success result over a copy of the data
        if (page == 0) {
            return buildSuccessResult(result.data.toMutableList())
        }
        return result
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CpListItemBinding> {
        return CpListItemBinding.inflate(layoutInflater, parent, false).let {
            BindingViewHolder(it)
        }
    }

    override fun bindItem(holder: BindingViewHolder<CpListItemBinding>, position: Int, info: CpInfo) {
    }
}
