// Stand-in for VAP 2.0 (not served; MediaCodec + OpenGL renderer): a view that cannot decode the video, but checks the source, reports start, and completes after one second per loop.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This stub never calls onVideoRender. VAP reports each rendered frame through it.
     */
    private var animListener: IAnimListener? = null
    private var fetchResource: IFetchResource? = null
    private var scaleType = ScaleType.FIT_XY
    private var playLoop = 1
    private var playedLoops = 0
    private var running = false
    private val loopEnd = Runnable { onLoopEnd() }

    open fun setAnimListener(animListener: IAnimListener?) {
        this.animListener = animListener
    }

    /**
     * This stub stores the fetcher but never calls it. VAP asks it for the images and texts of a
     * video's mix slots while playing.
     */
    open fun setFetchResource(resourceRequest: IFetchResource?) {
        this.fetchResource = resourceRequest
    }

    open fun setScaleType(type: ScaleType) {
        this.scaleType = type
    }

    /** How many times the video plays; Int.MAX_VALUE plays until stopped. */
    open fun setLoop(playLoop: Int) {
        this.playLoop = playLoop
    }

    open fun isRunning(): Boolean = running

    open fun startPlay(file: File) {
        if (file.isFile) begin() else fail("file not found: ${file.path}")
    }

    open fun startPlay(assetManager: AssetManager, assetsPath: String) {
        val found = try {
            assetManager.open(assetsPath).close()
            true
        } catch (e: Exception) {
            false
        }
        if (found) begin() else fail("asset not found: $assetsPath")
    }

    open fun startPlay(fileContainer: IFileContainer) {
        begin()
    }

    open fun stopPlay() {
        removeCallbacks(loopEnd)
        if (running) {
            running = false
            animListener?.onVideoDestroy()
        }
    }

    private fun begin() {
        removeCallbacks(loopEnd)
        running = true
        playedLoops = 0
        animListener?.onVideoStart()
        postDelayed(loopEnd, LOOP_MS)
    }

    private fun onLoopEnd() {
        if (!running) return
        playedLoops++
        if (playedLoops < playLoop) {
            postDelayed(loopEnd, LOOP_MS)
            return
        }
        running = false
        animListener?.onVideoComplete()
        animListener?.onVideoDestroy()
    }

    private fun fail(message: String) {
        animListener?.onFailed(ERROR_SOURCE, message)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }

    private companion object {
        /** The stand-in cannot read a video's length, so each loop lasts this long. */
        const val LOOP_MS = 1000L
        const val ERROR_SOURCE = 10001
    }
}
