/*
 * Sealed root for crash-report exceptions; the constructor only forwards message and optional
 * cause to java.lang.Exception.
 */
package com.pelridor.erban.libcommon.exception

/**
 * Description: 所有的bugly crash 异常都继承该类
 */
sealed class BuglyRuntimeException : java.lang.Exception {
    constructor(message: String, cause: Throwable? = null) : super(message, cause)
}
