package com.pelridor.xchat_core.im.custom.bean.nim;

import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;

/**
 * A gift notice in a private chat (first 3); shown like a private gift.
 */
public class NimGiftAttachment extends P2PGiftAttachment {

    public NimGiftAttachment(int first, int second) {
        super(first, second);
    }
}
