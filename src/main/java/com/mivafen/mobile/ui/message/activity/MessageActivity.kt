/*
 * Shows the recent conversations from the NIM SDK in a list, and opens a conversation on tap or
 * shows a delete/sticky menu on long press. A single contactList is filled by an IO query, changed
 * by SDK observers and menu actions, and then re-sorted and pushed to the adapter by refreshUi.
 * The observers are registered in onCreate after the first load starts and unregistered in
 * onDestroy, so they must not outlive the activity. Sticky conversations carry the TOP bit in
 * RecentContact.tag, and the comparator puts them ahead of newer plain ones.
 */
package com.mivafen.mobile.ui.message.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.binding.MessageActivityBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.presenter.message.PrivateChatListPresenter
import com.mivafen.mobile.presenter.message.PrivateChatListView
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.mivafen.mobile.ui.message.adapter.PrivateChatListAdapter
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.common.badger.Badger
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.pelridor.xchat_core.nim.cache.FriendDataCache
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper
import com.pelridor.xchat_core.nim.uinfo.UserInfoObservable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import mvp.BindPresenter
import java.util.Collections

@BindPresenter(PrivateChatListPresenter::class)
class MessageActivity :
        BaseMvpActivity<PrivateChatListView, PrivateChatListPresenter>(),
        PrivateChatListView,
        BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.OnItemClickListener,
        UserInfoObservable.UserInfoObserver {
    /**
     * The first access inflates the layout through BindingInflater and sets it as the content
     * view, so reading binding.toolbar in onCreate is what installs the UI.
     */
    private val binding: MessageActivityBinding by lazy(BindingInflater(this))
    /**
     * The list is filled by the initial load, merges and deletions, and the adapter is given this
     * same instance. The lazy block takes no lock.
     */
    private val contactList: ArrayList<RecentContact> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<RecentContact>(0) }
    private val adapter: PrivateChatListAdapter by lazy(LazyThreadSafetyMode.NONE) { PrivateChatListAdapter(contactList) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        back(binding.toolbar)
        binding.recyclerView.layoutManager = NoBugLinearLayoutManager(this)
        (binding.recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        adapter.onItemLongClickListener = this
        adapter.onItemClickListener = this
        // The load runs on IO and then replaces contactList on the main thread. The observers
        // registered next may already merge updates in before that happens.
        requestMessages()
        registerObservers()
    }

    override fun onDestroy() {
        registerObservers(false)
        super.onDestroy()
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // getOrNull makes a stale or out-of-range position do nothing. Returning true consumes the
        // long press.
        val contact = this.adapter.data.getOrNull(position)
        if (contact != null) {
            showContactMenu(contact)
        }
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val contact = this.adapter.data.getOrNull(position)
        if (contact != null) {
            openSession(contact)
        }
    }

    override fun onUserInfoChanged(accounts: List<String>?) {
        // Only names or avatars changed, so the list is re-sorted and redrawn without recounting
        // the badge.
        refreshUi(false)
    }

    /**
     * If the account is blacklisted the session is never opened, and a toast is shown instead.
     */
    override fun onCheckBlacklist(isBlackList: Boolean, contact: RecentContact?) {
        if (isBlackList) {
            toast(getString(R.string.already_on_blacklist))
        } else if (contact != null) {
            openSession(contact)
        }
    }

    private fun requestMessages() {
        lifecycleScope.launch(Dispatchers.IO) {
            // This is a blocking SDK query, which is why it runs on Dispatchers.IO. The list
            // itself is only touched after switching back to Main.
            val messages = NIMClient.getService(MsgService::class.java).queryRecentContactsBlock()
            withContext(Dispatchers.Main) {
                contactList.clear()
                if (messages != null && messages.isNotEmpty()) {
                    contactList.addAll(messages)
                }
                refreshUi(true)
            }
        }
    }

    /**
     * Each incoming contact replaces any entry with the same contactId and session type, and is
     * then appended. Example: [A, B] merged with [B', C] gives [A, B', C], and refreshUi then
     * sorts it.
     */
    private fun mergeContacts(datas: List<RecentContact>) {
        datas.forEach { data ->
            val index = contactList.indexOfFirst { item ->
                data.contactId == item.contactId && data.sessionType == item.sessionType
            }
            if (index >= 0) {
                contactList.removeAt(index)
            }
            contactList.add(data)
        }
        refreshUi(true)
    }

    /**
     * The flag only decides whether the launcher badge is recomputed, as the sum of every
     * contact's unreadCount. Nothing here scrolls.
     */
    private fun refreshUi(isNeedScrollTop: Boolean) {
        sortContacts(contactList)
        // The list is sorted in place first, so the adapter always receives it already ordered.
        adapter.setNewData(contactList)
        if (contactList.isNotEmpty()) {
            hideStatus()
        } else {
            showNoData(R.mipmap.icon_yu_chat_list_empty, getString(R.string.no_recent_message))
        }
        if (isNeedScrollTop) {
            Badger.updateBadgerCount(contactList.sumOf { it.unreadCount })
        }
    }

    private fun sortContacts(list: List<RecentContact>) {
        if (list.isEmpty()) {
            return
        }
        // Sorts in place with recentComparator, so callers see contactList reordered.
        Collections.sort(list, recentComparator)
    }


    private fun openSession(contact: RecentContact) {
        // Only Team and P2P sessions open. Any other session type is ignored.
        if (contact.sessionType == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(this, contact.contactId)
        } else if (contact.sessionType == SessionTypeEnum.P2P) {
            NimUIKit.startP2PSession(this, contact.contactId)
        }
    }

    private fun showContactMenu(contact: RecentContact) {
        val dialog = CustomAlertDialog(this).apply {
            setTitle(UserInfoHelper.getUserTitleName(contact.contactId, contact.sessionType))

            addItem(getString(R.string.main_msg_list_delete_chatting)) {
                deleteConversation(contact)
            }

            // The label reflects the contact's current TOP bit, so the same item either pins or
            // unpins.
            addItem(getString(if (hasTag(contact, TOP)) R.string.main_msg_list_clear_sticky_on_top else R.string.main_msg_list_sticky_on_top)) {
                toggleSticky(contact)
            }
        }
        dialog.show()
    }

    private fun toggleSticky(contact: RecentContact) {
        // The flag is flipped locally and then saved with updateRecent. refreshUi(false) re-sorts
        // so the row moves at once.
        if (hasTag(contact, TOP)) {
            removeTag(contact, TOP)
        } else {
            addTag(contact, TOP)
        }
        val service = NIMClient.getService(MsgService::class.java)
        service.updateRecent(contact)
        refreshUi(false)
    }

    private fun deleteConversation(contact: RecentContact) {
        val service = NIMClient.getService(MsgService::class.java)
        // Unread count, the recent-contact entry and the message history are all cleared for this
        // contactId and session type.
        service.clearUnreadCount(contact.contactId, contact.sessionType)
        service.deleteRecentContact2(contact.contactId, contact.sessionType)
        service.clearChattingHistory(contact.contactId, contact.sessionType)
        // The list may have changed since the menu opened, so the row is looked up by contact.
        val index = adapter.data.indexOfFirst { TextUtils.equals(it.contactId, contact.contactId) && it.sessionType == contact.sessionType }
        if (index >= 0) {
            adapter.remove(index)
        }
        refreshUi(true)
    }

    private fun addTag(r: RecentContact, t: Long) {
        // Sets bit t and keeps the other tag bits. Example: tag 2 with t = 1 becomes 3.
        val oldTag: Long = r.tag
        r.tag = oldTag or t
    }

    private fun hasTag(r: RecentContact, t: Long): Boolean {
        // This is true only when every bit of t is set. Example: tag 3 with t = 1 is true, and tag
        // 2 is false.
        return r.tag and t == t
    }

    private fun removeTag(r: RecentContact, t: Long) {
        val oldTag: Long = r.tag
        // Clears only the bits of t. Example: tag 3 with t = 1 becomes 2.
        r.tag = oldTag and t.inv()
    }

    private fun notifyItemUpdated(index: Int) {
        adapter.notifyItemChanged(index)
    }

    /**
     * One method handles both directions. The default true registers, and false unregisters every
     * observer and listener added here.
     */
    private fun registerObservers(register: Boolean = true) {
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        service.observeRecentContact(recentContactObserver, register)
        service.observeMsgStatus(messageStatusObserver, register)
        service.observeRecentContactDeleted(recentDeletedObserver, register)

        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataObserver, register)
        if (register) {
            UserInfoHelper.registerObserver(this)
        } else {
            UserInfoHelper.unregisterObserver(this)
        }
    }

    /**
     * 会话窗口的最近联系人列表变化观察者
     */
    private val recentContactObserver = Observer<List<RecentContact>> { recentContacts ->
        mergeContacts(recentContacts)
    }

    /**
     * 消息状态变化的观察者
     */
    private val messageStatusObserver = Observer<IMMessage> { imMessage ->
        val index: Int = indexOfMessage(imMessage.uuid)
        // indexOfMessage returns -1 when no contact's latest message has this uuid, so the range
        // check skips unknown messages.
        if (index in 0 until contactList.size) {
            val contact: RecentContact = contactList[index]
            contact.msgStatus = imMessage.status
            notifyItemUpdated(index)
        }
    }

    /**
     * Sorts by descending tag value, then by descending time, and treats a null side as 0.
     * Example: A (tag 1, time 10) comes before B (tag 0, time 50), and between two untagged
     * contacts time 50 comes before time 10.
     */
    private val recentComparator = Comparator<RecentContact> { lhs, rhs ->
        // 先比较置顶tag
        val lTag = lhs?.tag ?: 0L
        val rTag = rhs?.tag ?: 0L
        val tagDiff = lTag - rTag
        if (tagDiff != 0L) {
            return@Comparator if (tagDiff > 0L) -1 else 1
        } else {
            val lTime = lhs?.time ?: 0L
            val rTime = rhs?.time ?: 0L
            val timeDiff = lTime - rTime
            return@Comparator if (timeDiff == 0L) 0 else if (timeDiff > 0L) -1 else 1
        }
    }


    /**
     * 最近联系人被删除的观察者
     */
    private val recentDeletedObserver = Observer<RecentContact> { data ->
        if (data == null) {
            contactList.clear()
            refreshUi(true)
            return@Observer
        }

        // 查找item,并删除
        var index = -1
        for (i in contactList.indices) {
            val contact: RecentContact = contactList[i]
            // Session types are enum constants, so comparing them by identity matches equal types.
            if (TextUtils.equals(contact.contactId, data.contactId) && contact.sessionType === data.sessionType) {
                index = i
                break
            }
        }

        // A deletion for a contact that is not in the list changes nothing and does not refresh.
        if (index >= 0) {
            contactList.removeAt(index)
            refreshUi(true)
        }
    }

    private fun indexOfMessage(uuid: String): Int {
        // This is a linear scan over contactList in its current sorted order. The result is an
        // index into that list and into the adapter.
        var index = 0
        for (message in contactList) {
            if (TextUtils.equals(message.recentMessageId, uuid)) {
                return index
            }
            ++index
        }
        return -1
    }

    /**
     * Any friend or blacklist change re-sorts and redraws the list without recounting the badge.
     */
    private val friendDataObserver = object : FriendDataCache.FriendDataChangedObserver {
        override fun onAddUserToBlackList(account: MutableList<String>?) {
            refreshUi(false)
        }

        override fun onAddedOrUpdatedFriends(accounts: MutableList<String>?) {
            refreshUi(false)
        }

        override fun onDeletedFriends(accounts: MutableList<String>?) {
            refreshUi(false)
        }

        override fun onRemoveUserFromBlackList(account: MutableList<String>?) {
            refreshUi(false)
        }
    }

    class BindingInflater(private val activity: Activity) : Function0<MessageActivityBinding> {
        /**
         * Calls the binding class's static inflate(LayoutInflater) by reflection, then sets the
         * root as the content view. It serves as the initializer for the lazy binding property.
         */
        override fun invoke(): MessageActivityBinding = MessageActivityBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, activity.layoutInflater)
                .let { it as MessageActivityBinding }
                .also { activity.setContentView(it.root) }
    }

    /**
     * TOP is bit 0 of RecentContact.tag, which the tag helpers and the comparator use.
     */
    companion object {
        // 置顶标记位
        private const val TOP = 1L
    }
}
