package com.mivafen.mobile.ui.home.adpater

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_framework.util.util.DESUtils
import svga.SvgaLoader

abstract class AminPlayViewHolder<T>(view: View) : BaseViewHolder(view) {


    abstract fun onBindData(item: String?, viewHolder: AminPlayViewHolder<T>, subPosiiton: T?)
    abstract fun onBindHolder(viewHolder: AminPlayViewHolder<T>)


    /**
     * A null or empty URL stops and clears the view and hides it. A URL that does not start with
     * "http" is decrypted before loading. The view's tag holds the URL it was last asked to play,
     * so a load that finishes after the view was cleared or given another URL is dropped.
     */
    protected fun loadSvga(svgaUrl: String?, svgaImageView: SVGAImageView, duration: Int = 120) {
        if (!svgaUrl.isNullOrEmpty()) {
            // 非 http 地址需要先解密
            val url = if (svgaUrl.startsWith("http")) {
                svgaUrl
            } else {
                DESUtils.DESAndBase64DecryptByCar(
                    svgaUrl
                )
            }
            svgaImageView.tag = url
            svgaImageView.visibility = View.VISIBLE
            // The view is shown but transparent here, so nothing appears until onComplete fades it
            // in over 1000 ms.
            svgaImageView.alpha = 0f
            SvgaLoader.load(
                url,
                object : SVGAParser.ParseCompletion {
                    override fun onError() {
                        if (svgaImageView.tag != url) return
                        svgaImageView.visibility = View.GONE
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (svgaImageView.tag != url) return
                        // Repeats without end until the view is cleared.
                        svgaImageView.loops = Integer.MAX_VALUE
                        svgaImageView.animate()
                            .alpha(1f)
                            .setDuration(1000L)
                            .start()
                        svgaImageView.setVideoItem(videoItem)
                        svgaImageView.startAnimation()
                        svgaImageView.visibility = View.VISIBLE
                    }
                },
                null,
                duration,
                duration
            )
        } else {
            svgaImageView.tag = null
            svgaImageView.stopAnimation()
            svgaImageView.clear()
            svgaImageView.visibility = View.GONE
        }
    }

    protected fun fadeOutSvga(svgaImageView: SVGAImageView) = with(svgaImageView) {
        if (isAnimating) {
            animate()
                .alpha(0f)
                .setDuration(500)
                .start()
            // Runs 500 ms later, the same as the fade length, so the view is hidden only after it
            // is fully transparent.
            postDelayed(Runnable {
                stopAnimation()
                clear()
                visibility = View.GONE
            }, 500)
        }
    }
}
