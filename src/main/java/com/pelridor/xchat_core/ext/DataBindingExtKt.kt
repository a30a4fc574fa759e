/*
 * Inflation shortcuts that return data-binding objects for a view group, an activity content view
 * or a fragment. A plain inflate also sets the layout direction. The reified type only picks the
 * returned binding class; the layout id decides what is inflated.
 */
package com.pelridor.xchat_core.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

inline fun <reified T : ViewDataBinding> ViewGroup.binder(
    @LayoutRes layoutId: Int,
    attachToParent: Boolean = true
): T {
    // With attachToParent true by default, the inflated layout joins this group at once.
    return DataBindingUtil.inflate(
        LayoutInflater.from(context),
        layoutId,
        this,
        attachToParent
    )
}

fun ViewGroup.inflate(
    @LayoutRes layoutId: Int,
    attachToRoot: Boolean = true,
    layoutDirection: Int = View.LAYOUT_DIRECTION_LOCALE
) = LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
    .apply {
        // When attachToRoot is true, LayoutInflater returns the parent itself, so the direction is
        // set on this group rather than on the new child.
        this.layoutDirection = layoutDirection
    }

inline fun <reified T : ViewDataBinding> FragmentActivity.binder(@LayoutRes layoutId: Int): T {
    return DataBindingUtil.setContentView(this, layoutId)
}

inline fun <reified T : ViewDataBinding> Fragment.binder(
    @LayoutRes layoutId: Int,
    container: ViewGroup?
): T {
    // Passes false because the fragment manager adds the returned view to the container itself.
    return DataBindingUtil.inflate(layoutInflater, layoutId, container, false)
}
