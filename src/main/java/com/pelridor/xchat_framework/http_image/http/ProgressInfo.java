package com.pelridor.xchat_framework.http_image.http;

/**
 * Progress of one download: bytes done (current) of total, and the percentage.
 */
public class ProgressInfo {
    private final String downloadUrl;
    private final long current;
    private final long total;

    public ProgressInfo(String downloadUrl, long current, long total) {
        this.downloadUrl = downloadUrl;
        this.current = current;
        this.total = total;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }

    /**
     * Percentage done, 0 to 100; 0 while the total size is unknown.
     */
    public int getProgress() {
        return total > 0 ? (int) (current * 100 / total) : 0;
    }
}
