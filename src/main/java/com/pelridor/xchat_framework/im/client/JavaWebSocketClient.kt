/*
 * Abstract WebSocket client base that fills in default connection settings and keeps SSL parameter
 * setup from throwing.
 */
package com.pelridor.xchat_framework.im.client

import java.net.URI
import javax.net.ssl.SSLParameters
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft
import org.java_websocket.drafts.Draft_6455

/**
 * Defaults are the RFC 6455 draft, no extra headers and a connect timeout of 10000.
 */
abstract class JavaWebSocketClient @JvmOverloads constructor
(serverUri: URI, protocolDraft: Draft = Draft_6455(), headers: Map<String, String>? = null, connectTimeout: Int = 10000)
    : WebSocketClient(serverUri, protocolDraft, headers, connectTimeout) {

    override fun onSetSSLParameters(sslParameters: SSLParameters?) {
        try {
            super.onSetSSLParameters(sslParameters)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
