/*
 * Draws a custom check box from a data-bound layout: the icon and label are read from XML
 * attributes once at construction, and setCheck sets or clears a fixed selected image on a
 * separate overlay view. The unchecked icon stays in place; only the overlay changes with the
 * checked state.
 */
package com.mivafen.mobile.room.avroom.widget.faceu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.AttrIdTable
import app.binding.CheckboxFaceuBinding
import com.mivafen.mobile.R
import com.hi.dhl.binding.databind.ViewGroupDataBinding

class FaceuCheckBox @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
        ConstraintLayout (context, attrs, defStyleAttr) {

    private var icon: Drawable? = null
    private var text: String? = ""
    private var checked = false

    private val _binding: CheckboxFaceuBinding by ViewGroupDataBinding(
        CheckboxFaceuBinding::class.java,
        R.layout.checkbox_faceu,
        LayoutInflater.from(getContext())
    )

    init {
        // 1 and 2 are positions in AttrIdTable.FaceuCheckBox and must follow that array's order.
        val array = context.obtainStyledAttributes(attrs, AttrIdTable.FaceuCheckBox, defStyleAttr, 0)
        icon = array.getDrawable(1)
        text = array.getString(2)
        _binding.uncheckedIcon.setImageDrawable(icon)
        // A missing text attribute yields null and shows as an empty label.
        _binding.textView.text = text ?: ""
        // Recycled only after both values are read, since a TypedArray must not be used after
        // recycling.
        array.recycle()
    }

    fun setCheck(isChecked: Boolean) {
        checked = isChecked
        if (checked) {
            _binding.checkedIcon.setImageResource(R.mipmap.icon_beauty_select)
        } else {
            _binding.checkedIcon.setImageDrawable(null)
        }
    }
}
