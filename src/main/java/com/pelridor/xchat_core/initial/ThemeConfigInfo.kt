/*
 * Holds one theme's settings as an immutable value: background and icon strings, selected and
 * unselected title colours, version, status and timestamps. Every field is nullable, so any of
 * them may be absent, and the class is Serializable so it can go through Java serialization.
 */
package com.pelridor.xchat_core.initial

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ThemeConfigInfo(
    val bottomBackground: String?,
    val createTime: Long?,
    val effectiveVersion: Int?,
    val effectiveVersionNumber: String?,
    val id: Int?,
    val pageBackground: String?,
    val profileBackground: String?,
    val selectedBottomTitleColor: String?,
    val selectedChatIcon: String?,
    val selectedDiscoverIcon: String?,
    val selectedMyIcon: String?,
    val selectedRoomIcon: String?,
    val selectedTopTitleColor: String?,
    val status: Int?,
    val themeName: String?,
    val topBackground: String?,
    val unselectedBottomTitleColor: String?,
    val unselectedChatIcon: String?,
    val unselectedDiscoverIcon: String?,
    val unselectedMyIcon: String?,
    val unselectedRoomIcon: String?,
    val unselectedTopTitleColor: String?,
    val updateTime: Long?
) : Serializable
