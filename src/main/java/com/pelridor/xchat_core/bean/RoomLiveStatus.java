/*
 * Holds five live-status values for a room as a mutable bean. Each getter returns its field as
 * stored and each setter overwrites it with no checks, so the ints start at 0 and the strings at
 * null until they are set.
 */
package com.pelridor.xchat_core.bean;

public class RoomLiveStatus {
    /**
     * These fields have no access modifier, so code in the same package can read or write them
     * without going through the accessors.
     */
    String avatar;
    int phoneOnLive;
    int sleepSeconds;
    String toast;
    int webOnLive;

    public String getAvatar() {
        return this.avatar;
    }

    public int getPhoneOnLive() {
        return this.phoneOnLive;
    }

    public int getSleepSeconds() {
        return this.sleepSeconds;
    }

    public String getToast() {
        return this.toast;
    }

    public int getWebOnLive() {
        return this.webOnLive;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhoneOnLive(int phoneOnLive) {
        this.phoneOnLive = phoneOnLive;
    }

    public void setSleepSeconds(int sleepSeconds) {
        this.sleepSeconds = sleepSeconds;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setWebOnLive(int webOnLive) {
        this.webOnLive = webOnLive;
    }

    public String toString() {
        return "RoomLiveStatus{avatar='" + this.avatar + '\'' + ", phoneOnLive=" + this.phoneOnLive + ", sleepSeconds=" + this.sleepSeconds + ", toast='" + this.toast + '\'' + ", webOnLive=" + this.webOnLive + '}';
    }
}
