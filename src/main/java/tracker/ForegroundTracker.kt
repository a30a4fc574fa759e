package tracker

import android.app.Activity
import java.util.Collections
import java.util.WeakHashMap

/** Counts the screens started and not yet stopped, so the app knows it is in the foreground. */
class ForegroundTracker private constructor() {

    private val started = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

    @Synchronized
    fun onActivityStart(activity: Activity?) {
        activity?.let { started += it }
    }

    @Synchronized
    fun onActivityStop(activity: Activity?) {
        activity?.let { started -= it }
    }

    companion object {
        private val lazyInstance by lazy { ForegroundTracker() }

        @JvmStatic
        fun getInstance(): ForegroundTracker = lazyInstance
    }
}
