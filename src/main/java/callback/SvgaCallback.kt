package callback

import com.opensource.svgaplayer.SVGACallback

/** An SVGA playback callback that handles only what it overrides. */
abstract class SvgaCallback : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
