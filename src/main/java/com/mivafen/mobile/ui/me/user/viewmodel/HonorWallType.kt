/*
 * Maps each honor-wall category to a fixed integer type code and a title taken from string
 * resources.
 */
package com.mivafen.mobile.ui.me.user.viewmodel

import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.getString

enum class HonorWallType(val type: Int) {
  CAR(1),
  HEAD(2),
  MEDAL(3),
  GIFT(4);

  /**
   * Looked up again on every read rather than stored, since the enum constants are built only
   * once.
   */
  val title: String
    get() = when (this) {
      CAR -> {
        getString(R.string.s_1115_ride)
      }
      HEAD -> {
        getString(R.string.s_1115_headwear)
      }
      MEDAL -> {
        getString(R.string.s_1115_badge)
      }
      GIFT -> {
        getString(R.string.s_1115_gift)
      }
    }
}
