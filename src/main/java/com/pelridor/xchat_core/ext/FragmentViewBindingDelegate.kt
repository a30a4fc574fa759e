/*
 * Property delegate that finds the binding class's static bind(View) by reflection, binds the
 * fragment's current view, and caches the result. It must be read between view creation and view
 * destruction, since requireView and viewLifecycleOwner throw outside that window.
 */
package com.pelridor.xchat_core.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val clazz: Class<T>
) {

    private var binding: T? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding == null) {
            binding =
                clazz.getMethod("bind", View::class.java).invoke(null, thisRef.requireView()) as T
            // Dropping the cached binding on view destroy lets the next view get a fresh one.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
        return binding!!
    }

}
