/*
 * Property delegate that holds its value through a WeakReference. A read returns null once the
 * object has been garbage-collected. Assigning null drops the reference altogether.
 */
package com.pelridor.xchat_core.ext

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakReferenceDelegate<T : Any> {

   private var weakReference: WeakReference<T>? = null

    constructor()

    constructor(value: T) {
        this.weakReference = WeakReference(value)
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): T? {
        return weakReference?.get()
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, t: T?) {
        this.weakReference = t?.let { WeakReference(it) }
    }

}
