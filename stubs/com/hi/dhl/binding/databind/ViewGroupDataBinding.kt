// Stand-in for hi-dhl Binding 1.x (not served): delegate that inflates a data-binding layout into the view group on first read and keeps the binding.
package com.hi.dhl.binding.databind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewGroupDataBinding<T : ViewDataBinding>(
    @Suppress("UNUSED_PARAMETER") clazz: Class<T>,
    @LayoutRes private val layoutId: Int,
    private val inflater: LayoutInflater
) : ReadOnlyProperty<ViewGroup, T> {

    private var binding: T? = null

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T {
        return binding ?: DataBindingUtil.inflate<T>(inflater, layoutId, thisRef, true).also { binding = it }
    }
}
