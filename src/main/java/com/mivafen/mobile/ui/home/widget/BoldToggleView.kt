/*
 * Tab title that draws its text bold while selected and in the default typeface otherwise; with a
 * null titlePaint both callbacks do nothing.
 */
package com.mivafen.mobile.ui.home.widget

import android.content.Context
import android.graphics.Typeface
import tabtitle.TabTitleView

class BoldToggleView(context: Context) : TabTitleView(context) {

    override fun onDeselected(index: Int, totalCount: Int) {
        titlePaint?.typeface = Typeface.DEFAULT
    }

    override fun onSelected(index: Int, totalCount: Int) {
        titlePaint?.typeface = Typeface.DEFAULT_BOLD
    }
}
