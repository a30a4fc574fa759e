/*
 * Wraps the lucky-bag banner layout in a ConstraintLayout, inflating it once in init and keeping
 * the binding as a public property for reaching its child views.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LayoutBannerLuckyBagBinding

class LuckyBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var bind: LayoutBannerLuckyBagBinding

    init {
        bind =  LayoutBannerLuckyBagBinding.inflateInternal(LayoutInflater.from(context), this, true)
    }

}
