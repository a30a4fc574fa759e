/*
 * Colours parts of a TextView's text with ForegroundColorSpan, either by a map of keyword to
 * colour resource or by runs of digits and percent signs. Each function builds a new
 * SpannableString from plain text and assigns it back, so spans already on the text are lost. The
 * receiver-form extensions forward to the top-level functions, and their JvmName annotations keep
 * the JVM names apart.
 */
package com.mivafen.mobile.ui.home.adpater

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivafen.mobile.R

/**
 * 根据传入的颜色映射表，将对应的文字部分染色
 *
 * @param textView targetTextView
 * @param colorMap  关键词与颜色资源 ID 的映射表
 */
fun applyColorMap(
    textView: TextView,
    colorMap: Map<String, Int>
) {
    val fullText = textView.text.toString()
    applyColorRules(
        fullText, textView,
        colorMap
    )
}

fun applyColorRules(
    content: String,
    textView: TextView,
    colorMap: Map<String, Int>
) {
    val spannable = SpannableString(content)
    // Each keyword is escaped so it matches literally, and every occurrence gets a span. "50%" in
    // "50% off, 50% more" gets two. If resolving the colour or matching throws, only that keyword
    // is skipped.
    colorMap.forEach { (keyword, colorRes) ->
        try {
            val color = ContextCompat.getColor(textView.context, colorRes)
            val regex = Regex(Regex.escape(keyword))
            regex.findAll(content).forEach { match ->
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    match.range.first,
                    match.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (_: Exception) {
        }
    }
    textView.text = spannable
}

/**
 * 自动识别数字和百分号，并染色为高亮色
 *
 * @param textView targetTextView
 */
fun highlightNumbers(
    textView: TextView
) {
    val fullText = textView.text.toString()
    val spannable = SpannableString(fullText)
    // Each maximal run of digits and % becomes one span, so "rate 12.5%" colours "12" and "5%"
    // because the dot breaks the run.
    val regex = "[0-9%]+".toRegex()
    val color = ContextCompat.getColor(textView.context, R.color.color_text_high_light)

    for (match in regex.findAll(fullText)) {
        spannable.setSpan(
            ForegroundColorSpan(color),
            match.range.first,
            match.range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    textView.text = spannable
}

/** Receiver form of applyColorMap: colours the keywords of this view's current text. */
@JvmName("applyColorMapTo")
fun TextView.applyColorMap(colorMap: Map<String, Int>) = applyColorMap(this, colorMap)

/** Receiver form of applyColorRules: sets this text on textView with the keywords coloured. */
@JvmName("applyColorRulesOn")
fun String.applyColorRules(textView: TextView, colorMap: Map<String, Int>) =
    applyColorRules(this, textView, colorMap)
