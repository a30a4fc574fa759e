/*
 * Maps a CP level to its badge icon. Levels 1 to 6 each have their own icon, and any other value,
 * such as 0 or 7, gets level 1's icon.
 */
package com.mivafen.mobile.ui.me.cp.page

import com.mivafen.mobile.R

object CpLevelIcon {
    fun levelIcon(level: Int): Int {
        return when (level) {
            1 -> R.mipmap.cp_lv_1
            2 -> R.mipmap.cp_lv_2
            3 -> R.mipmap.cp_lv_3
            4 -> R.mipmap.cp_lv_4
            5 -> R.mipmap.cp_lv_5
            6 -> R.mipmap.cp_lv_6
            else -> R.mipmap.cp_lv_1
        }
    }
}
