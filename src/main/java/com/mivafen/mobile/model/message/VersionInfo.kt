/*
 * Holds one version record from the server and classifies its update status.
 */
package com.mivafen.mobile.model.message

import io.realm.internal.Keep

/**
 * @Description: version info
 */
@Keep
data class VersionInfo(
    val id: Int,
    val os: String,
    val version: String,
    val status: Int = 0,
    val desc: String,
    val app: Any?,
    val downloadUrl: String,
    val createTime: Long
) {
    fun isForce() = status == 2

    /**
     * Status 1 or 2 means an update exists; 2 also forces it.
     */
    fun noUpdate() = status != 1 && status != 2
}
