/*
 * A constraint-layout view for a mic-apply tip. It inflates layout_mic_apply_tips through
 * ViewGroupDataBinding and loads a picture into its tipsImage.
 */
package micapply

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivafen.mobile.R
import com.hi.dhl.binding.databind.ViewGroupDataBinding
import app.binding.LayoutMicApplyTipsBinding
import app.image.loadImage

class MicApplyTipsView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewGroupDataBinding(
        LayoutMicApplyTipsBinding::class.java,
        R.layout.layout_mic_apply_tips,
        LayoutInflater.from(getContext())
    )
    /**
     * Reads the binding through the ViewGroupDataBinding delegate, so tipsImage belongs to that
     * inflated layout.
     */
    private val _binding: LayoutMicApplyTipsBinding by binding

    /**
     * url may be null and is passed straight to loadImage for tipsImage.
     */
    fun setupMicApplyTipsView(url: String?) {
        loadImage(_binding.tipsImage, url)
    }
}
