/*
 * Shows one user's honor wall entries of the chosen wall type in a three-column grid, fed by
 * UserInfoViewModel. The first onResume requests the list with wallType.type and userId. Each list
 * the view model posts is appended to the adapter, or, when it posts null, the list is hidden and
 * the empty view is shown. The view model's end-of-list flag turns load-more on or off, and each
 * load-more gesture repeats the same request.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseRecyclerViewBinding
import com.mivafen.mobile.ui.me.user.adapter.ItemHonorWallAdapter
import com.mivafen.mobile.ui.me.user.viewmodel.HonorWallInfo
import com.mivafen.mobile.ui.me.user.viewmodel.HonorWallType
import com.mivafen.mobile.ui.me.user.viewmodel.UserInfoViewModel
import com.pelridor.erban.libcommon.base.fragment.BaseSimplifyFragment
import com.pelridor.xchat_core.ext.dp2px

class ItemHonorWallFragment : BaseSimplifyFragment() {

    private lateinit var binding: BaseRecyclerViewBinding
    var userId = 0L

    var wallType: HonorWallType = HonorWallType.HEAD
    val viewModel by lazy { createViewModel() }
    val adapter by lazy { createAdapter() }

    /**
     * The adapter copies wallType only once, on its first access in onViewCreated, so wallType
     * must be set before the view is created.
     */
    private fun createAdapter() = ItemHonorWallAdapter().apply { wallType = this@ItemHonorWallFragment.wallType }

    /**
     * Makes only the first onResume fetch data, so returning to the fragment does not request the
     * list again.
     */
    private var firstResume = true

    /**
     * Holds a reference to the last list that was delivered, so the same object arriving again can
     * be told apart from a new page.
     */
    private var lastHonorList: List<HonorWallInfo>? = null

    private fun bindObservers() {
        binding.swipeRefreshView.setOnLoadMoreListener {
            onRefresh()
        }
        viewModel.honorWall.observe(
            viewLifecycleOwner,
            Observer { handleHonorList(it) }
        )

        viewModel.endOfListFlag.observe(viewLifecycleOwner, Observer {
            updateLoadingState(it)
        })
    }

    private fun onRefresh() {
        viewModel.getHonorWall(wallType.type, userId)
    }

    private fun handleHonorList(honorWallList: List<HonorWallInfo>?) {
        binding.swipeRefreshView.finishLoadMore()
        honorWallList?.let {
            adapter.apply {
                // An empty adapter gets the list as its new data. Otherwise the list is appended
                // unless it is the same object as last time. Example: page A is set, page B is
                // appended, and B delivered again is ignored.
                if (data != null && data.isEmpty()) {
                    setNewData(it)
                } else if (it !== lastHonorList) {
                    addData(it)
                }
            }
            lastHonorList = it
        } ?: run {
            // No data: hide the list and show the fragment's empty view instead
            adapter.apply {
                setNewData(null)
                binding.apply {
                    swipeRefreshView.setVisibility(View.GONE)
                    // Adds the empty view only if it is not already a child, so repeated null
                    // lists do not add it twice.
                    if (rootFrame.indexOfChild(this@ItemHonorWallFragment.emptyView) == -1) {
                        rootFrame.addView(this@ItemHonorWallFragment.emptyView)
                    }
                }
            }
        }
    }

    private fun updateLoadingState(it: Int?) {
        // Values other than these two, including null, leave the load-more state unchanged.
        when (it) {
            UserInfoViewModel.firstTypeValue -> {
                binding.swipeRefreshView.setEnableLoadMore(false)
            }

            UserInfoViewModel.secondTypeValue -> {
                binding.swipeRefreshView.setEnableLoadMore(true)
            }
        }
    }

    private fun createViewModel(): UserInfoViewModel {
        return ViewModelProvider(this).get(UserInfoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BaseRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            viewModel.getHonorWall(wallType.type, userId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvBase.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvBase.adapter = adapter
        binding.rvBase.addItemDecoration(SpaceItemDecoration(spacing = 7.dp2px()))
        bindObservers()
    }

    class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        /**
         * Each side gets half the spacing, so two neighbouring items end up 7dp apart, while the
         * outer edges get 3.5dp.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
        }
    }
}
