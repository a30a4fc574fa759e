package com.pelridor.xchat_framework.http_image.http;

/**
 * Receives the failure of a request or download.
 */
public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
