package toast

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import com.hjq.xtoast.XToast
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.dp2px

/** A floating tip at the top of an activity that runs onClick when tapped and then goes away. */
object ToastHelper {

    /** Null when the activity is finishing. */
    @JvmStatic
    fun create(activity: Activity, onClick: () -> Unit): XToast<*>? {
        if (activity.isFinishing || activity.isDestroyed) return null
        val text = TextView(activity).apply {
            setText(R.string.bounty_mission_tip)
            setTextColor(android.graphics.Color.WHITE)
            setBackgroundColor(0xCC000000.toInt())
            val padding = 12.dp2px()
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        val toast = XToast<XToast<*>>(activity)
        text.setOnClickListener {
            toast.cancel()
            onClick()
        }
        return toast.setContentView(text)
            .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            .setYOffset(80.dp2px())
    }
}
