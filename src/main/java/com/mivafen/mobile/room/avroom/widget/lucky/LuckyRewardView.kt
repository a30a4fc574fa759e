/*
 * Wraps the lucky-gift banner layout in a ConstraintLayout; init inflates it attached to this
 * view, and the public binding gives access to its children.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LayoutBannerLuckyGiftBinding

class LuckyRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var bind: LayoutBannerLuckyGiftBinding

    init {
        bind = LayoutBannerLuckyGiftBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
