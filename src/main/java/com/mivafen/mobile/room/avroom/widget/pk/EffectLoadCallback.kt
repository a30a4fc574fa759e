/*
 * Receives a parsed SVGA animation for an effect view, assigns it, shows the view and starts
 * playback; a parse failure is only logged and leaves the view as it was.
 */
package com.mivafen.mobile.room.avroom.widget.pk

import android.view.View

import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

internal class EffectLoadCallback(
    private val view: SVGAImageView
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.setVideoItem(videoItem)
        view.visibility = View.VISIBLE
        view.startAnimation()
    }

    override fun onError() {
        LogUtil.e("svgaWave onError")
    }
}
