package guestview

import android.content.Context
import com.mivafen.mobile.room.avroom.widget.micro.VideoGuestMicroView
import java.lang.ref.WeakReference

/**
 * Makes the guest seat view of a video room for the screen given by with(); recycle() lets go
 * of that screen once the view is released.
 */
class GuestViewProvider private constructor() {

    private var contextRef: WeakReference<Context>? = null

    fun with(context: Context): GuestViewProvider {
        contextRef = WeakReference(context)
        return this
    }

    /** Null once the screen is gone or after recycle(). */
    fun obtainGuestView(): VideoGuestMicroView? = contextRef?.get()?.let { VideoGuestMicroView(it) }

    fun recycle() {
        contextRef = null
    }

    companion object {
        private val lazyInstance by lazy { GuestViewProvider() }

        @JvmStatic
        fun getInstance(): GuestViewProvider = lazyInstance
    }
}
