package com.pelridor.xchat_core.im.message;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Private (NIM) messages: the unread count, and recent contact changes to IIMMessageCoreClient.
 */
public interface IIMMessageCore extends IBaseCore {

    int queryUnreadMsg();
}
