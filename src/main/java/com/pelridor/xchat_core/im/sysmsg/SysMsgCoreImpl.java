package com.pelridor.xchat_core.im.sysmsg;

import com.pelridor.xchat_core.im.notification.INotificationCore;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

/**
 * System messages of the IM: the custom notifications, routed by the notification core while
 * the IM is logged in.
 */
public class SysMsgCoreImpl extends AbstractBaseCore implements ISysMsgCore {

    private boolean registered;

    @Override
    public void registSystemMessageObserver(boolean register) {
        if (registered == register) {
            return;
        }
        registered = register;
        CoreManager.getCore(INotificationCore.class).observeCustomNotification(register);
    }
}
