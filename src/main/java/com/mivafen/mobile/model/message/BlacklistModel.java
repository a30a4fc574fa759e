/*
 * Builds request parameters for blacklist, fan and friend calls and hands each one to the network
 * layer with the caller's callback, so results arrive only through that callback. Each method
 * starts from getDefaultParams and adds its own keys. The three list calls go through the
 * inherited getRequest with a fixed page size of 20. The blacklist add, check and remove calls go
 * straight to the OkHttpManager singleton instead. No state is kept between calls.
 */
package com.mivafen.mobile.model.message;

import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.msg.BlackListInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_framework.util.util.Json;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;

import java.util.List;
import java.util.Map;

public class BlacklistModel extends BaseMvpModel {

    public void addBlacklist(String uid, int synRoomBlackList, RequestCallback<Json> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("tgUid", uid);
        // synRoomBlackList is sent as its decimal text, so 1 becomes "1". Any int is passed
        // through without a range check.
        params.put("synRoomBlackList", synRoomBlackList + "");
        OkHttpManager.getInstance().doPostRequest(UriProvider.addUserBlackList(), params, callback);
    }

    /**
     * pageNo is sent as given, without a range check. The page size of 20 is hard-coded here and
     * in getFriends and getBlacklist.
     */
    public void getFans(int pageNo, RequestCallback<List<AttentionInfo>> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(20));
        getRequest(UriProvider.getAllFans(), params, callback);
    }

    public void getFriends(int pageNo, RequestCallback<List<AttentionInfo>> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(20));
        params.put("name", "");
        getRequest(UriProvider.getFriends(), params, callback);
    }

    public void checkUserBlacklist(String uid, RequestCallback<Json> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("tgUid", uid);
        // This is a GET through OkHttpManager directly, unlike the other two blacklist calls,
        // which POST.
        OkHttpManager.getInstance().getRequest(UriProvider.getCheckBlacklist(), params, callback);
    }

    public void getBlacklist(int pageNum, RequestCallback<BlackListInfo> callback) {
        Map<String, String> params = getDefaultParams();
        // Paging here uses the key pageNum, not the pageNo that getFans and getFriends send, so
        // each request must keep its own key.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(20));
        getRequest(UriProvider.getUserBlacklist(), params, callback);
    }


    public void removeBlacklist(String uid, RequestCallback<Object> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("tgUid", uid);
        OkHttpManager.getInstance().doPostRequest(UriProvider.removeUserBlacklist(), params, callback);
    }

}
