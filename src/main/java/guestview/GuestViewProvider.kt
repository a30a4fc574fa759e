package guestview

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelridor.erban.libcommon.utils.DensityUtils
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

    /** Null once the screen is gone or after recycle(); the view floats over the screen's content at its top end. */
    fun obtainGuestView(): VideoGuestMicroView? = (contextRef?.get() as? Activity)?.let { activity ->
        VideoGuestMicroView(activity).also {
            val params = FrameLayout.LayoutParams(DensityUtils.dpToPx(activity, 110f), DensityUtils.dpToPx(activity, 160f), Gravity.TOP or Gravity.END)
            params.topMargin = DensityUtils.getStatusBarHeight(activity) + DensityUtils.dpToPx(activity, 80f)
            activity.findViewById<ViewGroup>(android.R.id.content).addView(it, params)
        }
    }

    fun recycle() {
        contextRef = null
    }

    companion object {
        private val lazyInstance by lazy { GuestViewProvider() }

        @JvmStatic
        fun getInstance(): GuestViewProvider = lazyInstance
    }
}
