/*
 * Item view that inflates its binding directly into itself and reads one styled boolean, default
 * false, to choose its width mode; setDoubleWidth can change that mode at any time afterwards.
 */
package com.mivafen.mobile.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.ItemDiscoveryDailyActivityBinding
import widgetattrs.Styleable

class ItemDailyActivity @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var binding: ItemDiscoveryDailyActivityBinding

    init {
        binding = ItemDiscoveryDailyActivityBinding.inflate(LayoutInflater.from(context), this, true)

        // Retrieve custom attributes if defined
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, Styleable.ItemDailyActivity, 0, 0
        )
        // The finally block recycles the typed array even if reading the attribute throws.
        try {
            val useDoubleWidth = typedArray.getBoolean(0, false)
            setDoubleWidth(useDoubleWidth)

        } finally {
            typedArray.recycle()
        }
    }

    fun setDoubleWidth(isDoubleWidth: Boolean) {
        // The placeholder and the country icon are always opposite: double width shows the icon
        // and hides the placeholder, single width does the reverse.
        binding.viewPlaceholder.isVisible = isDoubleWidth.not()
        binding.ivDailyCountryIcon.isVisible = isDoubleWidth
    }
}
