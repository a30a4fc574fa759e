// Stand-in for FaceUnity's render input (one camera frame: texture and/or image buffer, size, orientation).
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;

/**
 * The native SDK renders this frame, while here the texture, buffer and orientation are stored but
 * never read.
 */
public class FURenderInputData {
    private final int width;
    private final int height;
    private final FURenderConfig renderConfig = new FURenderConfig();
    private FUTexture texture;
    private FUImageBuffer imageBuffer;

    public FURenderInputData(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setTexture(FUTexture texture) {
        this.texture = texture;
    }

    public void setImageBuffer(FUImageBuffer imageBuffer) {
        this.imageBuffer = imageBuffer;
    }

    public FURenderConfig getRenderConfig() {
        return renderConfig;
    }

    public static class FUTexture {
        private final FUInputTextureEnum inputTextureType;
        private final int texId;

        public FUTexture(FUInputTextureEnum inputTextureType, int texId) {
            this.inputTextureType = inputTextureType;
            this.texId = texId;
        }
    }

    public static class FUImageBuffer {
        private final FUInputBufferEnum inputBufferType;
        private final byte[] buffer;

        public FUImageBuffer(FUInputBufferEnum inputBufferType, byte[] buffer) {
            this.inputBufferType = inputBufferType;
            this.buffer = buffer;
        }
    }

    public static class FURenderConfig {
        private int inputOrientation;

        public void setInputOrientation(int inputOrientation) {
            this.inputOrientation = inputOrientation;
        }
    }
}
