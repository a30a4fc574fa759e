package com.pelridor.xchat_core.utils

import com.google.gson.Gson

/**
 * JSON text to an object. Text that does not parse throws Gson's exception to the caller.
 */
object GsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
