/*
 * Lists the users the current user follows so that one can be chosen through selectListener. All
 * three load paths (onLazyLoadData, fetchData and onReload) call the presenter's getAttentionList
 * with the current page. The answer arrives in onGetAttentionListResult, which shows the rows or
 * an empty-state text. Tapping a child view of a row reports that user's uid, as a string, and
 * nickname to selectListener. Tapping the row itself opens the user's profile instead.
 */
package com.mivafen.mobile.ui.me.shopping.fragment

import android.view.View
import app.listener.OnUserSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.presenter.shopping.DressUpPresenter
import com.mivafen.mobile.ui.me.shopping.adapter.AttentionGiveGoodsAdapter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.user.bean.AttentionInfo
import mvp.BindPresenter
import app.tab.DressUpView

@BindPresenter(DressUpPresenter::class)
class GiveGoodsAttentionFragment : BaseMvpListFragment<AttentionGiveGoodsAdapter, DressUpView, DressUpPresenter>(),
    DressUpView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Public so the owner can attach it; it is nulled in onDestroyView so no selection is
     * forwarded after the view is gone.
     */
    var selectListener: OnUserSelectListener? = null

    companion object {
        fun newInstance(): GiveGoodsAttentionFragment = GiveGoodsAttentionFragment()
    }

    override fun initListeners() {

        adapter.onItemClickListener = this

        adapter.onItemChildClickListener = this

    }

    override fun onReload() {
        mvpPresenter.getAttentionList(currentPage)
    }


    override fun fetchData() {
        mvpPresenter.getAttentionList(currentPage)
    }

    override fun createAdapter(): AttentionGiveGoodsAdapter {
        return AttentionGiveGoodsAdapter()
    }


    override fun onDestroyView() {
        selectListener = null
        super.onDestroyView()
    }

    override fun onGetAttentionListResult(list: MutableList<AttentionInfo>?) {
        // A null or empty list shows the no-attention text instead of rows.
        showListData(list, getString(R.string.no_attention_user_text))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Ignores the tap when the list is empty, the position is out of range or the item is not
        // an AttentionInfo.
        val data = this.adapter.data.ifEmpty { null } ?: return
        val item = data.getOrNull(position) as? AttentionInfo ?: return
        // The numeric uid is converted to a string before it is passed along with the nickname.
        selectListener?.onUserSelected(item.uid.toString(), item.nick)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val data = this.adapter.data.ifEmpty { null } ?: return
        val item = data.getOrNull(position) as? AttentionInfo ?: return
        UserInfoActivity.start(mContext, item.uid)
    }

    override fun onLazyLoadData() {
        mvpPresenter.getAttentionList(currentPage)
    }
}
