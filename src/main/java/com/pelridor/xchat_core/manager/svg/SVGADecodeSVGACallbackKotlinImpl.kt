/*
 * Adapts the player's SVGACallback to four nullable lambda properties, so a caller sets only the
 * events it needs; each override forwards its arguments to the matching lambda and does nothing
 * when that lambda is null.
 */
package com.pelridor.xchat_core.manager.svg

import com.opensource.svgaplayer.SVGACallback

/**
reset for anko plugin callback.

@see [SVGADecodeWrapper]
@see [SVGADecodeWrapperKt]

 */
class SVGADecodeSVGACallbackKotlinImpl(
        var onFinished: (() -> Unit)? = null,
        var onPause: (() -> Unit)? = null,
        var onRepeat: (() -> Unit)? = null,
        var onStep: ((frame: Int, percentage: Double) -> Unit)? = null
) : SVGACallback {
    override fun onFinished() {
        onFinished?.invoke()
    }

    override fun onPause() {
        onPause?.invoke()
    }

    override fun onRepeat() {
        onRepeat?.invoke()
    }

    override fun onStep(frame: Int, percentage: Double) {
        onStep?.invoke(frame, percentage)
    }

}
