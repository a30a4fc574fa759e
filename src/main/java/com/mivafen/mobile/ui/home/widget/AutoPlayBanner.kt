/*
 * Ties banner autoplay to visibility: playback starts when the reported state is VISIBLE and the
 * paused flag is clear, and stops in every other case.
 */
package com.mivafen.mobile.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

open class AutoPlayBanner<T, BA : BannerAdapter<T, out RecyclerView.ViewHolder>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Banner<T, BA>(context, attrs, defStyleAttr) {
    private var paused = false

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Android also calls this when an ancestor's visibility changes, so changedView may be a
        // parent rather than the banner itself.
        if (visibility == View.VISIBLE && !paused) {
            start()
        } else {
            stop()
        }
    }
}
