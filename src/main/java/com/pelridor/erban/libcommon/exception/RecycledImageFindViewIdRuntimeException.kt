/*
 * Concrete BuglyRuntimeException subtype that adds nothing beyond forwarding message and optional
 * cause to the sealed base.
 */
package com.pelridor.erban.libcommon.exception

/**
 * Description:通过viewId获取imageView
 */
class RecycledImageFindViewIdRuntimeException : BuglyRuntimeException {
    constructor(message: String, cause: Throwable? = null) : super(message, cause)
}
