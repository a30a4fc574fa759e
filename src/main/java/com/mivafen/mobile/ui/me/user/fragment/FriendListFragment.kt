/*
 * Shows a paged friend list and, once a numeric code is set, a filtered search of it, both loaded
 * through FriendFollowFansVM. The view model is created in onCreate. onFindViews then starts
 * collecting its result and error flows before it sends the first request, so each response
 * reaches setData2. Taps on an item open a profile, the room the friend is in, or a private chat.
 */
package com.mivafen.mobile.ui.me.user.fragment

import activity.ActivityStack
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseListFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.me.user.adapter.FriendListAdapter
import com.mivafen.mobile.ui.me.user.viewmodel.FriendFollowFansVM
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.pelridor.xchat_core.share.ShareMemberInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 朋友
 */
class FriendListFragment : BaseListFragment<ShareMemberInfo>(), InviteInfoView {
    /**
     * Numeric search code set through setInviteCode; an empty value means the plain friend list is
     * loaded.
     */
    private var keyword = ""

    companion object {
        fun newInstance(): FriendListFragment {
            return FriendListFragment()
        }
    }

    /**
     * Assigned in onCreate; onFindViews and onLoadData read it and need it already set.
     */
    private lateinit var mViewModel: FriendFollowFansVM
    override fun createAdapter(): FriendListAdapter {
        val adapter = FriendListAdapter()
        adapter.setOnItemClickListener { baseAdapter, _, i ->
            val info = baseAdapter.data[i] as ShareMemberInfo? ?: return@setOnItemClickListener
            UserInfoActivity.start(mContext, info.uid)
        }
        adapter.setOnItemChildClickListener { baseAdapter, view, i ->
            val member = baseAdapter.data[i] as ShareMemberInfo? ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_avatar -> {
                    // An avatar tap opens the friend's room when userInRoom is set and falls back
                    // to the profile otherwise.
                    val roomInfo = member.userInRoom
                    if (roomInfo == null) {
                        UserInfoActivity.start(mContext, member.uid)
                        return@setOnItemChildClickListener
                    }
                    RoomEntryHelper.openRoom(mContext, roomInfo.uid, roomInfo.type, roomInfo.avatar)
                }
                R.id.tv_news -> {
                    lifecycleScope.launch {
                        // Close an already open private chat before starting the new session
                        val activity =
                            ActivityStack.getInstance()
                                .findActivity(PersonalChatActivity::class.java)
                        activity?.finish()
                        // The pause gives the finished chat activity time to close before the new
                        // session opens; delay suspends without blocking the main thread.
                        delay(200)
                        NimUIKit.startP2PSession(mContext, member.uid.toString())
                    }

                }
                R.id.tv_to_find -> {
                    // Unlike the avatar, this button does nothing for a friend who is not in a
                    // room.
                    val roomInfo = member.userInRoom ?: return@setOnItemChildClickListener
                    RoomEntryHelper.openRoom(mContext, roomInfo.uid, roomInfo.type, roomInfo.avatar)
                }
            }
        }
        return adapter
    }

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    override fun onFindViews() {
        super.onFindViews()
        collect()
        onLoadData()
    }

    /**
     * A non-empty keyword sends every page load, the first one included, to the search call with
     * the same currentPage.
     */
    override fun onLoadData() {
        if (keyword.isNotEmpty()) {
            mViewModel.getFriendFunListInfo(currentPage, 1, keyword)
        } else {
            mViewModel.getFriendListInfo(currentPage)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun collect() {
        // Scoped to the view lifecycle, so both collectors stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                mViewModel.friendList.collect {
                    setData2(it)
                }
            }
            launch {
                mViewModel.errorFlow.collect {
                    // Any error clears the list instead of keeping old rows.
                    setData2(emptyList())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(FriendFollowFansVM::class.java)
    }

    override fun getInviteCode(): String = keyword

    /**
     * Only numeric codes are taken: "42" sets the keyword and reloads, "" or null clears it and
     * reloads, and "ab" is ignored so the old keyword stays. Passing the current value again does
     * nothing.
     */
    override fun setInviteCode(code: String?) {
        if (keyword != code) {
            if (code.isNullOrEmpty()) {
                keyword = ""
                refreshData()
            } else if (code.toIntOrNull() != null) {
                keyword = code
                refreshData()
                requestData(false)
            }
        }
    }
}
