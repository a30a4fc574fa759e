/*
 * Builds a SVGADecodeWrapper, runs the caller's init block on it, then decodes the named asset
 * with SvgaLoader and routes the parser's completion, error and optional play events to the
 * wrapper's handlers.
 */
package com.pelridor.xchat_core.manager.svg

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import svga.SvgaLoader as SvgaAssetsDecoder

import java.io.File

/**
SVGA Decode Kotlin API extend.
use anko plugin lambda transfer;
only support [decodeFromAssets].

@see [SVGADecodeWrapper]
@see [SVGADecodeSVGACallbackKotlinImpl]

 */
fun decodeFromAssets(init: SVGADecodeWrapper.() -> Unit) {

    val wrapper = SVGADecodeWrapper()
    wrapper.init()
    // A null or empty assetsName skips decoding entirely and reports a fixed message through the
    // error handler instead.
    wrapper.assetsName?.takeIf { it.isNotEmpty() }?.let {
        SvgaAssetsDecoder.decode(it, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                wrapper.decodeOnComplete(videoItem)
            }

            override fun onError() {
                wrapper.decodeOnError("decode assets error.")
            }
        }, if (wrapper.onPlay) object : SVGAParser.PlayCallback {
            override fun onPlay(file: List<File>) {
                wrapper.decodeOnPlay(file)
            }
        } else null)
    } ?: wrapper.decodeOnError("assetsName should not empty.")
}
