package live

import android.app.Activity
import java.lang.ref.WeakReference

/** Hosts the current live in one chat screen at a time and keeps that screen's callbacks. */
class LiveManager private constructor() {

    private val callbacks = mutableListOf<LiveCallback>()
    private var host: WeakReference<Activity>? = null

    fun addCallback(callback: LiveCallback) {
        if (callback !in callbacks) callbacks += callback
    }

    fun removeCallback(callback: LiveCallback) {
        callbacks -= callback
    }

    fun attach(activity: Activity) {
        host = WeakReference(activity)
    }

    fun release() {
        host = null
    }

    companion object {
        private val lazyInstance by lazy { LiveManager() }

        @JvmStatic
        fun getInstance(): LiveManager = lazyInstance
    }
}
