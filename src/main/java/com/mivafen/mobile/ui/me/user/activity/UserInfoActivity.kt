package com.mivafen.mobile.ui.me.user.activity

import activity.ActivityStack
import androidx.core.view.isVisible
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.me.user.adapter.CpInfoListAdapter
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.pelridor.erban.databinding.ActivityUserInfoBinding
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.preview.PreviewLiveManage
import kotlinx.coroutines.delay

class UserInfoActivity : BaseClientActivity() {

    private lateinit var _binding: ActivityUserInfoBinding
    private val cpListAdapter = CpInfoListAdapter()
    private var userId = 0L
    private var isChannelJoined = false

    // 离开预览频道并隐藏预览区域
    private val dismissPreviewRunnable = Runnable {
        LogUtil.d(TAG, "flPreview action:leaveChannel")
        PreviewLiveManage.instance.leaveChannel()
        _binding.flPreview.isVisible = false
        _binding.tvPreviewTitle.isVisible = false
        _binding.surfaceViewContainerHolder.gone()
        _binding.spinKit.gone()
    }

    // 预览画面出现后隐藏占位图和加载动画，并取消隐藏预览的任务
    private fun onPreviewStarted() {
        _binding.surfaceViewContainerHolder.gone()
        _binding.spinKit.gone()
        // This cancels only a dismissPreviewRunnable that was posted on flPreview, so the preview
        // is not hidden once it has started.
        _binding.flPreview.removeCallbacks(dismissPreviewRunnable)
    }

    // CP 数据加载失败且列表为空时隐藏 CP 相关视图
    private fun onCpListError() {
        // The CP views are hidden only when the list is empty. A failure after data has loaded
        // keeps the existing CP section.
        if (cpListAdapter.data.isNullOrEmpty()) {
            _binding.clCpLayout.isVisible = false
            _binding.ivCpAvatar.isVisible = false
            _binding.svgaCpHead.isVisible = false
            _binding.ivUserInfoMatchIcon.isVisible = false
            _binding.tvCpRoomEntry.isVisible = false
        }
    }

    // 关闭已打开的私聊页后重新进入与该用户的私聊
    private suspend fun openPersonalChat() {
        // Any open private chat is finished first, and a 200 ms pause follows before a new session
        // with userId is started.
        ActivityStack.getInstance().findActivity(PersonalChatActivity::class.java)?.finish()
        delay(200L)
        // The channel flag is cleared before leaving for the chat screen.
        isChannelJoined = false
        NimUIKit.startP2PSession(this, userId.toString())
    }
}
