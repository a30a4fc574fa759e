/*
 * Lists missed calls in a paged recycler view and lets the user open the caller's profile, start a
 * private chat, or request a callback. Loading goes through MissCallViewModel.getMissCallList.
 * Callback requests go through sendCallBack, and their outcome arrives on two LiveData observers:
 * callBackTarget for success and callBackResult for errors. On success, the matching rows are
 * flagged so their callback button disappears when they are bound again, and one waiting dialog is
 * shown. Pull-to-refresh is off; reloadMissedCalls clears the list, resets paging and requests
 * data again.
 */
package com.mivafen.mobile.room.avroom.misscall

import activity.ActivityStack
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.MissCallItemBinding
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment
import com.mivafen.mobile.room.avroom.model.MissCallViewModel
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.videocall.doalog.CallBackWaitingDialog
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.TimeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MissCallListFragment : BaseRecyclerviewFragment<MissCallInfo, MissCallItemBinding>() {

    /**
     * Null until onViewCreated; while it is null, callback clicks do nothing and loadData returns
     * null.
     */
    private var viewModel: MissCallViewModel? = null

    private fun sendCallbackRequest(info: MissCallInfo) {
        viewModel?.let {
            it.sendCallBack(info)
        }
    }

    private fun openPrivateChat(info: MissCallInfo) {
        lifecycleScope.launch {
            // Close an already open chat screen and give it time to finish before opening the new session
            ActivityStack.instance.findActivity(PersonalChatActivity::class.java)?.let {
                it.finish()
                delay(200)
            }
            NimUIKit.startP2PSession(requireContext(), info.callUid.toString())
        }
    }

    /**
     * Flags every row with the same caller uid, not only the tapped one, then resets the data so
     * bindItem hides the callback button on each of those rows.
     */
    private fun handleCallbackSuccess(info: MissCallInfo) {
        dataList.forEach {
            if (it.callUid == info.callUid) {
                it.isCallback = true
            }
        }
        setData(dataList)
        showCallbackWaitingDialog(info.avatar)
    }

    private fun startCallback(info: MissCallInfo) {
        sendCallbackRequest(info)
    }

    private fun handleCallbackError(result: ServiceResult<*>) {
        toast(result.message ?: "Error")
    }

    private fun openUserInfo(info: MissCallInfo) {
        UserInfoActivity.start(requireContext(), info.callUid)
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<MissCallItemBinding> {
        return BindingViewHolder(MissCallItemBinding.inflateAttach(layoutInflater, parent, false))
    }

    override fun bindItem(
        holder: BindingViewHolder<MissCallItemBinding>, position: Int, item: MissCallInfo
    ) {
        val binding = holder.binding
        binding.imageAvatar.loadUrlAsyncCore(item.avatar, asCircle = true)
        binding.textCallerName.text = item.nick
        // Rows older than 86,400,000 ms (24 × 60 × 60 × 1000, one day) get the default font color,
        // and newer rows get the highlight color. For example, a call from 25 hours ago is shown
        // in the default color and one from 2 hours ago is highlighted. The time text uses the
        // same format in both cases.
        val currentTime = System.currentTimeMillis()
        val overTime = currentTime - item.createTime
        val isCallTimeOver = overTime > (24 * 60 * 60 * 1000)

        // Once handleCallbackSuccess sets isCallback to true, the row's button stays hidden on
        // every later bind.
        binding.buttonCallback.visibility = if (item.isCallback) View.GONE else View.VISIBLE

        if (isCallTimeOver) {
            binding.textCallTime.text = TimeUtils.getDateTimeString(item.createTime, "MM-dd HH:mm")
            binding.textCallTime.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.default_font_color
                )
            )
        } else {
            binding.textCallTime.text = TimeUtils.getDateTimeString(item.createTime, "MM-dd HH:mm")
            binding.textCallTime.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_text_high_light
                )
            )
        }

        binding.textCallerId.text = item.erbanNo.toString()

        binding.imageAvatar.clickSkip {
            openUserInfo(item)
        }

        binding.buttonChat.clickSkip {
            openPrivateChat(item)
        }

        binding.buttonCallback.clickSkip {
            startCallback(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is assigned and observed before super.onViewCreated, so a load started
        // there by the base class would already find it.
        viewModel = ViewModelProvider(this)[MissCallViewModel::class.java]

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and attach again with the new view.
        viewModel?.callBackResult?.observe(viewLifecycleOwner) {
            handleCallbackError(it)
        }

        viewModel?.callBackTarget?.observe(viewLifecycleOwner) {
            handleCallbackSuccess(it)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun notifyListRefresh() {
        requestData()
    }

    private fun showCallbackWaitingDialog(avatarUrl: String) {
        // The tag lookup stops repeated successes from stacking several waiting dialogs; if one is
        // already showing, no new one is shown.
        val waitingDialog =
            activity?.supportFragmentManager?.findFragmentByTag(VideoRoomMasterDetailFragment.MISS_CALL_CALLBACK_TAG)
        if (waitingDialog == null) {
            val dialog = CallBackWaitingDialog()
            dialog.avatarUrl = avatarUrl
            activity?.supportFragmentManager?.let {
                dialog.show(it, VideoRoomMasterDetailFragment.MISS_CALL_CALLBACK_TAG)
            }
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * page and pageSize are not passed on; every page request calls getMissCallList(false).
     */
    override suspend fun loadData(page: Int, pageSize: Int): ServiceResult<List<MissCallInfo>>? {
        return viewModel?.getMissCallList(false)
    }

    /**
     * Called from MissCallDialog.refreshList. It empties the rows and rewinds currentPage to
     * startPage, so the next request starts again from the first page.
     */
    fun reloadMissedCalls() {
        dataList.clear()
        recyclerView?.adapter?.notifyDataSetChanged()
        currentPage = startPage
        // Reload after the cleared list has been laid out
        recyclerView?.postDelayed({
            notifyListRefresh()
        }, 20)
    }

}
