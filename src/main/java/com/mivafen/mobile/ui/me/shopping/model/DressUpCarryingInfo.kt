/*
 * Item row returned by listDressUpInUse. Every field has a default, so rows can be built with
 * missing values, and id is -1 when none is given.
 */
package com.mivafen.mobile.ui.me.shopping.model

import io.realm.internal.Keep

@Keep
data class DressUpCarryingInfo(
        var id: Int = -1,
        var name: String = "",
        var type: Int = 0,
        var picUrl: String? = null,
        var hasVggPic: Boolean = false,
        var vggUrl: String = "",
        var daysRemaining: Int = 0,

        var headwearType: Int = 0,

        var headwearTextColor: String = ""
) {

    /**
     * True only when headwearType is exactly 1, so the default of 0 or any other value gives
     * false.
     */
    fun showNickBySvga(): Boolean {
        return headwearType == 1
    }
}
