/*
 * Horizontal strip of four medal images created in code; setUrlList shows one image per URL, in
 * order, and hides the rest.
 */
package com.mivafen.mobile.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.pelridor.xchat_core.ext.dp2px

class RankMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Sizes are dp converted by truncation, e.g. at density 2.75 a slot is 55 x 49 px.
     */
    private val medalViews: List<ImageView> = List(4) {
        val density = resources.displayMetrics.density
        ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                (20 * density).toInt(), (18 * density).toInt()
            ).apply {
                marginEnd = (1 * density).toInt()
            }
            visibility = GONE
        }
    }

    init {
        orientation = HORIZONTAL
        medalViews.forEach { addView(it) }
        // Wider spacing when inflated from XML
        if (attrs != null) {
            // The params are changed in place before the first layout, so no new params object is
            // assigned.
            medalViews.forEach {
                (it.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = dp2px(2)
            }
        }
    }

    fun setUrlList(urls: List<String?>) {
        // Only the first four URLs are used and any beyond that are ignored; a shorter list leaves
        // the trailing slots GONE.
        medalViews.forEachIndexed { index, imageView ->
            if (index < urls.size) {
                Glide.with(this)
                    .load(urls[index])
                    .into(imageView)
                imageView.visibility = VISIBLE
            } else {
                imageView.visibility = GONE
            }
        }
    }
}
