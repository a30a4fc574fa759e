/*
 * A ConstraintLayout that inflates the mining banner layout into itself when it is built.
 * JvmOverloads lets both XML inflation and code construct it with one to three arguments.
 */
package com.mivafen.mobile.room.avroom.widget.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivafen.mobile.R

class MiningBannerView : ConstraintLayout {
    val view: View

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Because attachToRoot is true, inflate returns the root, so view refers to this layout
        // itself and not to the layout's top element.
        view = LayoutInflater.from(context).inflate(R.layout.layout_banner_mining, this, true)
    }
}
