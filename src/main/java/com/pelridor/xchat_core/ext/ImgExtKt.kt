/*
 * Image view helpers that tie visibility to content. Most show the view when there is something to
 * display, and hide and clear it otherwise. URL loads go through loadUrlByType, or
 * loadUrlByTypeFlag with a caller-chosen size type and flag, while resource and drawable loads set
 * the image directly.
 */
package com.pelridor.xchat_core.ext

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.image.clearImage
import app.image.loadUrlByType
import app.image.loadUrlByTypeFlag
import com.pelridor.erban.libcommon.glide.ImageSizeType

fun visibility(view: ImageView?, visible: Boolean) {
    view?.visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun release(view: ImageView?) {
    view?.setImageDrawable(null)
}

fun loadNationalFlag(view: AppCompatImageView?, url: String?) {
    view ?: return
    // A null or empty URL falls through to the run branch, leaving the view gone and cleared.
    url?.takeIf { it.isNotEmpty() }?.let {
        view.visibility = View.VISIBLE
        loadUrlByType(view, it, ImageSizeType.ITEM)
    } ?: run {
        view.visibility = View.GONE
        clearImage(view)
    }
}

/**
 * The default URL is empty, so a call with no argument hides and clears the view.
 */
fun AppCompatImageView?.loadLevel(url: String? = "") {
    val view = this ?: return
    url?.takeIf { it.isNotEmpty() }?.let {
        view.visibility = View.VISIBLE
        loadUrlByType(view, it, ImageSizeType.ITEM)
    } ?: run {
        view.visibility = View.GONE
        clearImage(view)
    }
}

fun loadImageRes(view: AppCompatImageView?, resId: Int) {
    view ?: return
    // A resource id of 0 is treated as no image, so the view is hidden and emptied.
    if (resId == 0) {
        view.visibility = View.GONE
        view.setImageDrawable(null)
        return
    }
    view.visibility = View.VISIBLE
    view.setImageResource(resId)
}

fun loadColorRes(view: AppCompatImageView?, drawable: GradientDrawable?) {
    view ?: return
    if (isNull(drawable)) {
        view.visibility = View.GONE
        view.setImageDrawable(null)
        return
    }
    view.visibility = View.VISIBLE
    view.setImageDrawable(drawable)
}

fun AppCompatImageView?.loadByListValue(
    value: String?,
    show: Boolean = false,
    type: ImageSizeType = ImageSizeType.ITEM,
    flag: Boolean = true
) {
    val view = this ?: return
    // show defaults to false, so a call with only a value hides the view; loading needs show true
    // and a non-empty value.
    if (show && !value.isNullOrEmpty()) {
        view.visibility = View.VISIBLE
        loadUrlByTypeFlag(view, value, type, flag)
    } else {
        view.visibility = View.GONE
        clearImage(view)
    }
}
