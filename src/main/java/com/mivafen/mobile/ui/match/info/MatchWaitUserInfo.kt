/*
 * Serializable record of four user fields, each of which may be null.
 */
package com.mivafen.mobile.ui.match.info

import java.io.Serializable

data class MatchWaitUserInfo(
    val avatar: String?,
    val nick: String?,
    val uid: String?,
    val roomUid: String?
) : Serializable
