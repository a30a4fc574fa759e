/*
 * Variant of the wealth rank view that, once inflation finishes, hides the background image and
 * lifts the left and right views by giving each a top margin of -28 dp.
 */
package com.mivafen.mobile.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelridor.xchat_core.ext.dp2px

class RankGloryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RankListWealthView(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding.ivBg.visibility = View.GONE
        (_binding.viewLeft.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = dp2px(-28)
            // Reassigning the params makes the view lay out again with the new margin.
            _binding.viewLeft.layoutParams = it
        }
        (_binding.viewRight.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = dp2px(-28)
            _binding.viewRight.layoutParams = it
        }
    }
}
