/*
 * Builds styled text by wrapping a string in a SpannableStringBuilder, finding the first
 * occurrence of a target with indexOf and spanning exactly that range with color, relative size or
 * strikethrough. When the target is missing the text comes back unstyled, except in
 * TextView.spanColor, which falls back to the start of the text. Colors are resolved from resource
 * ids through getColor. The receiver forms carry JvmName because otherwise they would compile to
 * the same static signature as the functions that take the text as a parameter.
 */
package com.pelridor.xchat_core.ext.res

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import androidx.annotation.ColorRes

/**
 * 设置目标文字的颜色
 *
 * @param text   全部文字
 * @param target 需要获取的文字序列
 */
fun spanStringColor(text: String, target: String, colorId: Int): SpannableStringBuilder {
    val ssb = SpannableStringBuilder(text)
    // Only the first match is styled: for "1 of 1" with target "1" the span is 0..1 and the second
    // "1" stays plain.
    var index = text.indexOf(target)
    if (index < 0) {
        return ssb
    }
    // The end is exclusive, so "共10元" with target "10" spans 1..3.
    ssb.setSpan(
        ForegroundColorSpan(getColor(colorId)),
        index,
        index + target.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return ssb
}

/** Receiver form of spanStringColor: this text with target coloured. */
@JvmName("spanStringColorOf")
fun String.spanStringColor(target: String, colorId: Int) = spanStringColor(this, target, colorId)

/**
 * 设置目标文字的字体大小
 *
 * @param text   全部文字
 * @param target 需要获取的文字序列
 */
fun spanStringFontSize(text: String, target: String, proportion: Float): SpannableStringBuilder {
    val ssb = SpannableStringBuilder(text)
    var index = text.indexOf(target)
    if (index < 0) {
        return ssb
    }
    // A proportion of 1.5f draws the target one and a half times the surrounding text size.
    ssb.setSpan(
        RelativeSizeSpan(proportion),
        index,
        index + target.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return ssb
}

/** Receiver form of spanStringFontSize: this text with target resized. */
@JvmName("spanStringFontSizeOf")
fun String.spanStringFontSize(target: String, proportion: Float) = spanStringFontSize(this, target, proportion)

/**
 * 设置目标文字的字体大小和颜色
 *
 * @param text   全部文字
 * @param target 需要获取的文字序列
 */
fun spanStringFontSizeColor(text: String, target: String, proportion: Float, colorId: Int): SpannableStringBuilder {
    val ssb = SpannableStringBuilder(text)
    var index = text.indexOf(target)
    if (index < 0) {
        return ssb
    }
    // Size and color share one range, so they always cover the same characters.
    ssb.setSpan(
        RelativeSizeSpan(proportion),
        index,
        index + target.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssb.setSpan(
        ForegroundColorSpan(getColor(colorId)),
        index,
        index + target.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return ssb
}

/**
 * 设置目标文字的字体大小、颜色并加删除线
 *
 * @param text   全部文字
 * @param target 需要获取的文字序列
 */
fun spanStringFontSizeColorAnd(text: String, target: String, proportion: Float, colorId: Int): SpannableStringBuilder {
    val ssb = SpannableStringBuilder(text)
    var index = text.indexOf(target)
    if (index < 0) {
        return ssb
    }
    ssb.setSpan(
        RelativeSizeSpan(proportion),
        index,
            index + target.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssb.setSpan(
        ForegroundColorSpan(getColor(colorId)),
            index,
            index + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )


    // The strikethrough is a third span over the same range, added on top of the size and color
    // set above.
    ssb.setSpan(
        StrikethroughSpan(),
            index,
            index + target.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return ssb
}

/** Receiver form of spanStringFontSizeColorAnd: this text with target resized, coloured and struck. */
@JvmName("spanStringFontSizeColorAndOf")
fun String.spanStringFontSizeColorAnd(target: String, proportion: Float, colorId: Int) =
    spanStringFontSizeColorAnd(this, target, proportion, colorId)

/**
 * 给两段目标文字设置颜色
 *
 * @param text 全部文字
 */
fun spanStringColor(text: String, target1: String, target2: String, colorId: Int): SpannableStringBuilder {
    val ssb = SpannableStringBuilder(text)
    var indexStart = text.indexOf(target1)
    var indexEnd = text.indexOf(target2)

    // Each target is searched independently from the start of the text; a missing one is skipped
    // without affecting the other, and equal targets color the same range twice.
    if (indexStart >= 0) ssb.setSpan(
        ForegroundColorSpan(getColor(colorId)),
        indexStart,
            indexStart + target1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    if (indexEnd >= 0) ssb.setSpan(
        ForegroundColorSpan(getColor(colorId)),
            indexEnd,
            indexEnd + target2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return ssb
}

/**
 * 给TextView中的目标文字设置颜色，找不到时从开头设置
 *
 * @param target  变化的字体内容
 * @param colorId 变化的字体颜色
 */
fun TextView.spanColor(target: String, @ColorRes colorId: Int) {
    // Building from the view's current text keeps any spans it already carries.
    val stringBuilder = SpannableStringBuilder(text)
    var index = text.indexOf(target)
    if (index < 0) {
        index = 0
    }
    // The end is clamped to the text length: for text "abc" and a missing target "wxyz" the span
    // becomes 0..3, coloring the whole text.
    stringBuilder.setSpan(
            ForegroundColorSpan(getColor(colorId)), index,
            minOf(index + target.length, stringBuilder.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setText(stringBuilder)
}
