/*
 * Shows the room list supplied by the view model's follow list, with pull-to-refresh and an
 * empty-state text. onInitData binds the layout and obtains the view model, and onFindViews and
 * onSetListener read both lateinit fields, so onInitData must have run before them. Results arrive
 * through followLiveData and failures through errorFlow. Both paths stop the refresh spinner and
 * switch between the list and the empty text. The needsRefresh flag decides whether onResume
 * fetches: it starts true, loadData clears it, and a login event sets it again.
 */
package com.mivafen.mobile.ui.home.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.adpater.HomeRoomAdapter
import com.mivafen.mobile.ui.home.viewmodel.HomeAudioFollowModel
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_framework.coremanager.CoreEvent
import app.binding.FragmentHomeAudioSellBinding
import kotlinx.coroutines.launch

class HomeSellAudioListFragment: BaseFragment() {
    private lateinit var homeAudioSellAdapter: HomeRoomAdapter
    private lateinit var _binding: FragmentHomeAudioSellBinding
    private lateinit var viewModel: HomeAudioFollowModel
    /**
     * Starts true so the first onResume loads data.
     */
    private var needsRefresh = true

    companion object {
        fun createInstance(): HomeSellAudioListFragment {
            return HomeSellAudioListFragment()
        }
    }

    override fun onInitData() {
        // 初始化
        _binding = FragmentHomeAudioSellBinding.bind(rootView)
        viewModel = ViewModelProvider(this).get(HomeAudioFollowModel::class.java)
    }

    fun loadData() {
        // 加载数据
        viewModel.getFollowList(1, 10,true)


        // The flag is cleared as soon as the request is issued, not when it succeeds, so a failed
        // load is not repeated on later resumes until onLogin sets the flag again.
        needsRefresh = false
    }

    override fun getRootLayoutId(): Int =  R.layout.fragment_home_audio_sell

    override fun onFindViews() {
        super.onFindViews()
        homeAudioSellAdapter = HomeRoomAdapter()
        _binding.baseList.rvBaseList.adapter = homeAudioSellAdapter
        _binding.baseList.rvBaseList.layoutManager = LinearLayoutManager(requireContext())
        _binding.baseList.rvBaseList.setPadding(0, 6.dp2px(),0, 12.dp2px())
        // With clipToPadding off, rows scroll through the 6dp top and 12dp bottom padding instead
        // of being cut off at it.
        _binding.baseList.rvBaseList.clipToPadding = false
    }

    override fun onSetListener() {
        super.onSetListener()


        viewModel.followLiveData.observe(viewLifecycleOwner) {
            // Only null counts as empty here; a non-null but empty list still hides the empty text
            // and shows the list.
            if (it != null) {
                homeAudioSellAdapter.updateRooms(it, requireContext())
                updateEmptyState(false)
            } else {
                updateEmptyState(true)
            }
            _binding.baseList.refreshLayout.isRefreshing = false
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission is treated the same whatever its value. Collection runs in the view
            // lifecycle scope, so it ends when the view is destroyed.
            viewModel.errorFlow.collect {
                _binding.baseList.refreshLayout.isRefreshing = false
                updateEmptyState(true)
            }
        }
        _binding.baseList.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        _binding.tvEmptyData.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the list's layout space while the empty text shows.
        _binding.baseList.rvBaseList.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo) {
        // Only marks the data stale; the actual reload waits for the next onResume.
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("HomeSellAudioListFragment", "onResume ${needsRefresh}")
        if(needsRefresh){
            loadData()
        }
    }
}
