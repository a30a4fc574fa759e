/*
 * Holds one autofill entry's accepted types, optional on-screen bounds and fill callback, and
 * defines equality and hashing over all three fields, so two nodes match only when each field
 * matches.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package autofill

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.geometry.Rect

class AutofillNode {
    /**
     * Must be assigned before equals or hashCode runs, because both read it and an unset lateinit
     * property throws.
     */
    lateinit var autofillTypes: List<AutofillType>

    var boundingBox: Rect? = null

    var onFill: ((String) -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillNode) return false

        if (autofillTypes != other.autofillTypes) return false
        if (boundingBox != other.boundingBox) return false
        if (onFill != other.onFill) return false

        return true
    }

    override fun hashCode(): Int {
        var result = autofillTypes.hashCode()
        result = 31 * result + (boundingBox?.hashCode() ?: 0)
        result = 31 * result + (onFill?.hashCode() ?: 0)
        return result
    }

    companion object
}
