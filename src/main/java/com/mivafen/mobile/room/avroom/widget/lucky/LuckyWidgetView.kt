/*
 * Inflates the room level upgrade banner layout into this ConstraintLayout as soon as the view is
 * constructed, and exposes the generated binding through bind for callers to fill in.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LayoutBannerRoomLevelUpgradeBinding

class LuckyWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var bind: LayoutBannerRoomLevelUpgradeBinding

    init {
        bind = LayoutBannerRoomLevelUpgradeBinding.inflateWithGroup(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}
