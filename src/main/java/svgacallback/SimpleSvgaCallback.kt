package svgacallback

import com.opensource.svgaplayer.SVGACallback

/** An SVGA playback callback that needs only onFinished. */
interface SimpleSvgaCallback : SVGACallback {
    override fun onPause() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
