package com.mivafen.mobile.ui.message.fragment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.binding.MessageFragmentBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.message.PrivateChatListView
import com.mivafen.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter
import com.mivafen.mobile.ui.message.adapter.PrivateChatListAdapter
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.common.badger.Badger
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.initial.ThemeConfigInfo
import com.pelridor.xchat_core.nim.cache.FriendDataCache
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper
import com.pelridor.xchat_core.nim.uinfo.UserInfoObservable
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MessageFragment : BaseFragment(), PrivateChatListView, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener ,
    UserInfoObservable.UserInfoObserver {

    // BaseFragment/BaseMvvmActivity and MvpView both supply these; the class's own ones are used.
    override fun toast(message: String?) = super<BaseFragment>.toast(message)

    override fun toast(resId: Int) = super<BaseFragment>.toast(resId)

    override fun dismissDialog() = super<BaseFragment>.dismissDialog()

    override fun finish() = super<BaseFragment>.finish()
    companion object {
        fun newInstance(): MessageFragment {
            return MessageFragment()
        }
    }

    private val binding by lazy {
        MessageFragmentBinding.bind(requireView())
    }

    private val adapter: PrivateChatListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PrivateChatListAdapter(recentContacts)
    }

    private val recentContacts: ArrayList<RecentContact> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<RecentContact>(0)
    }

    private val recentContactComparator = Comparator { o1: RecentContact?, o2: RecentContact?  ->
        // 先比较置顶tag
        val sticky: Long = (o1?.tag?:0L) - (o2?.tag?:0L)
        if (sticky != 0L) {
            if (sticky > 0L) {
                -1
            } else {
                1
            }
        } else {
            val time = (o1?.time ?: 0L) - (o2?.time ?: 0L)
            if (time == 0L) {
                0
            } else {
                if (time > 0L) {
                    -1
                } else {
                    1
                }
            }
        }
    }

    private val tabInfoList by lazy{
        listOf(
            TabInfo(1, getString(R.string.message)),
        )
    }

    private val msgStatusObserver =
        Observer { message: IMMessage ->
            val index = getItemIndex(message.uuid)
            if (index >= 0 && index < recentContacts.size) {
                recentContacts[index].msgStatus = message.status
                refreshViewHolderByIndex(index)
            }
        }

    private val recentDeletedObserver =  Observer { message: RecentContact? ->
        if (message == null) {
            recentContacts.clear()
            refreshMessages(true)
            return@Observer
        }
        for (item in recentContacts) {
            if (TextUtils.equals(item.contactId, message.contactId)
                && item.sessionType == message.sessionType
            ) {
                recentContacts.remove(item)
                refreshMessages(true)
                break
            }
        }
    }

    private val friendDataObserver = object : FriendDataCache.FriendDataChangedObserver {
        override fun onAddUserToBlackList(account: MutableList<String>?) {
            refreshMessages(false)
        }

        override fun onAddedOrUpdatedFriends(account: MutableList<String>?) {
            refreshMessages(false)
        }

        override fun onDeletedFriends(account: MutableList<String>?) {
            refreshMessages(false)
        }

        override fun onRemoveUserFromBlackList(account: MutableList<String>?) {
            refreshMessages(false)
        }

    }

    private val recentContactObserver = Observer { msg: List<RecentContact> ->
        onRecentContactChanged(msg)
    }

    /**
     * 用新的会话替换列表中相同联系人的旧会话
     */
    private fun onRecentContactChanged(msg: List<RecentContact>) {
        for (item in msg) {
            var index = -1
            for (i in recentContacts.indices) {
                val recent: RecentContact = recentContacts[i]
                if (item.contactId == recent.contactId
                    && item.sessionType == recent.sessionType
                ) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                recentContacts.removeAt(index)
            }
            recentContacts.add(item)
        }
        refreshMessages(true)
    }

    /**
     * 按最近消息id查找会话所在index，找不到返回-1
     */
    private fun getItemIndex(uuid: String): Int {
        var index = 0
        for (item in recentContacts) {
            if (TextUtils.equals(item.recentMessageId, uuid)) {
                return index
            }
            index++
        }
        return -1
    }

    private fun addTag(
        item: RecentContact,
        adder: Long,
    ) {
        item.tag = item.tag or adder
    }

    private fun isTagSet(
        item: RecentContact,
        tag: Long,
    ): Boolean {
        return item.tag and tag == tag
    }

    private fun removeTag(
        item: RecentContact,
        remover: Long,
    ) {
        item.tag = item.tag and remover.inv()
    }

    private fun createNavigator(
        themeConfigInfo: ThemeConfigInfo =
            CoreManager.getCore(IUserCore::class.java).themeConfigInfo,
    ): CommonNavigator {

        val commonNavigator =
            CommonNavigator(requireContext())
        val mIndicatorAdapter =
            HomeIndicatorAdapter(
                mContext,
                tabInfoList,
                0,
            )
        mIndicatorAdapter.applyTheme(themeConfigInfo)
        commonNavigator.adapter = mIndicatorAdapter
        return commonNavigator
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestThemeConfig(themeConfigInfo: ThemeConfigInfo) {
        val newCommonNavigator = createNavigator(themeConfigInfo)
        binding.magicIndicator.setNavigator(newCommonNavigator)
    }

    override fun onUserInfoChanged(accounts: List<String?>?) {
        refreshMessages(false)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val data = this.adapter.data
        if (data.isEmpty() || position < 0 || position >= data.size) {
            return
        }
        val item = data[position]
        item?.let {
            openSession(it)
        }
    }

    /**
     * 打开session
     */
    private fun openSession(item: RecentContact) {
        val contactId = item.contactId
        if (arguments?.getBoolean("room_private_chat") == true) {
            // Inside a room the chat opens in the room's half-screen chat instead of a new screen.
            (activity as? RoomPersonalChatDialog)?.openPersonalChat(contactId)
        } else if (item.sessionType == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(mContext, contactId)
        } else if (item.sessionType == SessionTypeEnum.P2P) {
            NimUIKit.startP2PSession(mContext, contactId)
        }
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ): Boolean {
        val data = this.adapter.data
        if (data.isEmpty() || position < 0 || position >= data.size) {
            return false
        }
        val item = data[position]
        item?.let {
            showLongClickMenu(it)
        }
        return true
    }

    /**
     * 长按菜单操作
     *
     * @param recent       联系人
     */
    private fun showLongClickMenu(
        recent: RecentContact,
    ) {
        val longClickDialog =
            CustomAlertDialog(mContext)
        longClickDialog.apply {
            setTitle(UserInfoHelper.getUserTitleName(recent.contactId, recent.sessionType))
            addItem(getString(R.string.main_msg_list_delete_chatting)) {
                deleteRecentContact(
                    recent,
                )

            }
            addItem(
                if (isTagSet(recent, 1L)) {
                    getString(R.string.main_msg_list_clear_sticky_on_top)
                } else {
                    getString(R.string.main_msg_list_sticky_on_top)
                }
            ) {
                toggleStickyOnTop(recent)
            }
            show()
        }
    }

    private fun refreshMessages(unreadChanged: Boolean) {
        sortRecentContacts(recentContacts)
        adapter.setNewData(recentContacts)
        if (recentContacts.isNotEmpty()) {
            hideStatus()
        } else {
            showNoData(R.mipmap.icon_yu_chat_list_empty, getString(R.string.no_recent_message))
        }
        if (unreadChanged) {
            var count = 0
            for(item in recentContacts) {
                count+=item.unreadCount
            }
            Badger.updateBadgerCount(count)
        }
    }

    /**
     * 刷新单条消息
     */
    private fun refreshViewHolderByIndex(index: Int) {
        adapter.notifyItemChanged(index)
    }

    private fun registerObservers(register: Boolean = true) {
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        service.observeRecentContact(recentContactObserver, register)
        service.observeMsgStatus(msgStatusObserver, register)
        service.observeRecentContactDeleted(recentDeletedObserver, register)
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataObserver, register)
        if (register) {
            UserInfoHelper.registerObserver(this)
        } else {
            UserInfoHelper.unregisterObserver(this)
        }
    }

    private fun requestMessages() {
        lifecycleScope.launch(Dispatchers.IO){
            val messages =  NIMClient.getService(MsgService::class.java).queryRecentContactsBlock()
            withContext(Dispatchers.Main){
                recentContacts.clear()
                messages?.isNotEmpty()?.let {
                    recentContacts.addAll(messages)
                }
                refreshMessages(true)
            }
        }
    }

    /**
     * 删除会话
     */
    private fun deleteRecentContact(
        recent: RecentContact,
    ) {
        val service = NIMClient.getService(MsgService::class.java)
        service.clearUnreadCount(recent.contactId, recent.sessionType)
        service.deleteRecentContact2(recent.contactId, recent.sessionType)
        service.clearChattingHistory(recent.contactId, recent.sessionType)
        val data = adapter.data
        val pos = data.indexOfFirst {
            TextUtils.equals(it?.contactId, recent.contactId) && it?.sessionType == recent.sessionType
        }
        if (pos >= 0) {
            adapter.remove(pos)
        }
        refreshMessages(true)
    }

    private fun toggleStickyOnTop (item: RecentContact) {
        // tag 的第 1 位表示置顶
        if (isTagSet(item, 1L)) {
            removeTag(item, 1L)
        } else {
            addTag(item, 1L)
        }
        val service = NIMClient.getService(MsgService::class.java)
        service.updateRecent(item)
        refreshMessages(false)
    }

    private fun sortRecentContacts(list: List<RecentContact>) {
        if (list.isEmpty()) {
            return
        }
        Collections.sort(list, recentContactComparator)
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_message

    override fun onFindViews() {
        super.onFindViews()
        val mCommonNavigator = createNavigator()
        binding.magicIndicator.setNavigator(mCommonNavigator)
        fixTitleBar(binding.magicIndicator)
        // init recycler view
        binding.recyclerView.apply {
            addItemDecoration(SpacingDecoration(0, 4.dp2px(), false))
            layoutManager = NoBugLinearLayoutManager(mContext)
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            setHasFixedSize(true)
            adapter = this@MessageFragment.adapter
        }
        adapter.apply {
            onItemLongClickListener = this@MessageFragment
            onItemClickListener = this@MessageFragment
        }
        requestMessages()
        registerObservers()
    }

    override fun onCheckBlacklist(blacklist: Boolean, item: RecentContact?) {
        if (blacklist) {
            toast(getString(R.string.already_on_blacklist))
        } else {
            item?.let {
                openSession(it)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            requestMessages()
        }
    }

    override fun onDestroyView() {
        registerObservers(false)
        super.onDestroyView()
    }

}
