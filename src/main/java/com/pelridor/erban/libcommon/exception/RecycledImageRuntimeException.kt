/*
 * Another BuglyRuntimeException leaf with the same message-and-cause constructor, so reports can
 * be told apart by class alone.
 */
package com.pelridor.erban.libcommon.exception

/**
 * Description:glide 加载回收图片异常上报bugly
 */
class RecycledImageRuntimeException : BuglyRuntimeException {
    constructor(message: String, cause: Throwable? = null) : super(message, cause)
}
