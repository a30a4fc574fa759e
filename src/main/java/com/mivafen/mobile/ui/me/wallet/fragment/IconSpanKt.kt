/*
 * Turns a string containing an {icon} marker into a SpannableString in which the marker's
 * characters are drawn as a drawable resource.
 */
package com.mivafen.mobile.ui.me.wallet.fragment

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat

fun createIconSpan(text:String, iconResId:Int, context:Context): SpannableString {
    val spannable = SpannableString(text)

    // 要替换的占位符
    val placeholder = "{icon}"
    // Only the first marker is replaced, and text with no marker comes back without a span. For
    // "Pay {icon} now", start is 4 and end is 10.
    val start = text.indexOf(placeholder)
    if (start != -1) {
        val end = start + placeholder.length

        // 加载图标
        val drawable = ContextCompat.getDrawable(context, iconResId)
        // ImageSpan draws within the drawable's bounds, so the bounds are set to its intrinsic
        // size.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imageSpan = ImageSpan(drawable!!, ImageSpan.ALIGN_BASELINE)

        spannable.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/** Receiver form of createIconSpan: this text with its "{icon}" replaced by the drawable. */
@JvmName("createIconSpanOf")
fun String.createIconSpan(iconResId: Int, context: Context): SpannableString = createIconSpan(this, iconResId, context)
