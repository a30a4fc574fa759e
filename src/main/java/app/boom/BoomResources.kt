/*
 * Maps a 1-based level index to a pair of color resources and an icon resource across seven
 * levels, and names string keys for those levels.
 */
package app.boom

import com.mivafen.mobile.R

object BoomResources {

    val colorPairs = listOf(
        R.color.boom_1_1 to R.color.boom_1_2,
        R.color.boom_2_1 to R.color.boom_2_2,
        R.color.boom_3_1 to R.color.boom_3_2,
        R.color.boom_4_1 to R.color.boom_4_2,
        R.color.boom_5_1 to R.color.boom_5_2,
        R.color.boom_6_1 to R.color.boom_6_2,
        R.color.boom_7_1 to R.color.boom_7_2
    )

    /**
     * Index 1 maps to list position 0. Anything outside 1..7, such as 0 or 8, falls back to the
     * last pair instead of throwing.
     */
    fun getColorPair(index: Int): Pair<Int, Int> {
        if (index < 1 || index > colorPairs.size) return colorPairs.last()
        return colorPairs[index - 1]
    }

    val iconResIds = listOf(
        R.mipmap.boom_1,
        R.mipmap.boom_2,
        R.mipmap.boom_3,
        R.mipmap.boom_4,
        R.mipmap.boom_5,
        R.mipmap.boom_6,
        R.mipmap.boom_7
    )

    /**
     * Follows the same 1-based rule as getColorPair: index 3 gives boom_3, and an out-of-range
     * index gives boom_7.
     */
    fun getIconResId(index: Int): Int {
        if (index < 1 || index > iconResIds.size) return iconResIds.last()
        return iconResIds[index - 1]
    }

    val grade1Key = "grade1"
    val grade2Key = "grade2"
    val grade3Key = "grade3"
    val grade4Key = "grade4"
    val grade5Key = "grade5"
    val grade6Key = "grade6"
    val grade7Key = "grade7"

    private val gradeKeys = listOf(grade1Key, grade2Key, grade3Key, grade4Key, grade5Key, grade6Key, grade7Key)

}
