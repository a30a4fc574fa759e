/*
 * A dialog built in code: a white vertical panel with a centred title, a one-line input prefilled
 * with prefill (empty when null) and a button. Tapping the button passes the input's current text,
 * possibly empty, to onSubmit and then closes the dialog. hideKeyboard, clearInput and
 * dismissDialog let callers drive the keyboard, the input and closing from outside.
 */
package dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.pelridor.xchat_core.ext.dp2px

/**
 * Asks for an invitation code: a title, an input (prefilled when a code is known) and a button
 * that hands the typed code to onSubmit and closes the dialog.
 */
class InviteCodeDialog(
    context: Context,
    title: String,
    buttonText: String,
    prefill: String?,
    private val onSubmit: (String) -> Unit
) : AppCompatDialog(context) {

    private val input = EditText(context)

    init {
        val padding = 20.dp2px()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
        }
        content.addView(TextView(context).apply {
            text = title
            setTextColor(Color.BLACK)
            textSize = 16f
            gravity = Gravity.CENTER
        })
        input.setSingleLine()
        input.setText(prefill.orEmpty())
        content.addView(input, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        content.addView(Button(context).apply {
            text = buttonText
            setOnClickListener {
                // onSubmit runs before dismiss, so it still sees the dialog open with its input.
                onSubmit(input.text.toString())
                dismiss()
            }
        })
        setContentView(content)
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The input's window token selects which window's keyboard to hide; if the service is
        // unavailable nothing happens.
        imm?.hideSoftInputFromWindow(input.windowToken, 0)
    }

    fun clearInput() = input.setText("")

    fun dismissDialog() = dismiss()
}
