package com.pelridor.xchat_framework.http_image.http;

/**
 * Failure of a request or download; responseData tells which download failed.
 */
public class RequestError extends Exception {
    private final ResultInfo responseData;

    public RequestError(String message, Throwable cause, ResultInfo responseData) {
        super(message, cause);
        this.responseData = responseData;
    }

    public ResultInfo getResponseData() {
        return responseData;
    }
}
