package com.netease.nim.uikit.ait;

/**
 * One mention (@) in a message being typed: the account mentioned, the text inserted for it and
 * where that text starts.
 */
public class AitBlock {

    private final String account;
    private final String text;
    private final int matchIndex;

    public AitBlock(String account, String text, int matchIndex) {
        this.account = account;
        this.text = text;
        this.matchIndex = matchIndex;
    }

    public String getAccount() {
        return account;
    }

    public String getText() {
        return text;
    }

    public int getMatchIndex() {
        return matchIndex;
    }

    /** Whether the message no longer holds the mention text where it was inserted. */
    public boolean isIncompleteness(String content) {
        return content == null || text == null || matchIndex < 0 || !content.startsWith(text, matchIndex);
    }
}
