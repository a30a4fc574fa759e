/*
 * One member's shown face: the sender's uid and nick, the face id to look up with
 * IFaceCore.findFaceInfoById, and the frame indexes the face landed on.
 */
package com.pelridor.xchat_core.room.face;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A face shown by a member: which face and the frames (result indexes) it landed on.
 */
public class FaceReceiveInfo implements Serializable {

    private long uid;
    private String nick;
    private int faceId;
    /**
     * Starts as an empty list so a new object has no null indexes, though setResultIndexes can
     * still store null.
     */
    private List<Integer> resultIndexes = new ArrayList<>();

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public List<Integer> getResultIndexes() {
        return resultIndexes;
    }

    public void setResultIndexes(List<Integer> resultIndexes) {
        this.resultIndexes = resultIndexes;
    }
}
