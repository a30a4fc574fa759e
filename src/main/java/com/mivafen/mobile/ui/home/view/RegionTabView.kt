/*
 * Inflates the region tab layout into itself and exposes its title text, region list and arrow
 * image as fields, along with the whole binding, so callers can fill and style the tab directly.
 */
package com.mivafen.mobile.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RegionTabBinding2

class RegionTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing true attaches the inflated views to this layout during construction, so the exposed
     * fields are ready as soon as the view exists.
     */
    private val binding = RegionTabBinding2.inflate(LayoutInflater.from(context), this, true)
    val regionTitleTextView: TextView = binding.title
    val regionRecyclerView: RecyclerView = binding.regionList
    val arrowImageView: ImageView = binding.arrowImage

    val regionTabBinding: RegionTabBinding2
        get() = binding
}
