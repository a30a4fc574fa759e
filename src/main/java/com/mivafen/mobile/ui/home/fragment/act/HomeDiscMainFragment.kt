/*
 * Shows the discover list: on setup it gets HomeDiscoverViewModel, attaches HomeDiscoveryAdapter
 * to a vertical RecyclerView and observes discoverLiveData. Each emission replaces the adapter
 * data when non-null and stops the refresh spinner. Loading starts right away through
 * loadDiscoverDetails and again on each pull-to-refresh, so both paths deliver results through the
 * same observer.
 */
package com.mivafen.mobile.ui.home.fragment.act

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentHomeDiscMainBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.adpater.HomeDiscoveryAdapter
import com.mivafen.mobile.ui.home.viewmodel.HomeDiscoverViewModel
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.ext.dp2px

class HomeDiscMainFragment : BaseFragment() {
    private lateinit var viewModel: HomeDiscoverViewModel
    /**
     * Rebinds from the current root view on every read, so it follows the live view but needs
     * requireView to succeed.
     */
    private val binding: FragmentHomeDiscMainBinding
        get() = FragmentHomeDiscMainBinding.bind(requireView())
    private val adapter by lazy {
        HomeDiscoveryAdapter().apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_home_disc_main
    }

    override fun onFindViews() {
        viewModel = ViewModelProvider(this).get(HomeDiscoverViewModel::class.java)
        // The 10 dp top gap, with clipToPadding off, lets items scroll up through the padded area.
        binding.listLayout.recyclerView.setPadding(0, dp2px(10), 0, 0)
        binding.listLayout.recyclerView.clipToPadding = false
        adapter.lifecycleOwner = viewLifecycleOwner
        binding.listLayout.recyclerView.adapter = adapter
        binding.listLayout.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel.discoverLiveData.observe(viewLifecycleOwner, {
            if (it != null) {
                adapter.setNewData(it)
            }
            // The spinner is cleared even when the value is null, so a null result does not leave
            // it spinning.
            binding.listLayout.refreshLayout.isRefreshing = false
        })
        binding.listLayout.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        viewModel.loadDiscoverDetails()
    }

    private fun refreshData() {
        viewModel.loadDiscoverDetails()
    }

    companion object {
        fun newInstance(): HomeDiscMainFragment {
            return HomeDiscMainFragment()
        }
    }
}
