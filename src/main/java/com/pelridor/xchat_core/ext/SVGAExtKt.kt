/*
 * Loads remote SVGA animations into an SVGAImageView through SvgaLoader, and hides, reloads or
 * resumes them depending on the request. The public helpers compare the requested URL with the
 * view's tag. A new URL, or a view with no drawable, starts a load. The same URL with content only
 * shows the view and restarts playback. A disabled or empty request hides the view. The tag holds
 * the latest requested URL, so a completion for an older URL is dropped. release detaches the
 * callback and clears the video item and drawable.
 */
@file:JvmName("SVGAExtKt")

package com.pelridor.xchat_core.ext

import android.text.StaticLayout
import android.view.View
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import svga.SvgaLoader
import java.lang.ref.WeakReference

// Tag that tells a pending load to drop its result instead of showing it
const val STOP_LOADING = "STOP_LOADING"

private fun load(
    svgaImageView: SVGAImageView,
    remoteUrl: String,
    width: Int,
    height: Int,
    text: StaticLayout? = null
) {
    // onComplete compares this tag with its own URL. Example: request A sets tag A, then request B
    // sets tag B; when A finishes, the tag is B, so A's video is discarded.
    svgaImageView.tag = remoteUrl
    // onComplete and onError go through this reference before changing the view; if it yields
    // null, the result is only logged.
    val viewWeakReference = WeakReference(svgaImageView)
    SvgaLoader.load(
        remoteUrl,
        object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (svgaImageView.tag != remoteUrl) {
                    LogUtil.d("SVGAImageView loadValue", "remoteUrl:${remoteUrl} is stopLoad")
                    // The view is hidden only when the tag is STOP_LOADING; if the tag is another
                    // URL, the view is left for that newer load.
                    if (svgaImageView.tag == STOP_LOADING) {
                        svgaImageView.visibility = View.GONE
                    }
                    return
                }
                viewWeakReference.get()?.let {
                    it.visibility = View.VISIBLE
                    // With a StaticLayout, the video is wrapped in an SVGADrawable so the text can
                    // be bound to the "Type-orange" key; without one, the video item is set
                    // directly.
                    text?.let { staticLayout ->
                        val svgaDrawable = SVGADrawable(videoItem)
                        svgaDrawable.dynamicItem.setDynamicText(
                            staticLayout,
                            "Type-orange"
                        )
                        it.setImageDrawable(svgaDrawable)
                    } ?: let { _ ->
                        it.setVideoItem(videoItem)
                    }
                    it.startAnimation()
                } ?: let {
                    LogUtil.d("SVGAImageView loadValue", "viewWeakReference is null")
                }
            }

            // The tag is not checked here, so any failed request hides the view and stops
            // playback.
            override fun onError() {
                viewWeakReference.get()?.let {
                    it.visibility = View.GONE
                    it.stopAnimation()
                    it.clearAnimation()
                }
            }
        },
        null,
        width,
        height
    )
}

/**
 * The receiver is not used. A disabled or empty request hides the view but leaves the tag
 * unchanged, unlike the SVGAImageView variant, which writes STOP_LOADING.
 */
fun Any.loadByListValue(
    view: SVGAImageView?,
    remoteUrl: String?,
    enable: Boolean = false,
    width: Int = 150,
    height: Int = 150,
    text: StaticLayout? = null
) {
    view ?: return
    when {
        !enable || remoteUrl.isNullOrEmpty() -> {
            view.visibility = View.GONE
            view.stopAnimation()
            view.clearAnimation()
        }
        remoteUrl != view.tag -> {
            load(view, remoteUrl, width, height, text)
        }
        // Same URL but no drawable means a load is still running, has failed, or release ran; a
        // repeat call here starts another load for that URL.
        view.drawable == null -> {
            load(view, remoteUrl, width, height, text)
        }
        else -> {
            view.visibility = View.VISIBLE
            if (!view.isAnimating) {
                view.startAnimation()
            }
        }
    }
}

/**
 * The tag is kept, so the next call with the same URL reaches the drawable-null branch and loads
 * again.
 */
fun SVGAImageView?.release() {
    this ?: return
    callback = null
    setVideoItem(null)
    clear()
    stopAnimation()
    clearAnimation()
    setImageDrawable(null)
}

/**
 * Unlike load, this applies the result without comparing the tag, and it reaches the view directly
 * rather than through a weak reference.
 */
private fun loadSvga(
    svgaImageView: SVGAImageView,
    url: String,
    width: Int,
    height: Int,
    text: StaticLayout? = null,
) {
    svgaImageView.tag = url
    SvgaLoader.load(
        url,
        object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView.visibility = View.VISIBLE
                text?.let {
                    val svgaDrawable = SVGADrawable(videoItem)
                    svgaDrawable.dynamicItem.setDynamicText(it, "Type-orange")
                    svgaImageView.setImageDrawable(svgaDrawable)
                } ?: let {
                    svgaImageView.setVideoItem(videoItem)
                }
                svgaImageView.startAnimation()
            }

            override fun onError() {
                LogUtil.d("SVGAImageView loadValue", "error")
                svgaImageView.visibility = View.GONE
                svgaImageView.stopAnimation()
                svgaImageView.clearAnimation()
            }
        },
        null,
        width,
        height
    )
}

/**
 * Same branching as the Any variant, with isAutoPlay as the switch; the view is made visible again
 * only when it is not already animating.
 */
fun SVGAImageView?.loadValue(
    url: String?,
    isAutoPlay: Boolean = false,
    width: Int = 150,
    height: Int = 150,
    staticLayout: StaticLayout? = null,
) {
    val view = this ?: return
    when {
        !isAutoPlay || url.isNullOrEmpty() -> {
            view.visibility = View.GONE
            view.stopAnimation()
            view.clearAnimation()
        }
        url != view.tag -> {
            load(view, url, width, height, staticLayout)
        }
        view.drawable == null -> {
            load(view, url, width, height, staticLayout)
        }
        else -> {
            if (!view.isAnimating) {
                view.visibility = View.VISIBLE
                view.startAnimation()
            }
        }
    }
}

fun SVGAImageView?.loadByListValue(
    remoteUrl: String?,
    enable: Boolean = false,
    width: Int = 150,
    height: Int = 150,
    text: StaticLayout? = null
) {
    val view = this ?: return
    if (!enable || remoteUrl.isNullOrEmpty()) {
        // Writing STOP_LOADING makes any pending onComplete see a mismatch and hide the view
        // instead of showing a late result.
        view.tag = STOP_LOADING
        view.visibility = View.GONE
        view.stopAnimation()
        view.clearAnimation()
        return
    }
    LogUtil.d("SVGAImageView loadValue", "remoteUrl:$remoteUrl")
    when {
        remoteUrl != view.tag -> {
            load(view, remoteUrl, width, height, text)
        }
        view.drawable == null -> {
            load(view, remoteUrl, width, height, text)
        }
        else -> {
            view.visibility = View.VISIBLE
            if (!view.isAnimating) {
                view.startAnimation()
            }
        }
    }
}
