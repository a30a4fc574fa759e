// Stand-in for hi-dhl Binding 1.x (not served): delegate that sets an activity's content to a data-binding layout on first read and keeps the binding.
package com.hi.dhl.binding.databind

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityDataBinding<T : ViewDataBinding>(
    private val activity: Activity,
    @LayoutRes private val layoutId: Int
) : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return binding ?: DataBindingUtil.setContentView<T>(activity, layoutId).also {
            if (activity is LifecycleOwner) {
                it.lifecycleOwner = activity
            }
            binding = it
        }
    }
}

/** The library's other name for the same delegate. */
typealias ActivityDataBindingDelegate<T> = ActivityDataBinding<T>
