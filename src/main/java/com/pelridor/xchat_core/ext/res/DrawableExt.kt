/*
 * Puts images into TextView content in two ways: the setDrawable functions swap one character of
 * the text for an ImageSpan, and the TextView extensions attach compound drawables beside the
 * text. Images come either from a resource id, which is resolved right away, or from a URL through
 * loadImageToDrawable, in which case the view is only changed inside its callback. Compound
 * drawables are sized in dp before being set, because setCompoundDrawables draws with the bounds
 * the drawable already has.
 */
package com.pelridor.xchat_core.ext.res

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.loadImageToDrawable
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_framework.util.config.BasicConfig

/**
 * Empty text returns before any loading, so the span range index - 1 to index always has at least
 * one character; for "Lv" the span covers 1..2 and the "v" is drawn as the image.
 */
fun setDrawableEnd(textView: TextView, text: String, url: String, flag: Int = 0) {
    if (text.isEmpty()) return
    val stringBuilder = SpannableString(text)
    val index = stringBuilder.length


    url.loadImageToDrawable(textView.context) {
        // When no drawable arrives the text is not assigned, so the view keeps whatever it showed
        // before.
        if (null == it) return@loadImageToDrawable
        val width = DensityUtils.dp2px(textView.context, 15f)
        // Only a nonzero flag forces a 15dp square; otherwise the drawable keeps its existing
        // bounds.
        if (flag != 0) {
            it.setBounds(0, 0, width, width)
        }

        stringBuilder.setSpan(
                ImageSpan(it, ImageSpan.ALIGN_BOTTOM),
                index - 1,
                index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = stringBuilder
    }


}

fun setDrawableEnd(textView: TextView, text: String, resId: Int, flag: Int = 0) {
    if (text.isEmpty()) return
    val stringBuilder = SpannableString(text)
    val index = stringBuilder.length

    val drawable = ContextCompat.getDrawable(textView.context, resId)

    val width = DensityUtils.dp2px(textView.context, 15f)
    if (flag != 0 && drawable != null) {
        drawable.setBounds(0, 0, width, width)
    }

    stringBuilder.setSpan(
            ImageSpan(drawable!!, ImageSpan.ALIGN_BOTTOM),
            index - 1,
            index,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    textView.text = stringBuilder
}


/**
 * 用URL获取的图片替换指定位置前一个字符
 */
fun setDrawableAt(textView: TextView, text: String, url: String, flag: Int = 0, index: Int) {
    // index may equal text.length; a value outside 1..length only shows a toast and leaves the
    // view unchanged.
    if (index > text.length || index < 1) {
        "index out of array".toast()
        return
    }
    val stringBuilder = SpannableString(text)
    url.loadImageToDrawable(textView.context) {
        if (null == it) return@loadImageToDrawable
        val width = DensityUtils.dp2px(textView.context, 15f)
        if (flag != 0) {
            it.setBounds(0, 0, width, width)
        }

        // The span covers the character before index: for "abcd" with index 3 the "c" is replaced.
        stringBuilder.setSpan(
                ImageSpan(it, ImageSpan.ALIGN_BOTTOM),
                index - 1, index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = stringBuilder
    }

}

fun getDrawable(resId: Int) = ContextCompat.getDrawable(BasicConfig.INSTANCE.appContext, resId)

fun TextView.drawableStart(@DrawableRes resId: Int, size: Int = 16) {
    val drawable = ContextCompat.getDrawable(context, resId)

    // The dp size is converted to pixels for both sides, giving a square drawable at the start of
    // the text.
    drawable?.setBounds(0, 0, size.dp2px(), size.dp2px())
    setCompoundDrawables(drawable, null, null, null)
}

fun TextView.drawableStart(url: String, size: Int = 16) {
    url.loadImageToDrawable(context) {
        it?.setBounds(0, 0, size.dp2px(), size.dp2px())
        setCompoundDrawables(it, null, null, null)
    }
}

fun TextView.drawableStart(url: String, width: Int = 16, height: Int = 16) {
    url.loadImageToDrawable(context) {
        it?.setBounds(0, 0, width.dp2px(), height.dp2px())
        setCompoundDrawables(it, null, null, null)
    }
}

fun TextView.drawableEnd(@DrawableRes resId: Int, size: Int = 16) {
    val drawable = ContextCompat.getDrawable(context, resId)

    drawable?.setBounds(0, 0, size.dp2px(), size.dp2px())
    setCompoundDrawables(null, null, drawable, null)
}

fun TextView.clearDrawable() {
    setCompoundDrawables(null, null, null, null)
}
