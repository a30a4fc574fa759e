package ixvaria

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivafen.mobile.R
import com.hi.dhl.binding.databind.ViewGroupDataBinding
import app.binding.LayoutIxvaRiaTipsBinding
import app.image.loadImage

class IxvaRiaTipsView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewGroupDataBinding(
        LayoutIxvaRiaTipsBinding::class.java,
        R.layout.layout_mic_apply_tips,
        LayoutInflater.from(getContext())
    )
    private val _binding: LayoutIxvaRiaTipsBinding by binding

    /**
     * url may be null and is passed straight to loadImage for tipsImage.
     */
    fun setupIxvaRiaTipsView(url: String?) {
        loadImage(_binding.tipsImage, url)
    }
}
