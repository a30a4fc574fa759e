package com.pelridor.xchat_core.nim.bean;

/**
 * The relation with the other user of a private chat: followed (liked) and online.
 */
public class NimAttentionInfo {

    private boolean isLike;
    private boolean isOnline;

    public boolean isLike() {
        return isLike;
    }

    public boolean isOnline() {
        return isOnline;
    }
}
