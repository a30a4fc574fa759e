package input

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Lets a multi-line input inside a scrolling page scroll its own text: while the text can scroll,
 * the parents may not take the gesture.
 */
class EditTouchListener(private val editText: EditText) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
            v.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        }
        return false
    }
}
