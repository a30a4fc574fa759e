/*
 * Builds a single-line, centered, bold StaticLayout for a nickname, of the kind the SVGA helpers
 * bind to the "Type-orange" key.
 */
package com.pelridor.xchat_core.ext

import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.qualerix.library_utils.log.LogUtil

class StaticLayoutUtils {

    companion object {
        fun createStaticLayout(
            nick: String,
            colorValue: String?,
            textSize: Float = 15f
        ): StaticLayout {
            LogUtil.d("createStaticLayout",  "nick:$nick" + " colorValue:$colorValue" )
            val measureText = TextPaint()
            try {
                measureText.textSize = textSize
                measureText.isFakeBoldText = true
                measureText.isAntiAlias = true
                measureText.isSubpixelText = true
                // A null or malformed colorValue throws here and the color falls back to white;
                // the size, bold and antialias settings above stay applied.
                val color = Color.parseColor(colorValue)
                measureText.color = color
            } catch (e: Exception) {
                measureText.color = Color.WHITE
                e.printStackTrace()
            }
            // An Int.MAX_VALUE width keeps the nickname from wrapping, and the layout is limited
            // to one line.
            val build: StaticLayout = StaticLayout.Builder.obtain(
                nick,
                0,
                nick.length,
                measureText,
                Int.MAX_VALUE
            )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setMaxLines(1)
                .build()
            return build
        }
    }
}
