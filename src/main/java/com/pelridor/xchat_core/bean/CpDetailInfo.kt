/*
 * Holds one CP partner's profile, headwear and CP level, image and score; every field may be null.
 */
package com.pelridor.xchat_core.bean

data class CpDetailInfo(
    val uid: Long?,
    val erbanNo: Long?,
    val nick: String?,
    val avatar: String?,
    val headwearUrl: String?,
    val headwearName: String?,
    val hasVggPic: Boolean?,
    val cpLevel: Int?,
    val cpUrl: String?,
    val cpScore: Long?
)
