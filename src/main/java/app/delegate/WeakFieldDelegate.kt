package app.delegate

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/** Property delegate that keeps its value weakly; reads give null once the value is collected. */
class WeakFieldDelegate<T> {
    private var reference: WeakReference<T & Any>? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = value?.let { WeakReference(it) }
    }
}
