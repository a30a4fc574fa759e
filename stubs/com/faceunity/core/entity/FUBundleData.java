// Stand-in for FaceUnity's bundle reference (native beauty SDK, not served): the bundle file path.
package com.faceunity.core.entity;

public class FUBundleData {
    private final String path;

    public FUBundleData(String path) {
        this.path = path;
    }
}
