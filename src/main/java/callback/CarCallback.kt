package callback

import com.pelridor.xchat_core.user.bean.SyviNexInfo

/** Plays the preview of a mall car. */
fun interface CarCallback {
    fun onPlay(info: SyviNexInfo)

    /** A car picked for preview in the mall: played like any other. */
    fun onCarPreview(info: SyviNexInfo) = onPlay(info)
}
