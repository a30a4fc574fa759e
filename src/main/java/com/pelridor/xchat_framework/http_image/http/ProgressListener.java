package com.pelridor.xchat_framework.http_image.http;

/**
 * Receives the progress of a download as it goes.
 */
public interface ProgressListener {
    void onProgress(ProgressInfo info);
}
