package com.pelridor.xchat_framework.http_image.http;

/**
 * Receives the result of a finished request or download.
 */
public abstract class ResponseListener<T> {
    public abstract void onResponse(T response);
}
