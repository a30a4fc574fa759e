package giftselect

import com.pelridor.xchat_core.gift.GiftInfo

/** What the gift panel reports: a gift to send, or a member tapped to be shown. */
fun interface GiftSelectorListener {

    /** num of giftInfo to receiverUid (or to uids, when several receive it). */
    fun onGiftSelected(giftInfo: GiftInfo, uids: List<Long>?, receiverUid: Long, num: Int)

    fun onMultiMemberSelected(uid: Long) = onGiftUserSelected(uid)

    fun onGiftUserSelected(uid: Long) {}
}
