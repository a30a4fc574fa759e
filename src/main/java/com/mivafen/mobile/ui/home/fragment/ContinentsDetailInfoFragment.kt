package com.mivafen.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.presenter.home.HomePresenter
import com.mivafen.mobile.presenter.home.IHomeView
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.ui.home.adpater.ContinentsDetailInfoAdapter
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.home.CountryInfo
import mvp.BindPresenter

@BindPresenter(HomePresenter::class)
class ContinentsDetailInfoFragment : BaseMvpListFragment<ContinentsDetailInfoAdapter, IHomeView, HomePresenter>(),
        IHomeView, BaseQuickAdapter.OnItemClickListener {

    private var countryList: ArrayList<CountryInfo>? = null
    private var type = 0

    public override fun isLoadMoreEnabled() = false

    public override fun isRefreshEnabled() = false

    override fun initListeners() {
        adapter.setOnItemClickListener(this)
    }

    override fun loadData() {
        // The first country is dropped before display. Each view gets a fresh copy of the argument
        // list, so the caller's list stays whole and a rebuilt view drops only that first country.
        countryList = arguments?.getParcelableArrayList<CountryInfo>(KEY_COUNTRY_INFO)?.let { ArrayList(it) }
        if (countryList?.isNotEmpty() == true) {
            countryList?.removeAt(0)
        }
        showListData(countryList)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The grid has three countries per row.
        return NoBugGridLayoutManager(mContext, 3)
    }

    override fun setupViews() {
        val paddingDx = DensityUtils.dpToPx(mContext, 6f)
        recyclerView.setPadding(paddingDx, 0, paddingDx, 0)
    }

    override fun createAdapter(): ContinentsDetailInfoAdapter {
        return ContinentsDetailInfoAdapter()
    }

    /**
     * The view's copy of the list is emptied and released before super.onDestroyView. A later
     * loadData reads a new copy.
     */
    override fun onDestroyView() {
        countryList?.clear()
        countryList = null
        super.onDestroyView()
    }

    override fun onInitArguments(bundle: Bundle?) {
        // With no arguments, type falls back to 0. Each view reads its countries in loadData.
        type = bundle?.getInt(TYPE) ?: 0
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isAdapterEmpty())
            return
        var list: List<CountryInfo>? = this.adapter.data
        // An out-of-range position sets list to null. info is then null and no event is sent.
        if (list.isNullOrEmpty() || position < 0 || position > list.size - 1) list = null
        val info = list?.get(position)
        info?.run {
            // The fragment's type is written into the item before it is sent, so receivers of
            // KEY_SELECTED_COUNTRY_CHANGE can tell which tab it came from.
            this.type = this@ContinentsDetailInfoFragment.type
            this@ContinentsDetailInfoFragment.send("KEY_SELECTED_COUNTRY_CHANGE", this)
        }
    }

    companion object {

        private const val KEY_COUNTRY_INFO = "COUNTRY_LIST"
        private const val TYPE = "TYPE"

        fun newInstance(countryList: ArrayList<CountryInfo>, type: Int): ContinentsDetailInfoFragment {
            val fragment = ContinentsDetailInfoFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_COUNTRY_INFO, countryList)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
