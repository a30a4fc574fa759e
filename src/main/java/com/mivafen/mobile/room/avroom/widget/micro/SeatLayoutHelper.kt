/*
 * Picks seat configurations for a room. findSeatByPattern selects a SeatRes from a given list by
 * room pattern, and getSeatLayoutJson returns a fixed JSON layout for a seat count. Each layout is
 * an items array whose entries carry a seat id, x and y coordinates, and a layout size of normal
 * or small. The two functions share no state and may be called in any order. The JSON is a string
 * literal, so the same arguments always return the same text, and the caller must parse it.
 */
package com.mivafen.mobile.room.avroom.widget.micro

import com.pelridor.xchat_core.room.bean.SeatRes

object SeatLayoutHelper {

    /**
     * Returns the first seat in list order whose roomPattern equals the argument. For pattern 1
     * its seatCount must also equal count; for any other pattern, count is ignored. A null or
     * empty list, or no match, gives null. Example: pattern 1, count 4, with seats (pattern 1,
     * count 6) then (pattern 1, count 4), returns the second seat; pattern 2 with count 4 returns
     * the first seat whose pattern is 2, whatever its count.
     */
    fun findSeatByPattern(
        roomPattern: Int,
        count: Int,
        seats: MutableList<SeatRes>?
    ): SeatRes? {
        seats?.forEach {
            // 模式相同；模式为1时还需座位数相同
            if (roomPattern == it.roomPattern && (roomPattern != 1 || count == it.seatCount)) return it
        }
        // Also reached when seats is null, because the ?. skips forEach entirely.
        return null
    }

    /**
     * Count is checked first, and roomPattern only matters when count is 1. For example, count 4
     * with pattern 20 still yields the count-4 layout. Any count other than 1, 4, 5, 6 or 7,
     * including 0 and negatives, gets fifteen normal seats in rows of five at y 12, 37 and 62.
     */
    fun getSeatLayoutJson(roomPattern: Int, count: Int): String {
        return when (count) {
            // For count 1 the pattern sets the grid size. Pattern 10 gives two rows of five normal
            // seats at y 15 and 45, and 15 adds a third row at y 75. Pattern 20 gives four rows of
            // five small seats at y 12, 35, 58 and 81. Any other pattern falls back to the same
            // fifteen items as pattern 15.
            1 -> if (roomPattern == 10) {
                """{"items":[{"id":0,"x":10,"y":15,"layout":"normal"},{"id":1,"x":30,"y":15,"layout":"normal"},{"id":2,"x":50,"y":15,"layout":"normal"},{"id":3,"x":70,"y":15,"layout":"normal"},{"id":4,"x":90,"y":15,"layout":"normal"},{"id":5,"x":10,"y":45,"layout":"normal"},{"id":6,"x":30,"y":45,"layout":"normal"},{"id":7,"x":50,"y":45,"layout":"normal"},{"id":8,"x":70,"y":45,"layout":"normal"},{"id":9,"x":90,"y":45,"layout":"normal"}]}"""
            } else if (roomPattern == 15) {
                """{"items":[{"id":0,"x":10,"y":15,"layout":"normal"},{"id":1,"x":30,"y":15,"layout":"normal"},{"id":2,"x":50,"y":15,"layout":"normal"},{"id":3,"x":70,"y":15,"layout":"normal"},{"id":4,"x":90,"y":15,"layout":"normal"},{"id":5,"x":10,"y":45,"layout":"normal"},{"id":6,"x":30,"y":45,"layout":"normal"},{"id":7,"x":50,"y":45,"layout":"normal"},{"id":8,"x":70,"y":45,"layout":"normal"},{"id":9,"x":90,"y":45,"layout":"normal"},{"id":10,"x":10,"y":75,"layout":"normal"},{"id":11,"x":30,"y":75,"layout":"normal"},{"id":12,"x":50,"y":75,"layout":"normal"},{"id":13,"x":70,"y":75,"layout":"normal"},{"id":14,"x":90,"y":75,"layout":"normal"}]}"""
            } else if (roomPattern == 20) {
                """{"items":[{"id":0,"x":10,"y":12,"layout":"small"},{"id":1,"x":30,"y":12,"layout":"small"},{"id":2,"x":50,"y":12,"layout":"small"},{"id":3,"x":70,"y":12,"layout":"small"},{"id":4,"x":90,"y":12,"layout":"small"},{"id":5,"x":10,"y":35,"layout":"small"},{"id":6,"x":30,"y":35,"layout":"small"},{"id":7,"x":50,"y":35,"layout":"small"},{"id":8,"x":70,"y":35,"layout":"small"},{"id":9,"x":90,"y":35,"layout":"small"},{"id":10,"x":10,"y":58,"layout":"small"},{"id":11,"x":30,"y":58,"layout":"small"},{"id":12,"x":50,"y":58,"layout":"small"},{"id":13,"x":70,"y":58,"layout":"small"},{"id":14,"x":90,"y":58,"layout":"small"},{"id":15,"x":10,"y":81,"layout":"small"},{"id":16,"x":30,"y":81,"layout":"small"},{"id":17,"x":50,"y":81,"layout":"small"},{"id":18,"x":70,"y":81,"layout":"small"},{"id":19,"x":90,"y":81,"layout":"small"}]}"""
            } else {
                "{\"items\":[{\"id\":0,\"x\":10,\"y\":15,\"layout\":\"normal\"},{\"id\":1,\"x\":30,\"y\":15,\"layout\":\"normal\"},{\"id\":2,\"x\":50,\"y\":15,\"layout\":\"normal\"},{\"id\":3,\"x\":70,\"y\":15,\"layout\":\"normal\"},{\"id\":4,\"x\":90,\"y\":15,\"layout\":\"normal\"},{\"id\":5,\"x\":10,\"y\":45,\"layout\":\"normal\"},{\"id\":6,\"x\":30,\"y\":45,\"layout\":\"normal\"},{\"id\":7,\"x\":50,\"y\":45,\"layout\":\"normal\"},{\"id\":8,\"x\":70,\"y\":45,\"layout\":\"normal\"},{\"id\":9,\"x\":90,\"y\":45,\"layout\":\"normal\"},{\"id\":10,\"x\":10,\"y\":75,\"layout\":\"normal\"},{\"id\":11,\"x\":30,\"y\":75,\"layout\":\"normal\"},{\"id\":12,\"x\":50,\"y\":75,\"layout\":\"normal\"},{\"id\":13,\"x\":70,\"y\":75,\"layout\":\"normal\"},{\"id\":14,\"x\":90,\"y\":75,\"layout\":\"normal\"}]}"
            }
            // Count 4 lists ids out of numeric order; only ids 0 and 1 are normal size, side by
            // side at y 16.67, and the other thirteen are small.
            4 -> "{\"items\":[{\"id\":2,\"x\":14,\"y\":20.67,\"layout\":\"small\"},{\"id\":0,\"x\":40,\"y\":16.67,\"layout\":\"normal\"},{\"id\":1,\"x\":60,\"y\":16.67,\"layout\":\"normal\"},{\"id\":3,\"x\":86,\"y\":20.67,\"layout\":\"small\"},{\"id\":8,\"x\":8.33,\"y\":45,\"layout\":\"small\"},{\"id\":4,\"x\":25,\"y\":38,\"layout\":\"small\"},{\"id\":5,\"x\":41.67,\"y\":45,\"layout\":\"small\"},{\"id\":6,\"x\":58.33,\"y\":45,\"layout\":\"small\"},{\"id\":7,\"x\":75,\"y\":38,\"layout\":\"small\"},{\"id\":9,\"x\":91.67,\"y\":45,\"layout\":\"small\"},{\"id\":10,\"x\":14,\"y\":68,\"layout\":\"small\"},{\"id\":11,\"x\":32,\"y\":68,\"layout\":\"small\"},{\"id\":12,\"x\":50,\"y\":68,\"layout\":\"small\"},{\"id\":13,\"x\":68,\"y\":68,\"layout\":\"small\"},{\"id\":14,\"x\":86,\"y\":68,\"layout\":\"small\"}]}"
            // Count 5 uses fifteen small seats in three staggered rows, with id 0 in the middle
            // row at x 50.
            5 -> "{\"items\":[{\"id\":5,\"x\":12,\"y\":20,\"layout\":\"small\"},{\"id\":1,\"x\":30,\"y\":15,\"layout\":\"small\"},{\"id\":14,\"x\":50,\"y\":20,\"layout\":\"small\"},{\"id\":2,\"x\":70,\"y\":15,\"layout\":\"small\"},{\"id\":6,\"x\":88,\"y\":20,\"layout\":\"small\"},{\"id\":7,\"x\":8,\"y\":45,\"layout\":\"small\"},{\"id\":3,\"x\":30,\"y\":40,\"layout\":\"small\"},{\"id\":0,\"x\":50,\"y\":45,\"layout\":\"small\"},{\"id\":4,\"x\":70,\"y\":40,\"layout\":\"small\"},{\"id\":8,\"x\":92,\"y\":45,\"layout\":\"small\"},{\"id\":9,\"x\":12,\"y\":70,\"layout\":\"small\"},{\"id\":10,\"x\":30,\"y\":65,\"layout\":\"small\"},{\"id\":11,\"x\":50,\"y\":70,\"layout\":\"small\"},{\"id\":12,\"x\":70,\"y\":65,\"layout\":\"small\"},{\"id\":13,\"x\":88,\"y\":70,\"layout\":\"small\"}]}"
            // Counts 6 and 7 share one layout in which only id 0 is normal, at x 50 in the top
            // row, and the other fourteen are small.
            6, 7 -> "{\"items\":[{\"id\":1,\"x\":10,\"y\":20,\"layout\":\"small\"},{\"id\":2,\"x\":30,\"y\":20,\"layout\":\"small\"},{\"id\":0,\"x\":50,\"y\":16.67,\"layout\":\"normal\"},{\"id\":3,\"x\":70,\"y\":20,\"layout\":\"small\"},{\"id\":4,\"x\":90,\"y\":20,\"layout\":\"small\"},{\"id\":5,\"x\":10,\"y\":45,\"layout\":\"small\"},{\"id\":6,\"x\":30,\"y\":45,\"layout\":\"small\"},{\"id\":7,\"x\":50,\"y\":45,\"layout\":\"small\"},{\"id\":8,\"x\":70,\"y\":45,\"layout\":\"small\"},{\"id\":9,\"x\":90,\"y\":45,\"layout\":\"small\"},{\"id\":10,\"x\":10,\"y\":70,\"layout\":\"small\"},{\"id\":11,\"x\":30,\"y\":70,\"layout\":\"small\"},{\"id\":12,\"x\":50,\"y\":70,\"layout\":\"small\"},{\"id\":13,\"x\":70,\"y\":70,\"layout\":\"small\"},{\"id\":14,\"x\":90,\"y\":70,\"layout\":\"small\"}]}"
            else -> {
                "{\"items\":[{\"id\":0,\"x\":10,\"y\":12,\"layout\":\"normal\"},{\"id\":1,\"x\":30,\"y\":12,\"layout\":\"normal\"},{\"id\":2,\"x\":50,\"y\":12,\"layout\":\"normal\"},{\"id\":3,\"x\":70,\"y\":12,\"layout\":\"normal\"},{\"id\":4,\"x\":90,\"y\":12,\"layout\":\"normal\"},{\"id\":5,\"x\":10,\"y\":37,\"layout\":\"normal\"},{\"id\":6,\"x\":30,\"y\":37,\"layout\":\"normal\"},{\"id\":7,\"x\":50,\"y\":37,\"layout\":\"normal\"},{\"id\":8,\"x\":70,\"y\":37,\"layout\":\"normal\"},{\"id\":9,\"x\":90,\"y\":37,\"layout\":\"normal\"},{\"id\":10,\"x\":10,\"y\":62,\"layout\":\"normal\"},{\"id\":11,\"x\":30,\"y\":62,\"layout\":\"normal\"},{\"id\":12,\"x\":50,\"y\":62,\"layout\":\"normal\"},{\"id\":13,\"x\":70,\"y\":62,\"layout\":\"normal\"},{\"id\":14,\"x\":90,\"y\":62,\"layout\":\"normal\"}]}"
            }
        }
    }
}
