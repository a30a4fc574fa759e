/*
 * Maps layout tag names to custom image view classes during inflation; unknown names and
 * constructor failures give null.
 */
package com.pelridor.erban.libcommon.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View

import imageview.CustomImageView
import imageview.RoundedCornerImageView

object ImageViewFactory {
    // 独立方法创建视图
    @JvmStatic
    fun createView(name: String, context: Context, attrs: AttributeSet): View? {
        return try {
            // Only exact strings match, so a subclass or the same class name under another package
            // returns null.
            when (name) {
                "com.makeramen.roundedimageview.RoundedImageView" -> RoundedCornerImageView(context, attrs)
                "androidx.appcompat.widget.AppCompatImageView", "ImageView" -> CustomImageView(context, attrs)
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }
}
