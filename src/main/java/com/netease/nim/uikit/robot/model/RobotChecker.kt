/*
 * Identifies the robot account: robotUid renders UID_SYS_MSG as text, and isRobotUid matches an
 * account id against it, returning false for null or empty ids.
 */
package com.netease.nim.uikit.robot.model

import android.text.TextUtils

object RobotChecker {
    private const val UID_SYS_MSG_DEBUG = 10222521

    private const val UID_SYS_MSG = 20000042

    @JvmStatic
    val robotUid: String
        get() {
            return UID_SYS_MSG.toString()
        }

    @JvmStatic
    fun isRobotUid(accid: String?): Boolean {
        return if (TextUtils.isEmpty(accid)) {
            false
        } else robotUid == accid
    }
}
