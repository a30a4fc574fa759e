// Stand-in for FaceUnity's prop (an effect bundle shown on the face; the stand-in shows nothing).
package com.faceunity.core.model.prop;

import com.faceunity.core.entity.FUBundleData;

public class Prop {
    private final FUBundleData controlBundle;

    public Prop(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }
}
