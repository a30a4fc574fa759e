/*
 * Shows the current user's avatar history as a three-column grid and lets a tap make an entry the
 * avatar. On view setup the user core is asked to refresh the current user's info, and the
 * resulting onRequestUserInfo event fills the list from the view model's userInfo. A tap moves the
 * selection mark, shows loading and asks the view model to update the avatar. The outcome arrives
 * on resultFlow, which either toasts the error or sends the new avatar under
 * KEY_NOTIFY_CHANGE_AVATAR.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrlSizedFlag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseRvListFragment
import com.mivafen.mobile.ui.me.user.viewmodel.AlbumViewModel
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch

class AlbumFragment : BaseRvListFragment<String>() {

    /**
     * Scoped to the activity, so this instance is shared with other fragments that request it from
     * the same activity.
     */
    private val albumViewModel: AlbumViewModel by activityViewModels()

    override fun getViewModel(): AlbumViewModel = albumViewModel

    override fun onBeforeRequest() {
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun collect() {
        super.collect()
        // Tied to the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            albumViewModel.resultFlow.collect {
                if (!it.isSuccess) toast(it.message)
                else this@AlbumFragment.send("KEY_NOTIFY_CHANGE_AVATAR", albumViewModel.avatar)
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 3)
    }

    override fun createAdapter(): AlbumAdapter {
        return AlbumAdapter().apply {
            // Runs when the adapter is created, from whatever userInfo the view model holds then.
            selectCurrentAvatar(this)
            setOnItemClickListener { _, _, position ->
                val old = selectedPosition
                selectedPosition = position
                // Both rows are redrawn so the mark leaves the old cell and appears on the new
                // one.
                notifyItemChanged(old)
                notifyItemChanged(selectedPosition)
                showLoading()
                // The mark moves before the result is known.
                albumViewModel.updateAvatar(data[selectedPosition])
            }
        }
    }

    private fun selectCurrentAvatar(adapter: AlbumAdapter) {
        albumViewModel.userInfo?.avatarHistory?.forEachIndexed { index, s ->
            if (s == albumViewModel.userInfo!!.avatar) {
                adapter.selectedPosition = index
            }
        }
    }

    override fun onFindViews() {
        super.onFindViews()
        recyclerView.addItemDecoration(SpacingDecoration(dp2px(5), 0, false))
        CoreManager.getCore(IUserCore::class.java)
            .requestUserInfo(CoreManager.getCore(IAuthCore::class.java).currentUid)
    }

    @Suppress("UNUSED_PARAMETER")
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(info: UserInfo) {
        albumViewModel.userInfo?.let { setListData(it.avatarHistory) }
    }


    class AlbumAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_album) {

        /**
         * -1 means no cell shows the mark.
         */
        var selectedPosition = -1

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.getView<ImageView>(R.id.iv_avatar)
                .loadUrlSizedFlag(item, R.drawable.album_holder, false)
            // With selectedPosition 2, only the third cell shows the mark.
            helper.setVisible(R.id.iv_avatar_selected, selectedPosition == helper.adapterPosition)
        }
    }
}
