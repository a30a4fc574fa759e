package com.mivafen.mobile.utils

import android.text.InputFilter
import android.widget.EditText

object TextInputUtils {
    /** Caps the text of an edit box at maxLength characters, keeping its other filters. */
    @JvmStatic
    fun applyFilters(editText: EditText?, maxLength: Int) {
        editText ?: return
        val others = editText.filters.filterNot { it is InputFilter.LengthFilter }
        editText.filters = (others + InputFilter.LengthFilter(maxLength)).toTypedArray()
    }
}
