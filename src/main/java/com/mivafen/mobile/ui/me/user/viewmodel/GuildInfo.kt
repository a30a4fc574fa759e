/*
 * Holds one guild's id, number, name, level and picture addresses, with every field defaulting to
 * zero or an empty string.
 */
package com.mivafen.mobile.ui.me.user.viewmodel

import io.realm.internal.Keep

@Keep
data class GuildInfo(
  val gid: Int = 0,
  val guildUrl: String = "",
  val guildNo: String = "",
  val name: String = "",
  val guildLevel: Int = 0,
  val guildLevelPic: String = "",
  val guildheadwearPic: String = "",
  val guildLevelBg: String = ""
)
