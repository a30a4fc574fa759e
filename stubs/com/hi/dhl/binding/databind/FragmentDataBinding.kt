// Stand-in for hi-dhl Binding 1.x (not served): delegate that binds a fragment's view with T.bind (or inflates T when there is no view yet) on first read, and drops the binding when the view is destroyed.
package com.hi.dhl.binding.databind

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentDataBinding<T : ViewDataBinding>(
    private val clazz: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val view = fragment.view
        val created = if (view != null) {
            // a view bound before (read again in onDestroyView) keeps its binding
            DataBindingUtil.getBinding<T>(view) ?: clazz.getMethod("bind", View::class.java).invoke(null, view)
        } else {
            clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, fragment.layoutInflater)
        }
        @Suppress("UNCHECKED_CAST")
        val newBinding = created as T
        if (view != null) {
            val owner = fragment.viewLifecycleOwner
            newBinding.lifecycleOwner = owner
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
        binding = newBinding
        return newBinding
    }
}
