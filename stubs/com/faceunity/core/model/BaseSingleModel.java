// Stand-in for FaceUnity's single-bundle model base (native beauty SDK).
package com.faceunity.core.model;

import com.faceunity.core.controller.BaseSingleController;
import com.faceunity.core.entity.FUBundleData;
import java.util.LinkedHashMap;

public abstract class BaseSingleModel {
    protected FUBundleData controlBundle;

    public BaseSingleModel(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    @SuppressWarnings("rawtypes")
    protected abstract LinkedHashMap buildParams();

    protected abstract BaseSingleController getModelController();
}
