/*
 * Serializable bean grouping a list of MicroApplyInfo entries with a UserInfo, an applicant uid, a
 * timestamp and a total; it has getters and setters only, with no toString.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

public class RoomMicroApplyInfo implements Serializable {
    private List<MicroApplyInfo> applyList;
    /**
     * Serializing an instance with this field set requires UserInfo to be serializable too.
     */
    private UserInfo userInfo;
    private long applyUid;
    private long timestamp;
    /**
     * Set independently of applyList, so nothing here keeps it equal to the list size.
     */
    private int total;

    public List<MicroApplyInfo> getApplyList() {
        return applyList;
    }

    public long getApplyUid() {
        return applyUid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotal() {
        return total;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setApplyList(List<MicroApplyInfo> applyList) {
        this.applyList = applyList;
    }

    public void setApplyUid(long applyUid) {
        this.applyUid = applyUid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
