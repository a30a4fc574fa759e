/*
 * View helpers for click guarding, enabled, selected and visible state, and setting a single
 * compound drawable on a text view. clickOnce disables the view while its action runs and
 * re-enables it after a delay. setThrottleClickListener hands each click to a wrapper set up by
 * the caller's block.
 */
package com.pelridor.xchat_core.ext

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

fun View?.clickOnce(
    time: Long = 500L,
    runnable: () -> Unit
) {
    this?.setOnClickListener {
        // The view is disabled before runnable runs, so taps inside the window are ignored. With
        // time 500, a tap at 0 ms re-enables the view at about 500 ms.
        disabled(this)
        runnable()
        this.postDelayed({ enabled(this) }, time)
    }
}

fun disabled(view: View?) {
    view?.isEnabled = false
}

fun enabled(view: View?) {
    view?.isEnabled = true
}

fun selected(view: View?, selected: Boolean) {
    view?.isSelected = selected
}

fun AppCompatTextView.setDrawableLeft(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

fun AppCompatTextView.setDrawableTop(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
}

fun AppCompatTextView.setDrawableRight(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

fun AppCompatTextView.setDrawableStart(drawable: Drawable?) {
    // The relative variant places the drawable by layout direction, so start maps to the right in
    // RTL.
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

fun AppCompatTextView.clearDrawable() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}

fun setThrottleClickListener(view: View?, init: ThrottleClickWrapperImpl.() -> Unit) {
    view?.setOnClickListener {
        // A new wrapper is built and configured by init on every click, so whatever it holds
        // starts fresh each time.
        ThrottleClickWrapperImpl().apply(init).throttleClick.invoke(it)
    }
}

fun setVisible(view: View?) {
    view?.visibility = View.VISIBLE
}

fun setGone(view: View?) {
    view?.visibility = View.GONE
}
