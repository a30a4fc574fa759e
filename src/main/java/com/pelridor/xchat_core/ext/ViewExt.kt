package com.pelridor.xchat_core.ext

import android.graphics.drawable.Drawable
import android.view.View
import com.pelridor.xchat_core.utils.FastOnClickListener
import jg.b_2
import p4.c_2
import q4.d_2

fun View.clickEffect() {

}

/**
 * A null receiver installs nothing.
 */
fun View?.click(block: () -> Unit) {
    this?.setOnClickListener {
        block.invoke()
    }
}


fun View?.clickSkip(
    block: (() -> Unit)? = null
) {
    // A null block still installs a listener and replaces any earlier one.
    this?.setOnClickListener(FastOnClickListener(block))
}

fun View?.clickSkip(
    block: (() -> Unit)? = null,
    fastClickBlock: (() -> Unit)? = null
) {
    this?.setOnClickListener(FastOnClickListener(block).also {
        // Both callbacks go to FastOnClickListener, which decides which one a click runs.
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
    b_2(this).j()
}

fun View.loadBackgroundDrawable(
    url: String?,
) {
    // A null url keeps the current background.
    url ?: return
    ag.d_2.d(this)
        .o(url)
        .C0(object : c_2<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: d_2<in Drawable>?,
            ) {
                background = resource
            }

            // Nothing happens on clear, so the last loaded drawable stays as background.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
}

fun View?.visible(gone: Boolean) {
    // True shows the view. False sets GONE, so it takes no layout space.
    this?.visibility = if (gone) View.VISIBLE else View.GONE
}


fun View?.invisible(invisible: Boolean) {
    // True shows the view. False hides it but keeps its space.
    this?.visibility = if (invisible) View.VISIBLE else View.INVISIBLE
}
