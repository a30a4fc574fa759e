/*
 * A tab item whose selected look fades: one 400 ms animator drives the alpha of the second text
 * and the background, from 0 to 1 or from 1 to 0 depending on the selected flag.
 * setSelectedAnimated starts the fade, showSelectedImmediately skips it, and detaching cancels it.
 */
package app.tab

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.MallTabItemBinding

class AnimatedTabView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MallTabItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var selected = false

    /**
     * The listener reads selected on every frame, so the flag must be set before start, which
     * setSelectedAnimated does.
     */
    val anim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            addUpdateListener {
                val fraction = it.animatedValue as Float
                if (selected) {
                    binding.contentTwo.alpha = fraction
                    binding.selectBg.alpha = fraction
                } else {
                    binding.contentTwo.alpha = 1 - fraction
                    binding.selectBg.alpha = 1 - fraction
                }
            }
        }
    }

    val isAnimating: Boolean
        get() = anim.isRunning

    fun setSelectedAnimated(selected: Boolean): Boolean {
        // Returns false and changes nothing while a fade is running or when the state already
        // matches, for example when selecting an already selected tab.
        return if (anim.isRunning || selected == this.selected) {
            false
        } else {
            this.selected = selected
            anim.start()
            true
        }
    }

    fun showSelectedImmediately() {
        selected = true
        binding.contentTwo.alpha = 1f
        binding.selectBg.alpha = 1f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim.cancel()
    }

    /**
     * Sets only the flag; the alphas stay unchanged until the next fade or a call to
     * showSelectedImmediately.
     */
    fun setTabSelected(visible: Boolean) {
        this.selected = visible
    }

    fun setTabText(text: String) {
        binding.contentOne.text = text
        binding.contentTwo.text = text
    }

}
