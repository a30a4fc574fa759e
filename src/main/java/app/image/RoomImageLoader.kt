package app.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Pauses and resumes the image loads of one context. */
class RoomImageLoader private constructor(private val requests: RequestManager) {

    fun pause() = requests.pauseRequests()

    fun resume() = requests.resumeRequests()

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = RoomImageLoader(Glide.with(context))
    }
}
