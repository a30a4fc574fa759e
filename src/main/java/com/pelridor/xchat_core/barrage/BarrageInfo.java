/*
 * Plain holder for one barrage message: the sender's name and avatar and the message text. Each
 * field is null until its setter runs, and the class has no logic of its own.
 */
package com.pelridor.xchat_core.barrage;

/**
 * A barrage (flying) message of the room: sender and text.
 */
public class BarrageInfo {

    private String name;
    private String avatar;
    private String message;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
