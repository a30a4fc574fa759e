/*
 * Maps an integer unit code to the suffix string shown after it.
 */
package com.pelridor.xchat_core.user.bean

import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.ext.res.getString

object UserInvitationInfoKey {
    fun mapUnit(unit: Int): String {
        return when (unit) {
            // Units 3, 4 and 9 get no suffix; any other value, such as 1, gets R.string.tian.
            3, 4, 9 -> ""
            else -> getString(R.string.tian)
        }
    }
}
