/*
 * Bridges NIM message events to the app. The constructor registers an observer that forwards each
 * changed recent-contact list to IIMMessageCoreClient listeners, and queryUnreadMsg asks the SDK
 * for the unread total.
 */
package com.pelridor.xchat_core.im.message;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import java.util.List;

public class IMMessageCoreImpl extends AbstractBaseCore implements IIMMessageCore {

    private final Observer<List<RecentContact>> recentContactObserver = recentContacts ->
            notifyClients(IIMMessageCoreClient.class, IIMMessageCoreClient.METHOD_ON_RECEIVE_CONTACT_CHANGED,
                    recentContacts);

    public IMMessageCoreImpl() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
    }

    @Override
    public int queryUnreadMsg() {
        // This is the SDK's total across all sessions, read fresh on each call.
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }
}
