package com.pelridor.xchat_framework.util.util;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.coremanager.IAppInfoCore;

public class ChatUtil {

    /**
     * Whether the current user is banned from chatting in rooms (a ban on everything or on rooms).
     * Also asks the backend again once the last check is old enough.
     */
    public static boolean checkBanned() {
        IAppInfoCore core = CoreManager.getCore(IAppInfoCore.class);
        if (core == null) {
            return false;
        }
        core.checkBanned();
        Json banned = core.getBannedMap();
        return banned != null && (banned.boo(IAppInfoCore.BANNED_ALL) || banned.boo(IAppInfoCore.BANNED_ROOM));
    }
}
