/*
 * Shows the user's fans as a paged vertical list, either in full or filtered by a numeric keyword.
 * onCreate gets the view model, and onFindViews starts collecting its three flows before it loads
 * the first page. Both result flows end in onFansLoaded, which sets each fan's friend flag from
 * the IM friend core before showing the rows. Tapping follow either praises the fan directly or,
 * for a friend, opens a confirm dialog whose OK cancels the praise. The praise core's result
 * events then update isMyFriend in place, refresh only the matching rows and close the dialog.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseListFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.me.user.adapter.FansListAdapter
import com.mivafen.mobile.ui.me.user.viewmodel.FriendFollowFansVM
import com.pelridor.xchat_core.im.friend.IIMFriendCore
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.user.bean.FansInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch

class FansListFragment : BaseListFragment<FansInfo>(), InviteInfoView {
    private var keyword: String = ""
    /**
     * Must be set in onCreate before onFindViews observes it or loads data.
     */
    private lateinit var mViewModel: FriendFollowFansVM

    private fun showCancelFollowDialog(uid: String) {
        dialogManager.showConfirmDialog(
            getString(R.string.ensure_cancel_attention),
            true,
            CancelPraiseCallback(
                uid, this
            )
        )
    }

    override fun onFindViews() {
        super.onFindViews()
        observeViewModel()
        onLoadData()
    }

    private fun observeViewModel() {
        // Each collect suspends while its flow is active, so every flow gets its own child
        // coroutine, and all three stop when the view's lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                mViewModel.fansSummary.collect(FansListCollector(this@FansListFragment))
            }
            launch {
                mViewModel.fansList.collect(FansCollector(this@FansListFragment))
            }
            launch {
                mViewModel.errorFlow.collect(ErrorCollector(this@FansListFragment))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(FriendFollowFansVM::class.java)
    }

    internal fun onFansLoaded(fansList: List<FansInfo>?) {
        // map keeps the same FansInfo objects and sets isMyFriend on each, passing uid as a
        // string; for example, if one of three fans is a friend, only that row gets the unfollow
        // dialog. A null list reaches setData2 as null.
        val infoList =
            fansList?.map { fansInfo ->
                fansInfo.apply {
                    isMyFriend =
                        CoreManager.getCore(IIMFriendCore::class.java).isMyFriend("$uid")
                }
            }
        setData2(infoList)
    }

    internal fun onFansError() {
        // After an error the list shows as empty rather than keeping the earlier rows.
        setData2(emptyList())
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getInviteCode(): String = keyword

    override fun onLoadData() {
        // An empty keyword loads the full fan list; any other keyword searches the same page
        // number.
        if (keyword.isNotEmpty()) {
            mViewModel.getFansListSearchInfo(currentPage, keyword)
        } else {
            mViewModel.getFansListInfo(currentPage)
        }
    }

    override fun setInviteCode(text: String?) {
        // Repeating the current value does nothing; a null text when keyword is "" is not equal,
        // so it still refreshes.
        if (keyword == text)
            return
        if (text.isNullOrEmpty()) {
            // Clearing the text goes back to the full list.
            keyword = ""
            refreshData()
        } else if (text.toLongOrNull() != null) {
            // only numeric keywords start a search
            keyword = text
            refreshData()
            requestData(false)
        }
    }

    override fun createAdapter(): FansListAdapter {
        val adapter = FansListAdapter()
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            run {
                // The cast to a nullable type lets a null item end the click without acting.
                val fansInfo = baseAdapter.data[position] as FansInfo? ?: return@run
                UserInfoActivity.start(
                    mContext,
                    fansInfo.uid,
                )
            }
        }
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            run {
                val fansInfo = baseAdapter.data[position] as FansInfo? ?: return@run
                when (view.id) {
                    R.id.iv_avatar -> {
                        // An avatar tap opens the fan's current room if there is one, and
                        // otherwise opens their profile.
                        val roomInfo = fansInfo.userInRoom
                        if (roomInfo == null) {
                            UserInfoActivity.start(
                                mContext,
                                fansInfo.uid,
                            )
                        } else {
                            RoomEntryHelper.openRoomBasic(
                                mContext,
                                roomInfo.uid,
                                roomInfo.type,
                                roomInfo.avatar
                            )
                        }
                    }
                    R.id.tv_follow -> {
                        // Neither branch changes the row here; the row is updated only when the
                        // praise core fires onPraise or onCanceledPraise.
                        if (fansInfo.isMyFriend) {
                            showCancelFollowDialog(fansInfo.uid.toString())
                        } else {
                            CoreManager.getCore(IPraiseCore::class.java)
                                ?.praise(fansInfo.uid.toString())
                        }
                    }
                    R.id.tv_to_find -> {
                        val roomInfo = fansInfo.userInRoom
                        // A fan who is not in a room makes this button do nothing.
                        if (roomInfo != null) {
                            RoomEntryHelper.openRoomBasic(
                                mContext,
                                roomInfo.uid,
                                roomInfo.type,
                                roomInfo.avatar
                            )
                        }
                    }
                }
            }
        }
        return adapter
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likedUid: String) {
        // Every row whose uid string matches is marked as a friend and redrawn on its own, not as
        // a full refresh.
        dismissDialog()
        adapter.data.forEachIndexed { index, fansInfo ->
            with(fansInfo as FansInfo) {
                if (likedUid == this.uid.toString()) {
                    isMyFriend = true
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraiseFaith(message: String?, praiseUid: String) {
        // On a failed praise the list is left unchanged and only the message is shown.
        dismissDialog()
        toast(message)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(uid: String?, isSuccess: Boolean) {
        // Every matching row is set back to not a friend, whatever isSuccess holds.
        dismissDialog()
        adapter.data.forEachIndexed { index, fansInfo ->
            with(fansInfo as FansInfo) {
                if (uid == this.uid.toString()) {
                    isMyFriend = false
                    adapter.notifyItemChanged(index)
                }
            }
        }
        Handler().postDelayed({
            doNothing()
        }, 2000)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraiseFaith(message: String?, cancelUid: String) {
        // On a failed cancel the rows keep their friend flag.
        dismissDialog()
        toast(message)
    }

    companion object {
        fun newInstance() = FansListFragment()

        private fun doNothing() {}
    }

    override fun createLayoutManager() = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}
