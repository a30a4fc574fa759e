/*
 * Holds the log id and day from the log query; either may be null.
 */
package com.mivafen.mobile.model.log

import io.realm.internal.Keep

@Keep
data class LogInfo(
    val logId: Long?,
    val logDay: Int?
)
