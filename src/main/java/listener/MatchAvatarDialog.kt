package listener

import com.pelridor.xchat_core.home.HomeRoom

/**
 * The listener of the PK prepare dialogs (start, rule, search, friends, invited). The dialogs
 * report through the calls of the first block; the room screens handle them under the names of
 * the second and third blocks, each a no-op unless overridden. Every dialog call reaches both.
 */
interface MatchAvatarDialog {

    // What the dialogs call.

    fun onRuleClick() = onPrepareRuleClick()

    fun onRandomPk() {
        onStartPkClick()
        onRandomMatch()
    }

    fun onFriendsPk() {
        onFriendPkClick()
        onFriendClick()
    }

    fun onSearch() {
        onSearchPkClick()
        onSearchClick()
    }

    fun onInvite(room: HomeRoom) {
        onPkInviteClick(room)
        onInvitePk(room)
    }

    /** A room picked in the search or friends dialog is invited. */
    fun onRoomSelected(room: HomeRoom) = onInvite(room)

    /** The search dialog was left without a pick: the start panel again. */
    fun onClose() {
        onRandomPkClick()
        onBackToPrepare()
    }

    /** An invitation from room was refused. */
    fun onReject(room: HomeRoom) {
        onRoomCommandClick(room)
        onRejectPk(room)
    }

    /** An invitation from room was accepted. */
    fun onConnect(room: HomeRoom) {
        onInviteRoomClick(room)
        onAcceptPk(room)
    }

    fun onDismiss() {}

    // Handler names of the room PK model.

    fun onPrepareRuleClick() {}

    fun onSearchPkClick() {}

    fun onRandomPkClick() {}

    fun onPkInviteClick(room: HomeRoom) {}

    fun onFriendPkClick() {}

    fun onRoomCommandClick(room: HomeRoom) {}

    fun onInviteRoomClick(room: HomeRoom) {}

    fun onStartPkClick() {}

    // Handler names of the video room host fragment.

    fun onRandomMatch() {}

    fun onFriendClick() {}

    fun onSearchClick() {}

    fun onInvitePk(room: HomeRoom) {}

    fun onBackToPrepare() {}

    fun onRejectPk(room: HomeRoom) {}

    fun onAcceptPk(room: HomeRoom) {}
}
