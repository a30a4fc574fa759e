/*
 * Keeps process-wide gift selection state: the current GiftType and a count for each integer id,
 * where unset ids read as 0 and reset restores Normal with no counts.
 */
package app.room

import com.mivafen.mobile.room.gift.constants.GiftType

object GiftSelectionState {
    var currentType: GiftType = GiftType.Normal
    private val counts = mutableMapOf<Int, Int>().withDefault { id -> 0 }

    @JvmStatic
    fun getCount(id: Int) = counts.getOrDefault(id, 0)

    @JvmStatic
    fun reset() {
        currentType = GiftType.Normal
        counts.clear()
    }

    @JvmStatic
    fun setCount(id: Int, count: Int) {
        counts[id] = count
    }
}
