/*
 * Inflates a fixed layout of background, icon and label into this view and fills them once from
 * styleable attributes. The hasSolid flag picks between two background selectors, and setEnabled
 * either re-applies that choice or swaps in a single disabled image.
 */
package com.mivafen.mobile.ui.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttrIdTable
import com.mivafen.mobile.R

class LoginButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivButtonBg: ImageView
    private var ivIcon: ImageView
    private var tvContent: TextView
    /**
     * Public and writable, but a change shows only on the next setEnabled call, which is where it
     * is read again.
     */
    var hasSolid = true

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.button_login_layout, this, true)
        ivButtonBg = view.findViewById(R.id.iv_button_bg)
        ivIcon = view.findViewById(R.id.iv_icon)
        tvContent = view.findViewById(R.id.tv_content)

        // Attributes are read by position in AttrIdTable.LoginButton: index 0 the icon, 1 the
        // solid flag (default true), 2 the label.
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            AttrIdTable.LoginButton, 0, 0
        )

        try {
            val icon = ta.getDrawable(0)
            // Without an icon attribute the icon view keeps whatever the layout gives it.
            if (icon != null) {
                ivIcon.setImageDrawable(icon)
            }
            tvContent.text = ta.getString(2)
            hasSolid = ta.getBoolean(1, true)
            if (hasSolid) {
                ivButtonBg.setImageResource(R.drawable.ic_base_button_login_selector)
            } else {
                ivButtonBg.setImageResource(R.drawable.ic_base_button_login_no_solid_selector)
            }
        } finally {
            // Recycled in finally so the typed array is returned even if a read throws.
            ta.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            if (hasSolid) {
                ivButtonBg.setImageResource(R.drawable.ic_base_button_login_selector)
            } else {
                ivButtonBg.setImageResource(R.drawable.ic_base_button_login_no_solid_selector)
            }
        } else {
            // The disabled image ignores hasSolid; enabling again restores the selector that
            // hasSolid picks.
            ivButtonBg.setImageResource(R.drawable.base_button_enable_icon)
        }
    }
}
