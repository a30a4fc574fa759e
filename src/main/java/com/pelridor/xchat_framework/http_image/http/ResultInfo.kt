/*
 * Serializable holder for a download URL and a result string.
 */
package com.pelridor.xchat_framework.http_image.http

import java.io.Serializable

data class ResultInfo(
        var downloadUrl: String? = "",
        var result: String? = "") : Serializable
