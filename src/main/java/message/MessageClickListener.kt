package message

import com.mivafen.mobile.room.boom.bean.ActRoomInfo

/**
 * Taps in the room's public messages. The list reports the first block; a room screen handles
 * them under the names of the second, each a no-op unless overridden.
 */
interface MessageClickListener {

    fun onActivityClick(actRoomInfo: ActRoomInfo?) {}

    fun onLinkClick(url: String?) = onWebUrlClick(url)

    /** The report icon: the member's actions, reporting among them. */
    fun onReportClick(uid: Long) = onUserAvatarClick(uid)

    fun onUserClick(uid: Long) = onUserNameClick(uid)

    fun onWebUrlClick(url: String?) {}

    fun onUserAvatarClick(uid: Long) {}

    fun onUserNameClick(uid: Long) {}
}
