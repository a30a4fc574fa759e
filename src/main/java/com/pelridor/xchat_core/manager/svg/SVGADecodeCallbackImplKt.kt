package com.pelridor.xchat_core.manager.svg

import com.opensource.svgaplayer.SVGAImageView

/**
SVGA Player Anko

@see [setCallback]
@see [SVGADecodeSVGACallbackKotlinImpl]

 */
fun SVGAImageView.setCallback(init: SVGADecodeSVGACallbackKotlinImpl.() -> Unit) {
    // Handlers are set by init before the callback is attached, so the view receives the finished
    // object.
    val callback = SVGADecodeSVGACallbackKotlinImpl()
    callback.init()
    this.setCallback(callback)
}
