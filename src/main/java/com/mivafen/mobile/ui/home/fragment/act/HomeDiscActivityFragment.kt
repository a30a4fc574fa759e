/*
 * Shows a paged list of activities backed by HomeDiscoverViewModel. Refresh and the first page
 * call loadActivityDetails with no page, and later pages pass currentPage. onFindViews wires up
 * every result stream from the view model to the list, the loading dialog or navigation. A
 * subscribe tap records the row index on the item's actInfo before asking the view model to change
 * it. The result then returns through actInfoLiveData, which updates that row's count and reloads
 * the user's own activities.
 */
package com.mivafen.mobile.ui.home.fragment.act

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.HomeDiscBinding
import app.decoration.HomeDiscoverItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseListFragment
import com.mivafen.mobile.ui.home.adpater.HomeDiscoverActivityAdapter
import com.mivafen.mobile.ui.home.viewmodel.HomeDiscoverViewModel
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import kotlinx.coroutines.launch

class HomeDiscActivityFragment : BaseListFragment<ActListItem>() ,  BaseQuickAdapter.OnItemChildClickListener  {

    companion object {
        fun newInstance(): HomeDiscActivityFragment = HomeDiscActivityFragment()
    }

    /**
     * Binds to requireView() on each read, so it must only be read once the view exists, as in
     * onSetListener.
     */
    private val binding: HomeDiscBinding
        get() = HomeDiscBinding.bind(requireView())
    /**
     * The view model is scoped to the fragment rather than its view, so it survives view
     * recreation.
     */
    private val viewModel: HomeDiscoverViewModel by lazy {
        ViewModelProvider(this)[HomeDiscoverViewModel::class.java]
    }

    override fun initListConfig() {
        recyclerView.addItemDecoration(HomeDiscoverItemDecoration())
    }
    override fun setupExtraListeners() {
        adapter.setOnItemChildClickListener(this)
    }

    override fun startRefresh() {
        viewModel.loadActivityDetails()
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_home_disc_activity
    override fun requestFirstPage() {
        viewModel.loadActivityDetails()
    }

    override fun onLoadData() {
        viewModel.loadActivityDetails(currentPage)
    }

    override fun createAdapter(): HomeDiscoverActivityAdapter {
        return HomeDiscoverActivityAdapter().apply {
            // viewLifecycleOwner is only available while the fragment has a view, so the adapter
            // must be created after the view exists.
            setLifecycleOwner(viewLifecycleOwner)
        }
    }

    override fun onFindViews() {
        super.onFindViews()
        refreshLayout.setColorSchemeResources(R.color.black)
        // Each stream gets its own child coroutine because collect suspends indefinitely and would
        // otherwise block the streams after it.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.actInfoLiveData.observe(viewLifecycleOwner) {
                    dialogManager.dismissLoading()
                    // A position of -1 means no list row is attached, so the adapter is left
                    // alone.
                    if (it.position != -1) {
                        // Reflect the subscription change in the list, then reload the user's own activities
                        if (it.isSub) {
                            // For example, subCount 5 becomes 6 after subscribing, or 4 after
                            // unsubscribing.
                            it.subCount += 1
                        } else {
                            it.subCount -= 1
                        }
                        adapter.notifyItemChanged(it.position)
                        viewModel.refreshMySubscribeAct()
                    }
                }
            }
            launch {
                viewModel.actListLiveData.observe(viewLifecycleOwner) {
                    setData2(it)
                }
            }
            launch {
                // An error only closes the loading dialog opened by onItemChildClick.
                viewModel.errorFlow.collect {
                    dialogManager.dismissLoading()
                }
            }
            launch {
                viewModel.createActFlow.collect {
                    CommonWebViewActivity.start(mContext, BaseUrl.ROOM_ACTIVITY_CREATE)
                }
            }
            launch {
                viewModel.myActFlow.collect {
                    // Copying adapter into a local val allows the smart cast below.
                    val listAdapter = adapter
                    if (listAdapter is HomeDiscoverActivityAdapter) {
                        listAdapter.updateMyActs(it)
                    }
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.tv_sub_status -> {
                (this.adapter.data[position] as DiscActivityHotActData).actInfo.apply {
                    this.position = position
                    viewModel.changeSubscribeStatus(this)
                }
                dialogManager.showLoading()
            }
            // This is the same flow as above, but for rows of type DiscActivityHotEndActData.
            R.id.tv_admin_sub_status -> {
                (this.adapter.data[position] as DiscActivityHotEndActData).actInfo.apply {
                    this.position = position
                    viewModel.changeSubscribeStatus(this)
                }
                dialogManager.showLoading()
            }
        }
    }

    override fun onSetListener() {
        super.onSetListener()
        // binding is read here, after the view exists, as its getter requires.
        binding.btnCreateAct.clickSkip {
            viewModel.createNewAct()
        }
    }



}
