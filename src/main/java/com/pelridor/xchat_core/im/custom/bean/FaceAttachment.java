/*
 * Holds the faces shown on seats for one room message, written and read as a list under
 * faceReceiveInfos. fastjson converts each element to and from FaceReceiveInfo.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Faces (emoji) shown on mic seats (first 9); data.faceReceiveInfos lists who showed which face.
 */
public class FaceAttachment extends IMCustomAttachment {

    private long uid;
    /**
     * Starts empty, and after parseData it is never null, though the setter accepts null.
     */
    private List<FaceReceiveInfo> faceReceiveInfos = new ArrayList<>();

    public FaceAttachment(int first, int second) {
        super(first, second);
    }

    public long getUid() {
        return uid;
    }

    public List<FaceReceiveInfo> getFaceReceiveInfos() {
        return faceReceiveInfos;
    }

    public void setFaceReceiveInfos(List<FaceReceiveInfo> faceReceiveInfos) {
        this.faceReceiveInfos = faceReceiveInfos;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("faceReceiveInfos", faceReceiveInfos);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        // The array is looked up twice. A missing key yields null here, and the next line swaps
        // that null for an empty list so callers can iterate without a null check.
        List<FaceReceiveInfo> list = data.getJSONArray("faceReceiveInfos") == null ? null
                : data.getJSONArray("faceReceiveInfos").toJavaList(FaceReceiveInfo.class);
        faceReceiveInfos = list != null ? list : new ArrayList<>();
    }
}
