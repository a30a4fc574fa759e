/*
 * Holds one honor-wall entry with its type code, picture, remaining days and count, all with
 * defaults.
 */
package com.mivafen.mobile.ui.me.user.viewmodel

import io.realm.internal.Keep

@Keep
data class HonorWallInfo(
  val id: Int = 0,
  val name: String = "",
  val type: Int = 0,
  val picUrl: String = "",
  val daysRemaining: Int = 0,
  val num: Int = 0
)
