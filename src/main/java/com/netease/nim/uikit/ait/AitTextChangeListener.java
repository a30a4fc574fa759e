package com.netease.nim.uikit.ait;

/**
 * The input that mentions are written into: text added for a mention and a whole mention deleted.
 */
public interface AitTextChangeListener {

    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
