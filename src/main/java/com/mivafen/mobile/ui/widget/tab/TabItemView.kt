/*
 * Vertical LinearLayout built in code: a 24dp icon above an 11sp centred label. setTab stores the
 * two icon resource ids, and setSelected re-picks the icon after each selection change. The label
 * colour follows the selected state through the ColorStateList from setTextColors.
 */
package com.mivafen.mobile.ui.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * One bottom tab: an icon over a label. The icon is a state-list drawable or a pair of icons;
 * selection switches between them.
 */
class TabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = AppCompatImageView(context)
    private val labelView = AppCompatTextView(context)
    /**
     * 0 means no icon resource has been given.
     */
    @DrawableRes
    private var normalIcon = 0
    @DrawableRes
    private var selectedIcon = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(iconView, LayoutParams(size, size))
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        labelView.gravity = Gravity.CENTER
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTab(text: CharSequence, @DrawableRes normalIcon: Int, @DrawableRes selectedIcon: Int) {
        labelView.text = text
        this.normalIcon = normalIcon
        this.selectedIcon = selectedIcon
        // Applies the icon at once, so a tab that is already selected gets its selected icon.
        updateIcon()
    }

    fun setTextColors(normalColor: Int, selectedColor: Int) {
        // The state_selected entry must come first, because ColorStateList uses the first matching
        // state set. The empty set matches every state, so placed first it would hide the selected
        // colour.
        labelView.setTextColor(
            android.content.res.ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(selectedColor, normalColor)
            )
        )
    }

    override fun setSelected(selected: Boolean) {
        // super runs first, so isSelected already holds the new value when updateIcon reads it.
        super.setSelected(selected)
        updateIcon()
    }

    private fun updateIcon() {
        // When selectedIcon is 0, normalIcon is kept even when selected, so one state-list
        // drawable can cover both states. If both ids are 0, the image is left unchanged.
        val icon = if (isSelected && selectedIcon != 0) selectedIcon else normalIcon
        if (icon != 0) iconView.setImageResource(icon)
    }
}
