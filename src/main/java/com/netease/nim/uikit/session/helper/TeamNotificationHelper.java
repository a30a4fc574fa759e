package com.netease.nim.uikit.session.helper;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper;

/**
 * The digest of a team notification in the recent contact list.
 */
public final class TeamNotificationHelper {

    private TeamNotificationHelper() {
    }

    /** "name: [team notification]", the name being the operator's. */
    public static String getTeamNotificationText(String tid, String fromAccount, NotificationAttachment attachment) {
        String operator = UserInfoHelper.getUserTitleName(fromAccount, SessionTypeEnum.P2P);
        return operator.isEmpty() ? "[team notification]" : operator + ": [team notification]";
    }
}
