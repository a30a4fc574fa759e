/*
 * Displays a numeric ID in one of two forms: plain "ID:" text, or, for a non-zero type, a
 * decorated badge whose left, right and middle drawables depend on that type. Text size and color
 * for the plain form come from styled attributes read once in init. bindNumber switches between
 * the two forms by toggling visibility.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.attrs.AttrIdTable
import app.binding.PrettyNumViewBinding
import com.mivafen.mobile.R

internal class PrettyNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout( context, attrs, defStyle) {

    private val binding = PrettyNumViewBinding.inflateWithParent(LayoutInflater.from(context), this, true)
    private var idTextSize: Float = 0F
    private var idTextColor: Int = 0

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, AttrIdTable.prettyNumView, 0, 0)
        try {
            // index 1: text size, index 0: text color
            idTextSize = ta.getDimension(1, 16F)
            idTextColor = ta.getColor(0, ContextCompat.getColor(context, R.color.white))
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            ta.recycle()
        }

        binding.tvIdNormal.setTextSize(TypedValue.COMPLEX_UNIT_PX, idTextSize)
        binding.tvIdNormal.setTextColor(idTextColor)
    }

    fun bindNumber(erbanId: Long, type: Int?) {
        // Null and 0 both select the plain form. Types 1 to 3 set their own drawable triple. Any
        // other non-zero type shows the badge with the ID but keeps whatever backgrounds the views
        // already had.
        if (type != 0 && type != null) {
            binding.clPrettyNum.visibility = VISIBLE
            binding.tvIdNormal.visibility = GONE
            binding.tvIdPretty.text = erbanId.toString()
            when (type) {
                1 -> {
                    binding.ivPrettyLeft.setBackgroundResource(R.drawable.pretty_num_left_1)
                    binding.ivPrettyRight.setBackgroundResource(R.drawable.pretty_num_right_1)
                    binding.tvIdPretty.setBackgroundResource(R.drawable.pretty_num_content_1)
                }
                2 -> {
                    binding.ivPrettyLeft.setBackgroundResource(R.drawable.pretty_num_left_2)
                    binding.ivPrettyRight.setBackgroundResource(R.drawable.pretty_num_right_2)
                    binding.tvIdPretty.setBackgroundResource(R.drawable.pretty_num_content_2)
                }
                3 -> {
                    binding.ivPrettyLeft.setBackgroundResource(R.drawable.pretty_num_left_3)
                    binding.ivPrettyRight.setBackgroundResource(R.drawable.pretty_num_right_3)
                    binding.tvIdPretty.setBackgroundResource(R.drawable.pretty_num_content_3)
                }
                else -> {

                }
            }
        } else {
            binding.clPrettyNum.visibility = GONE
            binding.tvIdNormal.visibility = VISIBLE
            binding.tvIdNormal.text = "ID:$erbanId"
        }
    }
}
