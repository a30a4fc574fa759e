package app.listener

import com.pelridor.xchat_core.gift.GiftInfo

/** A gift cell was tapped. */
fun interface GiftClickListener {
    fun onClick(gift: GiftInfo, position: Int)
}
