// Stand-in for FaceUnity's single-bundle controller (native beauty SDK): keeps the bundle and parameters it is given, renders nothing.
package com.faceunity.core.controller;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.entity.FUFeaturesData;
import java.util.LinkedHashMap;

public abstract class BaseSingleController {
    protected FUBundleData bundle;
    protected LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public abstract void applyControllerBundle(FUFeaturesData featuresData);

    protected void loadControllerBundle(FUBundleData bundle, LinkedHashMap<String, Object> params) {
        this.bundle = bundle;
        this.params = params;
    }
}
