/*
 * Loads an image URL with Glide without any target view and hands the outcome to a callback: the
 * drawable on success, null on failure. Both listener methods return false, so Glide still
 * finishes its own handling. preload with no size fetches at original size into Glide's cache, and
 * the callback is the only way the drawable reaches the caller.
 */
package com.pelridor.xchat_core.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The target returned by preload is not kept, which the lint result check would flag.
 */
@SuppressLint("CheckResult")
fun loadImageToDrawable(
    imageUrl: String,
    context: Context,
    block: (Drawable?) -> Unit
) {
    Glide.with(context)
        .load(imageUrl)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Failure reaches the caller as null, with the exception not passed on.
                block(null)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // May be called again if the same request is served later from cache.
                block(resource)
                return false
            }

        })
        .preload()
}
