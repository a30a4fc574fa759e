package callback

import com.pelridor.xchat_core.user.bean.DressUpInfo

/** Plays the preview of a mall car. */
fun interface CarCallback {
    fun onPlay(info: DressUpInfo)

    /** A car picked for preview in the mall: played like any other. */
    fun onCarPreview(info: DressUpInfo) = onPlay(info)
}
