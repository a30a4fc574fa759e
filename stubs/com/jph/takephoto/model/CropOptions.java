// Stand-in for TakePhoto 4.x (not served): crop settings; the stand-in has no crop screen and keeps the whole image.
package com.jph.takephoto.model;

public class CropOptions {

    public static class Builder {
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
