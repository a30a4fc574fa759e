// Stand-in for FaceUnity's feature data handed to a controller: the bundle and its parameters.
package com.faceunity.core.entity;

import java.util.LinkedHashMap;

public class FUFeaturesData {
    private final FUBundleData bundle;
    private final LinkedHashMap<String, Object> params;

    public FUFeaturesData(FUBundleData bundle, LinkedHashMap<String, Object> params) {
        this.bundle = bundle;
        this.params = params;
    }

    public FUBundleData getBundle() {
        return bundle;
    }

    public LinkedHashMap<String, Object> getParams() {
        return params;
    }
}
