/*
 * Logging calls that produce no output: logMessage forwards to logWithStackTrace, which reads the
 * current thread's stack and discards it, and logTagged does nothing.
 */
package com.pelridor.erban.libcommon.utils

object NoOpLogHelper {

    /**
     * 转交 logWithStackTrace 处理
     */
    fun logMessage(message: String) {
        logWithStackTrace(message, false)
    }

    /**
     * 仅获取当前线程堆栈，不输出日志
     */
    fun logWithStackTrace(message: String, includeCallerInfo: Boolean) {
        Thread.currentThread().stackTrace
    }

    /**
     * 空实现
     */
    fun logTagged(tag: String, msg: String) {
    }
}
