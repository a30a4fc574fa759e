package com.pelridor.xchat_core.ext

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/*
 * The receiver forms (x.isNull(), view.disabled(), "text".toast() ...) of the helpers in this
 * package that take their object as a parameter; each calls the helper.
 */

@OptIn(ExperimentalContracts::class)
fun Any?.isNull(): Boolean {
    contract { returns(false) implies (this@isNull != null) }
    return isNull(this)
}

@OptIn(ExperimentalContracts::class)
fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return isNotNull(this)
}

/** Shows the text; null or empty shows nothing. */
fun String?.toast() {
    if (this.isNullOrEmpty()) return
    toast(msg = this)
}

fun View?.disabled() = disabled(this)

fun View?.enabled() = enabled(this)

fun View?.selected(selected: Boolean) = selected(this, selected)

fun View?.setVisible() = setVisible(this)

fun View?.setGone() = setGone(this)

fun View?.setThrottleClickListener(init: ThrottleClickWrapperImpl.() -> Unit) = setThrottleClickListener(this, init)

fun ImageView?.release() = release(this)

fun AppCompatImageView?.loadImageRes(resId: Int) = loadImageRes(this, resId)

fun String.loadImageToDrawable(context: Context, block: (Drawable?) -> Unit) =
    loadImageToDrawable(this, context, block)

fun Context.findActivity(): Activity? = findActivity(this)
