/*
 * Holds the initialization payload: one face component, one splash entry and a list of splash
 * entries, each with a plain getter and setter. Any of the three can be null when the source data
 * lacks it. toString concatenates all three, so each component's own toString decides how it is
 * printed, and a null prints as "null".
 */
package com.pelridor.xchat_core.initial;

import java.io.Serializable;
import java.util.List;

public class InitInfo implements Serializable {

    private FaceComponent faceJson;
    private SplashComponent splashVo;
    private List<SplashComponent> splashVoList;

    public FaceComponent getFaceJson() {
        return faceJson;
    }

    public void setFaceJson(FaceComponent faceJson) {
        this.faceJson = faceJson;
    }

    public SplashComponent getSplashVo() {
        return splashVo;
    }

    public void setSplashVo(SplashComponent splashVo) {
        this.splashVo = splashVo;
    }

    public List<SplashComponent> getSplashVoList() {
        return splashVoList;
    }

    public void setSplashVoList(List<SplashComponent> splashVoList) {
        this.splashVoList = splashVoList;
    }

    @Override
    public String toString() {
        return "InitInfo{" +
                "faceJson=" + faceJson +
                ", splashVo=" + splashVo +
                ", splashVoList=" + splashVoList +
                '}';
    }
}
