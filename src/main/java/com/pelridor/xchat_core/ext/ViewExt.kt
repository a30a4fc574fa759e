/*
 * Extensions for views. They cover click listeners, visibility changes and loading a remote image
 * into a view's background through Glide. The nullable-receiver versions do nothing when the view
 * is null.
 */
package com.pelridor.xchat_core.ext

import android.graphics.drawable.Drawable
import android.view.View
import com.pelridor.xchat_core.utils.FastOnClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun View.clickEffect() {

}

fun View?.click(block: () -> Unit) {
    this?.setOnClickListener {
        block.invoke()
    }
}


fun View?.clickSkip(
    block: (() -> Unit)? = null
) {
    // Leaves click handling to FastOnClickListener; a null block is passed through unchanged.
    this?.setOnClickListener(FastOnClickListener(block))
}

/** The same, with the view as the first argument: clickSkip(view) { ... }. */
@JvmName("clickSkipOf")
fun clickSkip(view: View?, block: (() -> Unit)? = null) = view.clickSkip(block)

fun View?.clickSkip(
    block: (() -> Unit)? = null,
    fastClickBlock: (() -> Unit)? = null
) {
    // fastClickBlock is set on the listener before it is attached, so it is in place for the first
    // click.
    this?.setOnClickListener(FastOnClickListener(block).also {
        it.fastClickBlock = fastClickBlock
    })
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}


fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.dragEnable() {
    DragHelper(this).enable()
}

fun View.loadBackgroundDrawable(
    url: String?,
) {
    // A null url returns before any Glide request is started.
    url ?: return
    Glide.with(this)
        .load(url)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?,
            ) {
                // The loaded drawable replaces the whole background, not an image source.
                background = resource
            }

            // Left empty, so the view keeps its last background after the request is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
}

fun View?.visible(gone: Boolean) {
    // True means shown: visible(true) gives VISIBLE and visible(false) gives GONE.
    this?.visibility = if (gone) View.VISIBLE else View.GONE
}


fun View?.invisible(invisible: Boolean) {
    // invisible(true) gives VISIBLE and invisible(false) gives INVISIBLE.
    this?.visibility = if (invisible) View.VISIBLE else View.INVISIBLE
}
