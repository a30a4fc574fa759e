/*
 * Trims the editable after each change and then writes the count: a paste that reaches 25
 * characters under a limit of 20 keeps the first 20 and shows 20/20.
 */
package textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/** Keeps an input at most maxLength characters and shows "length/maxLength" in countView. */
class LengthLimitTextWatcher(
    private val input: EditText,
    private val countView: TextView?,
    private val maxLength: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s ?: return
        if (text.length > maxLength) {
            // Deleting calls this watcher again, and that nested call finds the text within the
            // limit, so it only updates the count.
            text.delete(maxLength, text.length)
            input.setSelection(text.length)
        }
        countView?.text = "${text.length}/$maxLength"
    }
}
