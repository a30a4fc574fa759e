// Stand-in for FaceUnity's render output; the stand-in renderer draws nothing, so it carries no texture.
package com.faceunity.core.entity;

public class FURenderOutputData {
    private final FUTexture texture;

    public FURenderOutputData(FUTexture texture) {
        this.texture = texture;
    }

    public FUTexture getTexture() {
        return texture;
    }

    public static class FUTexture {
        private final int texId;

        public FUTexture(int texId) {
            this.texId = texId;
        }

        public int getTexId() {
            return texId;
        }
    }
}
