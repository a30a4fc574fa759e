/*
 * A FrameLayout that wraps one tag view and exposes a checked state to drawables. While checked,
 * onCreateDrawableState adds android:state_checked to its state array, so state-list drawables on
 * this view change appearance. setChecked refreshes the drawable state only when the value
 * actually changes. tagView returns the first child, or null when there are no children.
 */
package tagflow

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class TagView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun mergeStates(baseState: IntArray, extraState: IntArray): IntArray {
            return View.mergeDrawableStates(baseState, extraState)
        }
    }

    private var checked = false
    private val checkedState = intArrayOf(android.R.attr.state_checked)

    fun isChecked(): Boolean {
        return checked
    }

    val tagView: View?
        get() = getChildAt(0)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because mergeDrawableStates writes the checked state into the
        // existing array and needs room for it.
        val states: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) {
            // The return value can be ignored because mergeDrawableStates changes states in place
            // and returns that same array.
            mergeStates(states, checkedState)
        }
        return states
    }

    fun setChecked(checked: Boolean) {
        // Skipping an unchanged value avoids rebuilding the drawable state for no reason.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }
}
