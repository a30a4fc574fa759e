/*
 * Handles loads for the level-five views the same way: a parsed animation is assigned, the view is
 * shown and playback starts; an error is only logged.
 */
package com.mivafen.mobile.room.avroom.widget.pk

import android.view.View

import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

internal class  WaveLoadCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.setVideoItem(videoItem)
        view.setVisibility(View.VISIBLE)
        view.startAnimation()
    }

    override fun onError() {
        LogUtil.e("svgaWave onError")
    }
}
