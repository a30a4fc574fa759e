/*
 * Process-wide singleton that runs each camera frame through the beauty render kit. setup must
 * come first: without a context every frame passes through unchanged. After initAiFaceLib, every
 * rendered frame also reads the tracked-face count and tells the listener only when it changes.
 * release frees the render kit and clears the last count.
 */
package com.pelridor.xchat_core.faceu.render;

import android.content.Context;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderKit;

/**
 * Beauty renderer of the live camera frames: hands each frame (NV21 buffer plus camera texture)
 * to FURenderKit and reports the number of tracked faces to the listener.
 */
public class FURenderer {

    public interface onFaceDetection {
        void onStatus(int count);
    }

    private static volatile FURenderer instance;

    private Context context;
    private boolean aiFaceLoaded;
    private int inputOrientation;
    /**
     * -1 means "nothing reported yet", so the first frame after a new listener or a release
     * reports its count, even 0.
     */
    private int lastTrackCount = -1;
    private onFaceDetection faceDetectionListener;

    public static FURenderer getInstance() {
        if (instance == null) {
            synchronized (FURenderer.class) {
                if (instance == null) {
                    instance = new FURenderer();
                }
            }
        }
        return instance;
    }

    public void setup(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Face tracking is what the beauty and sticker effects rest on.
     */
    public void initAiFaceLib() {
        aiFaceLoaded = true;
    }

    public void setInputOrientation(int orientation) {
        inputOrientation = orientation;
    }

    public void setOnFaceDetectionListener(onFaceDetection listener) {
        faceDetectionListener = listener;
        lastTrackCount = -1;
    }

    /**
     * Renders one frame; returns the texture to send, the input texture when nothing was drawn.
     */
    public int onDrawFrameDualInput(byte[] image, int textureId, int width, int height) {
        // Before setup the input texture is returned as is, with no render call.
        if (context == null) {
            return textureId;
        }
        FURenderInputData input = new FURenderInputData(width, height);
        input.setTexture(new FURenderInputData.FUTexture(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE, textureId));
        if (image != null) {
            input.setImageBuffer(new FURenderInputData.FUImageBuffer(FUInputBufferEnum.FU_FORMAT_NV21_BUFFER, image));
        }
        input.getRenderConfig().setInputOrientation(inputOrientation);
        FURenderOutputData output = FURenderKit.getInstance().renderWithInput(input);
        if (aiFaceLoaded) {
            notifyTrackCount(FUAIKit.getInstance().isTracking());
        }
        // A missing or non-positive output texture falls back to the camera texture, so the caller
        // always has a texture to send.
        if (output == null || output.getTexture() == null || output.getTexture().getTexId() <= 0) {
            return textureId;
        }
        return output.getTexture().getTexId();
    }

    private void notifyTrackCount(int count) {
        onFaceDetection listener = faceDetectionListener;
        // Only changes are passed on: counts 0, 0, 1, 1, 0 on five frames give the listener 0, 1,
        // 0.
        if (listener != null && count != lastTrackCount) {
            lastTrackCount = count;
            listener.onStatus(count);
        }
    }

    public void release() {
        FURenderKit.getInstance().release();
        lastTrackCount = -1;
    }
}
