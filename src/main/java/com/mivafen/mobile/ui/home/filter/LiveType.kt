/*
 * Room types used for filtering, each carrying a string resource for its title.
 */
package com.mivafen.mobile.ui.home.filter

import androidx.annotation.StringRes
import com.mivafen.mobile.R

/**
 * 房间类型
 */
enum class LiveType(@StringRes val titleRes: Int) {
    Live(R.string.s_1100_live),

    Call(R.string.s_1100_call),

    All(R.string.s_1100_all);
}
