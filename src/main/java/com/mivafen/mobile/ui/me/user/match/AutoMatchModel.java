/*
 * Issues the three GET requests behind automatic matching. Each is built on the default parameters
 * and answered through the supplied callback. Random messages are requested 10 at a time and
 * online users 20 at a time.
 */
package com.mivafen.mobile.ui.me.user.match;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.List;
import java.util.Map;

public class AutoMatchModel extends BaseMvpModel {

    public void requestRandomMsgs(RequestCallback<List<RandomMsgInfo>> callback) {
        Map<String, String> param = getDefaultParams();
        param.put("size", String.valueOf(10));
        getRequest(UriProvider.getRandomMsgList(), param, callback);
    }

    public void requestOnlineUsers(RequestCallback<MatchOnlineUserInfo> callback) {
        Map<String, String> param = getDefaultParams();
        param.put("size", String.valueOf(20));
        getRequest(UriProvider.autoOnlineUser(), param, callback);
    }

    public void requestSendTimeRecord(RequestCallback<List<RandomMsgInfo>> callback) {
        // Sends only the default parameters, with no size.
        getRequest(UriProvider.getSendTimeRecord(), getDefaultParams(), callback);
    }
}
