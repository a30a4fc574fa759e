/*
 * Sends a fire-and-forget POST that adds the target user to the call blacklist, using the default
 * params plus tgUid and the synRoomBlackList flag as text; the null callback means the response is
 * never read.
 */
package com.mivafen.mobile.ui.videocall.viewmodel;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import java.util.Map;

public class CallBlackListModel extends BaseMvpModel {

    public void addCallBlackList(String tgUserId, int synFlag) {
        Map<String, String> params = getDefaultParams();
        params.put("tgUid", tgUserId);
        params.put("synRoomBlackList", synFlag + "");
        OkHttpManager.getInstance().doPostRequest(UriProvider.addCallBlackList(), params, (RequestCallback) null);
    }
}
