/*
 * OkHttp interceptor that writes one record before proceeding and one after the response, both at
 * colorLevel. printLevel is read once per call, so a change in the middle of a call does not mix
 * detail levels. The nested Level enum shadows java.util.logging.Level, which is why that one is
 * written by its full name.
 */
package com.pelridor.erban.libcommon.net.rxnet.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and response to the java.util.logging logger of the tag: the request line and
 * status (BASIC), plus headers (HEADERS), plus bodies (BODY); nothing at NONE.
 */
public class HttpLoggingInterceptor implements Interceptor {
    /**
     * Cap of 1 MiB (1024 × 1024 bytes) on the response body copied for logging.
     */
    private static final long MAX_BODY = 1024 * 1024;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    /**
     * volatile, so a level set from another thread is seen by the next call on any thread.
     */
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        // Null is taken as NONE, so intercept never reads a null level.
        printLevel = level == null ? Level.NONE : level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (level != Level.BASIC) {
            appendHeaders(log, request.headers());
        }
        RequestBody body = request.body();
        if (level == Level.BODY && body != null) {
            Buffer buffer = new Buffer();
            // The request body is copied into an in-memory buffer and read as UTF-8 text.
            body.writeTo(buffer);
            log.append('\n').append(buffer.readUtf8());
        }
        logger.log(colorLevel, log.toString());

        long start = System.nanoTime();
        Response response;
        try {
            // A failure is logged and rethrown, so the caller still sees the IOException.
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (level != Level.BASIC) {
            appendHeaders(log, response.headers());
        }
        if (level == Level.BODY) {
            // peekBody copies up to MAX_BODY bytes without consuming the body, so the caller can
            // still read the response.
            log.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        logger.log(colorLevel, log.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder log, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }
}
