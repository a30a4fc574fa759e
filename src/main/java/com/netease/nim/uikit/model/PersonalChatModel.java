package com.netease.nim.uikit.model;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.Map;

/**
 * Server calls of the private chat: follow, the relation with the partner and the checks made
 * before a message goes out.
 */
public class PersonalChatModel extends BaseMvpModel {

    /** Follows the user (the like of his profile). */
    public <T> void praiseByUids(String likedUid, RequestCallback<T> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("type", "1");
        params.put("likedUid", likedUid);
        postRequest(UriProvider.praise(), params, callback);
    }

    /** Whether the current user follows the partner, and whether the partner is online. */
    public <T> void checkUserFansAndBlack(String tgUid, RequestCallback<T> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("tgUid", tgUid);
        getRequest(UriProvider.getCheckUserFansAndBlack(), params, callback);
    }

    /** Whether either user has blacklisted the other. */
    public <T> void checkBlacklist(String tgUid, RequestCallback<T> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("tgUid", tgUid);
        getRequest(UriProvider.getCheckBlacklist(), params, callback);
    }

    /** Whether the current user may do the operation (send_text, send_pic) towards the partner. */
    public <T> void checkUserOperation(String tgUid, String type, String content, RequestCallback<T> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("tgUid", tgUid);
        params.put("type", type);
        if (content != null) {
            params.put("content", content);
        }
        postRequest(UriProvider.checkUserOperation(), params, callback);
    }

    /** Accepts the invitation of an agency (labour union). */
    public <T> void joinAgency(long laborUnionId, RequestCallback<T> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("laborUnionId", String.valueOf(laborUnionId));
        postRequest(UriProvider.joinAgency(), params, callback);
    }
}
