/*
 * Parses one message string into a Json and passes it, along with the manager, to
 * IMNetEaseManager.handleMessageJson.
 */
package com.pelridor.xchat_core.manager;

import com.pelridor.xchat_framework.util.util.Json;

class MsgParseRunnable implements Runnable {
    final String msg;
    final IMNetEaseManager manager;

    MsgParseRunnable(IMNetEaseManager manager, String msg) {
        this.msg = msg;
        this.manager = manager;
    }

    public void run() {
        // Any exception, including one thrown while parsing, is printed and swallowed, so it never
        // leaves run.
        try {
            IMNetEaseManager.handleMessageJson(this.manager, new Json(this.msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
