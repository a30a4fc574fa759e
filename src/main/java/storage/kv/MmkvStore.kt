/*
 * Wraps MMKV as one process-wide key-value store. Every get and put goes through defaultMMKV,
 * which reopens the default multi-process instance with the current cryptKey on each access. Lists
 * and objects are stored as Gson JSON strings. List reads and writes catch exceptions and return
 * an empty list or false.
 */
package storage.kv

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

object MmkvStore {
    private var debugMode = false
    /**
     * getMMKV reads this on every lookup, so a new key affects only lookups made after
     * setCryptKey.
     */
    private var cryptKey = ""

    private val GSON = Gson()

    /**
     * This is a getter, not a stored value: each access calls getMMKV with an empty name.
     */
    @JvmStatic
    val defaultMMKV: MMKV get() = getMMKV("")

    @JvmStatic
    fun getBool(key: String) = defaultMMKV.decodeBool(key, false)

    @JvmStatic
    fun getBoolWithDefault(key: String, default: Boolean) = defaultMMKV.decodeBool(key, default)

    // Empty name falls back to the default instance; both are multi-process and use cryptKey
    @JvmStatic
    fun getMMKV(name: String?): MMKV {
        return if (name != null && name.isNotEmpty()) {
            MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE, cryptKey)
        } else {
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, cryptKey)
        }
    }

    @JvmStatic
    fun getFloat(key: String, default: Float) = defaultMMKV.decodeFloat(key, default)

    @JvmStatic
    fun getInt(key: String, default: Int) = defaultMMKV.decodeInt(key, default)

    @JvmStatic
    fun <T> getList(key: String, clazz: Class<T>): List<T> {
        try {
            val json = defaultMMKV.decodeString(key)
            return if (TextUtils.isEmpty(json)) {
                emptyList()
            } else {
                fromJsonList(json, clazz)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    @JvmStatic
    fun getLong(key: String, default: Long) = defaultMMKV.decodeLong(key, default)

    @JvmStatic
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        return getString(key)
            .let { json ->
                if (json.isEmpty()) {
                    null
                } else {
                    fromJson(json, clazz)
                }
            }
    }

    @JvmStatic
    fun getStringSet(key: String) = defaultMMKV.decodeStringSet(key)

    @JvmStatic
    fun getString(key: String): String = defaultMMKV.decodeString(key, "")

    @JvmStatic
    fun getStringWithDefault(key: String, default: String): String = defaultMMKV.decodeString(key, default)

    @JvmStatic
    fun init(context: Context) {
        // Must run before any other call here, since each call opens an MMKV instance. Data goes
        // in an mmkv folder under the app's files directory.
        MMKV.initialize(context.filesDir.absolutePath + "/mmkv")
    }

    @JvmStatic
    fun putBool(key: String, value: Boolean) = defaultMMKV.encode(key, value)

    @JvmStatic
    fun putFloat(key: String, value: Float) = defaultMMKV.encode(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int) = defaultMMKV.encode(key, value)

    @JvmStatic
    fun <T> putList(key: String, list: List<T>?): Boolean {
        try {
            return if (list != null && !list.isEmpty()) defaultMMKV.encode(
                key, toJsonList(list)
            ) else defaultMMKV.encode(key, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun putLong(key: String, value: Long) = defaultMMKV.encode(key, value)

    @JvmStatic
    fun <T> putObject(key: String, value: T) = putString(key, toJson(value))

    @JvmStatic
    fun putStringSet(key: String, values: Set<String>?): Boolean =
        defaultMMKV.encode(key, values)

    @JvmStatic
    fun putString(key: String, value: String) = defaultMMKV.encode(key, value)

    @JvmStatic
    fun setCryptKey(debugMode: Boolean, cryptKey: String) {
        this.debugMode = debugMode
        this.cryptKey = cryptKey
    }

    @JvmStatic
    fun setLogLevel(logLevel: MMKVLogLevel) {
        MMKV.setLogLevel(logLevel)
    }

    private fun <T> fromJson(json: String, clazz: Class<T>): T {
        return GSON.fromJson(json, TypeToken.get(clazz).type)
    }

    private fun <T> fromJsonList(json: String, clazz: Class<T>): List<T> {
        // Building a List<clazz> type makes Gson create clazz elements instead of generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(MutableList::class.java, clazz).type)
    }

    private fun <T> toJson(data: T): String = GSON.toJson(data)

    private fun <T> toJsonList(list: List<T>): String {
        return GSON.toJson(list)
    }
}
