/*
 * Holds four login settings (a channel string plus integer gender, page code and user type) as a
 * mutable Serializable bean with plain getters and setters. Nothing is validated, so unset ints
 * stay 0 and an unset channel stays null.
 */
package com.pelridor.xchat_core.bean;

import java.io.Serializable;

public class LoginConf implements Serializable {

    private String channel;
    private int gender;
    private int pageCode;
    private int userType;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getPageCode() {
        return pageCode;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // A null channel prints as channel='null', since string concatenation turns null into that
        // text.
        return "LoginConf{" +
                "channel='" + channel + '\'' +
                ", gender=" + gender +
                ", pageCode=" + pageCode +
                ", userType=" + userType +
                '}';
    }
}
