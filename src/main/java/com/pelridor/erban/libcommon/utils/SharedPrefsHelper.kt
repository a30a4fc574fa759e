/*
 * Reads and writes MMKV values, picking the typed accessor from the runtime type of the default or
 * of the value passed in.
 */
package com.pelridor.erban.libcommon.utils

import storage.kv.MmkvStore

object SharedPrefsHelper {

    @JvmStatic
    fun getPreference(key: String, defaultObject: Any): Any {
        // A default of any other type is returned unchanged, without reading storage.
        return when (defaultObject) {
            is String -> MmkvStore.getStringWithDefault(key, defaultObject)
            is Int -> MmkvStore.getInt(key, defaultObject)
            is Boolean -> MmkvStore.getBoolWithDefault(key, defaultObject)
            is Float -> MmkvStore.getFloat(key, defaultObject)
            is Long -> MmkvStore.getLong(key, defaultObject)
            else -> defaultObject
        }
    }

    @JvmStatic
    fun putPreference(key: String, any: Any) {
        // Other types are saved as text: putPreference(k, 3.0) stores "3.0", and getPreference(k,
        // 0.0) then returns 0.0.
        when (any) {
            is String -> MmkvStore.putString(key, any)
            is Int -> MmkvStore.putInt(key, any)
            is Boolean -> MmkvStore.putBool(key, any)
            is Float -> MmkvStore.putFloat(key, any)
            is Long-> MmkvStore.putLong(key, any)
            else -> MmkvStore.putString(key, any.toString())
        }
    }
}
