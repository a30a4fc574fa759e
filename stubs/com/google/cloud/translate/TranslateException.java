// Stand-in for the Google Cloud Translation v2 error, thrown by the stand-in service on every call.
package com.google.cloud.translate;

public class TranslateException extends RuntimeException {
    public TranslateException(String message) {
        super(message);
    }
}
