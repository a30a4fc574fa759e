/*
 * Keeps process-wide mic member state for a room. buildMicMembers rebuilds the member list from
 * the mic queue and marks the caller's own entry as selected, while getSelectedUids collects the
 * uids of items flagged isSelect. Callers get the manager's own mutable lists, so a later build,
 * clear or getSelectedUids call changes what earlier callers hold. The lazy lists use
 * LazyThreadSafetyMode.NONE, so their creation is not synchronised.
 */
package app.room

import android.text.TextUtils
import android.util.SparseArray
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.queue.bean.MicMemberInfo

object MicMemberManager {
    private var ownerUid: Long? = null
    private var selectedMember: MicMemberInfo? = null

    private val selectedUidList: MutableList<Long> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }
    private val micMemberList: MutableList<MicMemberInfo> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }

    @JvmStatic
    fun getSelectedMember() = selectedMember

    /**
     * Unset, zero or negative uids read as null, so after setOwnerUid(0) this returns null.
     */
    @JvmStatic
    fun getOwnerUid() = ownerUid?.takeIf { it > 0 }

    @JvmStatic
    fun getMicMembers(): List<MicMemberInfo> = micMemberList

    @JvmStatic
    fun getSelectedUids(): List<Long> {
        // The same list is emptied and refilled on every call.
        selectedUidList.clear()
        return if (micMemberList.isNotEmpty()) {
            selectedUidList.apply {
                micMemberList.forEach { item ->
                    if (item.isSelect) {
                        add(item.uid)
                    }
                }
            }
        } else {
            selectedUidList
        }
    }

    @JvmStatic
    fun buildMicMembers(
        mMicQueueMemberMap: SparseArray<RoomQueueInfo>,
        myUid: Long,
    ): List<MicMemberInfo> {
        micMemberList.clear()
        selectedMember = null

        // SparseArray indexes run in ascending key order, so members come out sorted by mic
        // position.
        for (i in 0 until mMicQueueMemberMap.size()) {
            val roomQueueInfo = mMicQueueMemberMap.get(mMicQueueMemberMap.keyAt(i))
            val chatRoomMember = roomQueueInfo.mChatRoomMember
            // Entries are skipped when they have no member, an empty account, nick or avatar, or
            // an account that isOwner accepts.
            if (chatRoomMember != null && !TextUtils.isEmpty(chatRoomMember.account) && !TextUtils.isEmpty(
                    chatRoomMember.nick,
                ) && !TextUtils.isEmpty(chatRoomMember.avatar) && !AvRoomDataManager.get()
                    .isOwner(chatRoomMember.account)
            ) {
                val item = MicMemberInfo()
                // A myUid of 0 never selects anything; with myUid 123, the entry whose account is
                // "123" becomes selectedMember.
                if (myUid != 0L && myUid.toString() == chatRoomMember.account) {
                    selectedMember = item
                }

                if (AvRoomDataManager.get().isRoomOwner(chatRoomMember.account)) {
                    item.isRoomOwner = true
                }

                item.nick = chatRoomMember.nick
                item.avatar = chatRoomMember.avatar
                item.micPosition = mMicQueueMemberMap.keyAt(i)
                // account must be a decimal number, because toLong throws NumberFormatException
                // otherwise.
                item.uid = chatRoomMember.account.toLong()
                micMemberList.add(item)
            }
        }

        return micMemberList
    }

    @JvmStatic
    fun clearMicMembers(myUid: Long) {
        micMemberList.clear()
        selectedMember = null
    }

    @JvmStatic
    fun setOwnerUid(uid: Long) {
        ownerUid = uid
    }
}
