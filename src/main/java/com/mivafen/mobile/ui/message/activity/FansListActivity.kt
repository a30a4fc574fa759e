/*
 * Shows a paged list of fans backed by UserRelationViewModel. The list wrapper asks for a page
 * through refreshOrLoadMore, the view model loads it, and its fans LiveData fills the wrapper by
 * page. Tapping a row opens that user's profile, and tapping a child view toggles friendship; a
 * later friend-state change redraws the list. _binding is assigned only in setContentView, so
 * initiate relies on that running first.
 */
package com.mivafen.mobile.ui.message.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.base.BaseMvvmActivity
import com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel
import com.pelridor.xchat_core.user.bean.FansInfo
import com.pelridor.xchat_core.wrapper.ItemListViewWrapperDelegate
import app.binding.ActivityFansListBinding

class FansListActivity : BaseMvvmActivity(), ItemListViewWrapperDelegate<FansInfo> {

    private val viewModel by lazy {
        ViewModelProvider(this).get(UserRelationViewModel::class.java)
    }

    private lateinit var _binding: ActivityFansListBinding
    private lateinit var _itemListViewWrapper: FansListWrapper

    override fun initiate() {
        _binding.toolbar.apply {
            tvTitle.paint.isFakeBoldText = true
            back(_binding.toolbar)
        }

        _itemListViewWrapper = FansListWrapper(this, _binding.root)
        _itemListViewWrapper._itemListViewWrapperDelegate = this
        // The first page is requested before the observers are attached; LiveData hands its latest
        // value to an observer once it is attached, so a result that arrives first is still shown.
        _itemListViewWrapper.doLoadNextPageData()

        viewModel._fansList.observe(
            this,
            Observer { fansInfoList: List<FansInfo> ->
                _itemListViewWrapper.fillInItemsByPageIndex(fansInfoList)
            })


        viewModel._uiState.observe(
            this,
            Observer(
                UiStateObserver(this)
            )
        )

        // 好友状态变化时刷新列表
        viewModel._fansListFriendState.observe(
            this,
            Observer { isFriend: Boolean ->
                _itemListViewWrapper.notifyItemRangeChanged()
            })

    }

    override fun refreshOrLoadMore(pageIndex: Int) {
        viewModel.getFansList(pageIndex)
    }

    override fun listViewControllerOnItemSelected(item: FansInfo, position: Int) {
        UserInfoActivity.start(this, item.uid)
    }

    override fun listViewControllerOnItemChildSelected(
        item: FansInfo,
        position: Int,
        view: View?,
    ) {

        // The toggle is chosen from the item's current isMyFriend value; the list is redrawn only
        // when _fansListFriendState emits.
        if (item.isMyFriend) {
            //  取消与TA成为好友
            viewModel.cancelPraise(item.uid)
        } else {
            //  与TA成为好友
            viewModel.praised(item.uid)
        }
    }

    override fun setContentView(): View {
        _binding = ActivityFansListBinding.inflate(layoutInflater)
        return _binding.root
    }

}
