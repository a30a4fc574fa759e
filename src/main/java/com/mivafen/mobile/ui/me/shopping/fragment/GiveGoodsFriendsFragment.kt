/*
 * Lists the current user's friends for picking, working like the attention list but loading
 * through the presenter's getFriendList. Results still arrive through onGetAttentionListResult as
 * AttentionInfo rows and are shown with a no-friends empty text. Child taps on a row pass the uid
 * and nickname to selectListener, and row taps open the user's profile.
 */
package com.mivafen.mobile.ui.me.shopping.fragment

import android.view.View
import app.listener.OnUserSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.presenter.shopping.DressUpPresenter
import com.mivafen.mobile.ui.me.shopping.adapter.FriendsGiveGoodsAdapter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.user.bean.AttentionInfo
import mvp.BindPresenter
import app.tab.DressUpView

@BindPresenter(DressUpPresenter::class)
class GiveGoodsFriendsFragment : BaseMvpListFragment<FriendsGiveGoodsAdapter, DressUpView, DressUpPresenter>(),
    DressUpView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    var selectListener: OnUserSelectListener? = null

    companion object {
        fun newInstance(): GiveGoodsFriendsFragment = GiveGoodsFriendsFragment()
    }

    override fun initListeners() {

        adapter.onItemClickListener = this

        adapter.onItemChildClickListener = this

        // Paging here starts from 0, and each run of initListeners resets it to 0.
        currentPage = 0
    }

    override fun onReload() = onLazyLoadData()

    override fun fetchData() = onLazyLoadData()

    override fun createAdapter(): FriendsGiveGoodsAdapter = FriendsGiveGoodsAdapter()


    override fun onDestroyView() {
        // Dropped together with the view so no selection is forwarded after teardown.
        selectListener = null
        super.onDestroyView()
    }

    override fun onGetAttentionListResult(list: MutableList<AttentionInfo>?) {
        // Only a result that arrives while currentPage is 0 moves it to 1; any other value is left
        // as it is before the rows are shown.
        if (currentPage == 0) currentPage = 1
        showListData(list, getString(R.string.no_frenids_text))

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val data = this.adapter.data.ifEmpty { null } ?: return
        val item = data.getOrNull(position) as? AttentionInfo ?: return
        // Same hand-off as the attention list: uid as a string plus nickname.
        selectListener?.onUserSelected(item.uid.toString(), item.nick)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val data = this.adapter.data.ifEmpty { null } ?: return
        val item = data.getOrNull(position) as? AttentionInfo ?: return
        UserInfoActivity.start(mContext, item.uid)
    }

    override fun onLazyLoadData() {
        mvpPresenter.getFriendList(currentPage)
    }
}
