/*
 * Wraps VAP and SVGA animation playback, plus a plain image fallback, in one FrameLayout. show
 * stores every source it is given, then plays only the first present one in a fixed order: VAP
 * file, VAP URL, VAP asset, SVGA drawable, SVGA URL, SVGA asset, then image URL. Each kind's child
 * view is created on first use and kept afterwards, so a container that switches kinds holds
 * several children at once. Stopping and clearing act on whichever children exist, and detaching
 * from the window clears them.
 */
package com.pelridor.xchat_core.vap

import android.content.Context
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import app.image.loadImageSized

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.ext.release
import com.pelridor.xchat_framework.util.config.BasicConfig

import svga.SvgaLoader

import java.io.File

/**
 * description vap和svga动画播放控件封装
 */
class SvgaVapView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These hold the last sources passed to show; each call overwrites all of them, setting
     * omitted arguments to null.
     */
    private var vapFile: File? = null
    private var vapUrl: String? = null
    private var vapAssetsName: String? = null

    private var svgaDrawable: SVGADrawable? = null
    private var svgaUrl: String? = null
    private var svgaAssetsName: String? = null
    private var imgUrl: String? = null

    /**
     * Target size for SVGA URL and asset loading and for image loading; it is 0 when show is
     * called without sizes.
     */
    private var w: Int = 0
    private var h: Int = 0

    /**
     * Created on first use by addVapView, addSvgaView and loadImageBg respectively, and null until
     * then.
     */
    private var vapView: UrlAnimView? = null
    private var svgaImageView: SVGAImageView? = null
    private var imageView: AppCompatImageView? = null

    fun startPlay(url: String) {

    }

    /**
     * Called from onDetachedFromWindow, so detaching stops VAP playback and releases the SVGA
     * view.
     */
    fun clear() {
        vapView?.stopPlay()
        svgaImageView?.release()
    }

    fun stopAnimation() {
        vapView?.stopPlay()
        svgaImageView?.stopAnimation()
    }

    fun isRunning() = false

    fun show(
            vapFile: File? = null,
            vapUrl: String? = null,
            vapAssetsName: String? = null,
            svgaDrawable: SVGADrawable? = null,
            svgaUrl: String? = null,
            svgaAssetsName: String? = null,
            imgUrl: String? = null,
            w: Int = 0,
            h: Int = 0
    ) {
        this.vapFile = vapFile
        this.vapUrl = vapUrl
        this.vapAssetsName = vapAssetsName

        this.svgaDrawable = svgaDrawable
        this.svgaUrl = svgaUrl
        this.svgaAssetsName = svgaAssetsName

        this.imgUrl = imgUrl
        this.w = w
        this.h = h

        // Empty strings count as absent, so show(vapUrl = "", svgaUrl = "a.svga") plays the SVGA
        // URL, while a file or drawable counts whenever it is non-null.
        if (vapFile != null) {
            playVapByFile(vapFile)
        } else if (!vapUrl.isNullOrEmpty()) {
            playVapByUrl(vapUrl)
        } else if (!vapAssetsName.isNullOrEmpty()) {
            playVapByAssets(vapAssetsName)
        } else if (svgaDrawable != null) {
            playSvgaByDrawable(svgaDrawable)
        } else if (!svgaUrl.isNullOrEmpty()) {
            playSvgaByUrl(svgaUrl, w, h)
        } else if (!svgaAssetsName.isNullOrEmpty()) {
            playSvgaByAssets(svgaAssetsName, w, h)
        } else if (!imgUrl.isNullOrEmpty()) {
            loadImageBg(imgUrl, w, h)
        }

    }

    fun loadImage(url: String?) {
        url?.let {
            show(imgUrl = it, w = 300, h = 300)
        }
    }

    /**
     * The visibility of both children and of this container follows enable, but the SVGA URL is
     * loaded at a fixed 300x300 either way.
     */
    fun loadValue(svgaUrl: String, enable: Boolean = true, layout: StaticLayout? = null) {
        vapView?.visibility = if (enable) View.VISIBLE else View.GONE
        svgaImageView?.visibility = if (enable) View.VISIBLE else View.GONE
        visibility = if (enable) View.VISIBLE else View.GONE

        show(svgaUrl = svgaUrl, w = 300, h = 300)
    }

    private fun playVapByFile(file: File) {
        addVapView()
        vapView?.startPlay(file)
    }

    private fun playVapByUrl(url: String?) {
        addVapView()
        vapView?.startPlay(url)
    }

    private fun playVapByAssets(assets: String) {
        addVapView()
        vapView?.startPlay(BasicConfig.INSTANCE.appContext.assets, assets)
    }


    private fun playSvgaByDrawable(drawable: SVGADrawable?) {
        addSvgaView()
        svgaImageView?.setImageDrawable(drawable)
    }

    private fun playSvgaByUrl(url: String?, width: Int, height: Int) {
        addSvgaView()
        svgaImageView?.loadValue(url, true, width, height)
    }

    private fun playSvgaByAssets(assetsPath: String?, width: Int, height: Int) {
        addSvgaView()
        assetsPath?.takeIf { it.isNotEmpty() }?.let {
            // On success this re-enters show with only the parsed drawable, which resets every
            // other stored source and the size to their defaults; on failure the whole container
            // is hidden.
            SvgaLoader.loadFromAssets(it, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    show(svgaDrawable = SVGADrawable(videoItem))
                }

                override fun onError() {
                    visibility = View.GONE
                    svgaImageView?.visibility = View.GONE
                }

            })
        }
    }

    private fun addVapView() {
        if (vapView == null) {
            // The loop count is set to Int.MAX_VALUE, far above the limit of 1 at or under which
            // UrlAnimView's completion listener stops playback and runs its end block.
            vapView = UrlAnimView(context).apply {
                setLoop(Int.MAX_VALUE)
            }
            addView(vapView)
        }
    }

    private fun addSvgaView() {
        if (svgaImageView == null) {
            svgaImageView?.loops = Int.MAX_VALUE
            svgaImageView = SVGAImageView(context).apply {
                clearsAfterDetached = true
            }.apply {
                clearsAfterStop = true
            }
            addView(svgaImageView)
        }
    }

    private fun releaseVap() {
        vapView?.stopPlay()
        vapView?.visibility = View.GONE
        vapView?.setAnimListener(null)
        removeView(vapView)
    }

    private fun loadImageBg(url: String, width: Int, height: Int) {
        if (imageView == null) {
            imageView = AppCompatImageView(context)
            addView(imageView)
        }

        // Reuses the single image child; each call loads into it at the size passed to show, for
        // example 300x300 from loadImage.
        imageView?.loadImageSized(url, width, height)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
    }
}
