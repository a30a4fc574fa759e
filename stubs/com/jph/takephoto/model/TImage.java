// Stand-in for TakePhoto 4.x (not served): a picked image: the source file, the file after cropping, and the compressed copy.
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;
    private final String realOriginPath;
    private String compressPath;

    private TImage(String originalPath, String realOriginPath) {
        this.originalPath = originalPath;
        this.realOriginPath = realOriginPath;
    }

    /** originalPath is the image handed back (cropped when a crop was asked for); realOriginPath the picked source. */
    public static TImage of(String originalPath, String realOriginPath) {
        return new TImage(originalPath, realOriginPath);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getRealOriginPath() {
        return realOriginPath;
    }

    /** Null unless compression was enabled. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
