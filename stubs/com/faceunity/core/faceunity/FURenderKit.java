// Stand-in for FaceUnity's render kit (native beauty renderer + licence, not served): keeps the face beauty and props it is given, renders nothing and checks no licence.
package com.faceunity.core.faceunity;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.prop.PropContainer;

public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();
    private final PropContainer propContainer = new PropContainer();
    private FaceBeauty faceBeauty;

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public PropContainer getPropContainer() {
        return propContainer;
    }

    public FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    /** Draws nothing: the output has no texture, so callers keep sending their input frame. */
    public FURenderOutputData renderWithInput(FURenderInputData input) {
        return new FURenderOutputData(null);
    }

    public void release() {
        faceBeauty = null;
        propContainer.removeAllProp();
    }
}
