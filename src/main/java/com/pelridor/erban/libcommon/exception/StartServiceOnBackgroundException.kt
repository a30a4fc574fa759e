/*
 * Leaf BuglyRuntimeException type carrying only a message and an optional cause.
 */
package com.pelridor.erban.libcommon.exception

class StartServiceOnBackgroundException : BuglyRuntimeException {
    constructor(message: String, cause: Throwable? = null) : super(message, cause)
}
