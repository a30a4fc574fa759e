/*
 * Reply holder for the online-user request, carrying the user list and the last send time. The
 * presenter treats a null or empty list as no one online and a nonpositive time as no cooldown.
 */
package com.mivafen.mobile.ui.me.user.match;

import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

public class MatchOnlineUserInfo implements Serializable {

    private long sendTime;
    private List<UserInfo> users;

    public long getSendTime() {
        return sendTime;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }
}
