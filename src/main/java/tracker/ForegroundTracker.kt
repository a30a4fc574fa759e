package tracker

import android.app.Activity

/** The video room reports its screen's start and stop here; nothing in the app reads them back. */
class ForegroundTracker private constructor() {

    fun onActivityStart(activity: Activity?) {}

    fun onActivityStop(activity: Activity?) {}

    companion object {
        private val lazyInstance by lazy { ForegroundTracker() }

        @JvmStatic
        fun getInstance(): ForegroundTracker = lazyInstance
    }
}
