// Stand-in for TakePhoto 4.x (not served): how far a picked image is compressed (longest side in pixels, file size in bytes).
package com.jph.takephoto.compress;

public class CompressConfig {

    private int maxPixel = 1200;
    private int maxSize = 100 * 1024;
    private boolean enableQualityCompress = true;
    private boolean enablePixelCompress = true;

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEnableQualityCompress() {
        return enableQualityCompress;
    }

    public boolean isEnablePixelCompress() {
        return enablePixelCompress;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /** Lowers JPEG quality until the file fits maxSize. */
        public Builder enableQualityCompress(boolean enable) {
            config.enableQualityCompress = enable;
            return this;
        }

        /** Scales the longest side down to maxPixel. */
        public Builder enablePixelCompress(boolean enable) {
            config.enablePixelCompress = enable;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
