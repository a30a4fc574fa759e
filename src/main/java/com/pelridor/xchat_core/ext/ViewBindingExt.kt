/*
 * Helpers that build ViewBinding objects by reflection, reaching the generated class through a
 * reified type parameter and calling its static inflate(LayoutInflater) or bind(View). The
 * Activity and Dialog versions return lazy delegates, so nothing is inflated until the property is
 * first read. The Fragment version passes the binding's Java class to FragmentViewBindingDelegate.
 */
package com.pelridor.xchat_core.ext

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

// Calls the generated static inflate(LayoutInflater) of the binding class and sets its root as content view.
inline fun <reified T : ViewBinding> Activity.inflate() = lazy {
    val binding = T::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java
    ).invoke(null, layoutInflater) as T
    // This runs only on the first read of the lazy property, so the screen has no content until
    // something reads it.
    setContentView(binding.root)
    return@lazy binding
}

inline fun <reified T : ViewBinding> inflateViewBinding(layoutInflater: LayoutInflater): T {
    return T::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java
    ).invoke(null, layoutInflater) as T
}

inline fun <reified T : ViewBinding> Dialog.inflate() = lazy {
    val binding = T::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java
    ).invoke(null, layoutInflater) as T
    setContentView(binding.root)
    return@lazy binding
}

/**
 * Calls bind, not inflate, so the view must already hold the layout's child views.
 */
inline fun <reified T : ViewBinding> inflateViewBinding(view: View): T {
    return T::class.java.getMethod(
        "bind", View::class.java
    ).invoke(null, view) as T
}

/**
 * Binds the receiver view itself on first access.
 */
inline fun <reified T : ViewBinding> View.inflate(): Lazy<T> = lazy {
    return@lazy T::class.java.getMethod(
        "bind", View::class.java
    ).invoke(null, this) as T
}

inline fun <reified T : ViewBinding> Fragment.inflate() =
    FragmentViewBindingDelegate<T>(T::class.java)
