/*
 * Input filter that blocks an inserted text only when that text is exactly one space character.
 */
package com.mivafen.mobile.ui.example

import android.text.InputFilter
import android.text.Spanned

class NoSpaceInputFilter: InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning null keeps the edit unchanged and "" drops it. A typed " " is removed, but a
        // pasted "a b" passes because the whole source is compared.
        return if (source == null) {
            null
        } else if (source.toString() == " ") {
            ""
        } else {
            null
        }
    }

}
