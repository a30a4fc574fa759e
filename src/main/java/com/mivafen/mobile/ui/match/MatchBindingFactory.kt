/*
 * Supplies the quick-match view binding as a no-argument function, so it can be passed straight to
 * lazy: the first call inflates the binding and installs its root.
 */
package com.mivafen.mobile.ui.match

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding.QuickMatchBinding

class MatchBindingFactory(private val activity: Activity) : () -> ViewBinding {
    // Inflates the binding reflectively and makes its root the content view
    override fun invoke(): ViewBinding {
        // inflate is looked up as a static method, which is why the receiver passed to invoke is
        // null.
        val binding = QuickMatchBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, activity.layoutInflater) as QuickMatchBinding
        activity.setContentView(binding.root)
        return binding
    }
}
