/*
 * Declares the callback that core clients implement to receive recent-contact list changes,
 * dispatched by the method-name constant below.
 */
package com.pelridor.xchat_core.im.message;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

import java.util.List;

/**
 * functions：IM消息回调
 */

public interface IIMMessageCoreClient extends ICoreClient {

    String METHOD_ON_RECEIVE_CONTACT_CHANGED = "onReceiveRecentContactChanged";

    /**
     * 最近联系人变化回调
     */
    void onReceiveRecentContactChanged(List<RecentContact> recentContactList);
}
