package live

import android.content.Intent

/** What the live shown in a chat screen asks of that screen. */
interface LiveCallback {

    /** isHide false: the live went back to its room, so the chat screen closes. */
    fun onStateChanged(isHide: Boolean)

    fun onStartActivityForResult(intent: Intent, requestCode: Int)
}
