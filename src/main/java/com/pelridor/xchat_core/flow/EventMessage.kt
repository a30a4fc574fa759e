/*
 * Carries an integer key and a main payload, plus an optional string-keyed map of extra values
 * that get reads and put fills.
 */
package com.pelridor.xchat_core.flow

class EventMessage {
    var key: Int = 0
    var message: Any? = null
    private var messageMap: HashMap<String, Any?>? = null

    constructor(key: Int = 0, message: Any? = null) {
        this.key = key
        this.message = message
    }

    constructor(key: Int) {
        this.key = key
    }

    /**
     * 获取 key 对应的附加数据，不存在或类型不匹配时返回 null
     */
    operator fun <T> get(key: String?): T? {
        return if (null == messageMap) {
            null
        } else try {
            messageMap!![key] as T?
        } catch (e: ClassCastException) {
            e.printStackTrace()
            null
        }

    }

    fun put(key: String, message: Any?) {
        // The map is created on the first put, so get returns null for any key until then.
        if (null == this.messageMap) {
            this.messageMap = HashMap()
        }
        messageMap!![key] = message
    }
}
