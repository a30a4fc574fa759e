/*
 * Shows an icon above the text, taken from XML attributes together with its pixel width and
 * height; the icon is read and set only once, when the view is built.
 */
package com.mivafen.mobile.ui.me.wallet.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat.getDrawable
import com.mivafen.mobile.R

class CustomTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var drawableWidth = 0
    private var drawableHeight = 0

    init {
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)

        // 属性下标：0 图标，1 高度，2 宽度
        val drawableId = attributeArray.getResourceId(0, 0)
        drawableWidth =
            attributeArray.getDimensionPixelSize(2, 0)
        drawableHeight =
            attributeArray.getDimensionPixelSize(1, 0)
        attributeArray.recycle()

        val drawable: Drawable? = if (drawableId != 0) getDrawable(context, drawableId) else null

        // setCompoundDrawables uses these bounds as they are, so a missing width or height
        // attribute leaves that side at zero and the icon invisible.
        drawable?.setBounds(0, 0, drawableWidth, drawableHeight)

        setCompoundDrawables(null, drawable, null, null)

    }

}
