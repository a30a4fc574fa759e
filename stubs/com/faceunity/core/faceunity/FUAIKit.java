// Stand-in for FaceUnity's AI kit (native face tracking): with no camera frames and no tracking, no face is ever found.
package com.faceunity.core.faceunity;

public class FUAIKit {
    private static final FUAIKit INSTANCE = new FUAIKit();

    public static FUAIKit getInstance() {
        return INSTANCE;
    }

    /** Number of faces tracked in the last frame. */
    public int isTracking() {
        return 0;
    }

    public float getFaceProcessorGetConfidenceScore(int faceIndex) {
        return 0f;
    }
}
