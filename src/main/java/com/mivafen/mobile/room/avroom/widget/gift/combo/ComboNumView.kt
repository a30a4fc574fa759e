/*
 * Shows a number as a row of digit images after a leading combon_num_x image. setNumber keeps
 * exactly one more ImageView than the number has digits, reusing existing children and adding or
 * trimming at the tail before setting each digit image. Every child is 50 dp high, and
 * onSizeChanged applies that height again.
 */
package com.mivafen.mobile.room.avroom.widget.gift.combo

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.dp2px

class ComboNumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * 50 dp in pixels, computed once in init and used as every child's height.
     */
    val dp50: Int

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        for (i in 0 until childCount) {
            // The cast holds as long as children come only from setNumber, which adds only
            // ImageViews.
            val child = getChildAt(i) as ImageView
            val layoutParams = child.layoutParams
            layoutParams.height = dp50
            child.layoutParams = layoutParams
        }

    }

    init {
        orientation = HORIZONTAL
        dp50 = 50.dp2px()
    }

    fun setNumber(number: Long) {
        LogUtil.d("ComboNumView", "setNumber: $number")
        val mutableList = number.toString().toCharArray()
        // One extra slot for the leading image; 125 has 3 digits, so 4 children.
        val childCount = mutableList.size + 1
        if (this.childCount < childCount) {
            // New views start at the current count; only index 0 gets combon_num_x, and digit
            // slots are filled by the loop below.
            for (i in this.childCount until childCount) {
                val imageView = ImageView(context)
                val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    dp50
                )
                layoutParams.height = dp50
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                if (i == 0) {
                    setDigitImage(imageView, R.mipmap.combon_num_x)
                }
                addView(imageView)
            }
        } else if (this.childCount > childCount) {
            // Trims from the tail; going from 1250 (5 children) to 99 (3) removes 2 views starting
            // at index 3.
            removeViews(childCount, this.childCount - childCount)
        }
        for (i in mutableList.indices) {
            // Digit i goes to child i + 1, right after the leading image.
            val imageView = getChildAt(i + 1) as ImageView
            val id = digitResId(mutableList[i])
            setDigitImage(imageView, id)
        }

    }

    private fun digitResId(digit: Char): Int {
        // Any other character, such as the '-' of a negative number, shows combon_num_0.
        return when (digit) {
            '0' -> R.mipmap.combon_num_0
            '1' -> R.mipmap.combon_num_1
            '2' -> R.mipmap.combon_num_2
            '3' -> R.mipmap.combon_num_3
            '4' -> R.mipmap.combon_num_4
            '5' -> R.mipmap.combon_num_5
            '6' -> R.mipmap.combon_num_6
            '7' -> R.mipmap.combon_num_7
            '8' -> R.mipmap.combon_num_8
            '9' -> R.mipmap.combon_num_9
            else -> R.mipmap.combon_num_0
        }
    }

    private fun setDigitImage(view: ImageView, resId: Int) {
        view.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }
}
