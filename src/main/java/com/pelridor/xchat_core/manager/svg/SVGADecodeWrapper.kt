/*
 * Collects what decodeFromAssets needs from its init block: the asset name, whether play events
 * are wanted, and handlers for completion, play and error that default to doing nothing.
 */
package com.pelridor.xchat_core.manager.svg

import com.opensource.svgaplayer.SVGAVideoEntity

import java.io.File

/**
reset for anko plugin wrapper

@see [SVGADecodeWrapperKt]
@see [SVGADecodeSVGACallbackKotlinImpl]

 */
class SVGADecodeWrapper {

    internal var decodeOnComplete: (SVGAVideoEntity) -> Unit = {}
    internal var decodeOnPlay: (List<File>) -> Unit = {}
    internal var decodeOnError: (msg: String) -> Unit = {}
    var assetsName: String? = null
    var url: String? = null
    /**
     * Only when this is true does decodeFromAssets hand a play callback to the decoder.
     */
    var onPlay: Boolean = false
    fun onComplete(onComplete: (entity: SVGAVideoEntity) -> Unit) {
        this.decodeOnComplete = onComplete
    }

    fun onError(onError: ((msg: String) -> Unit)) {
        this.decodeOnError = onError
    }

    fun onPlay(onPlay: ((file: List<File>) -> Unit)) {
        this.decodeOnPlay = onPlay
    }

}
