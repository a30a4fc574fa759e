/*
 * Sends praise, cancel-praise and is-liked requests to the server for a given uid, and reports
 * each outcome through notifyClients to IPraiseClient listeners instead of returning values. Every
 * request carries the common default params plus the ticket and current uid from IAuthCore. Praise
 * and cancel share one POST endpoint and differ only in the type param, while the liked check is a
 * GET to a separate endpoint. Results arrive in ResponseCallback's onResponse or onError, so
 * callers learn the outcome only by listening for the matching event.
 */
package com.pelridor.xchat_core.praise;

import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

public class PraiseCoreImpl extends AbstractBaseCore implements IPraiseCore {

    /**
     * Registers this core with CoreManager when it is constructed.
     */
    public PraiseCoreImpl() {
        CoreManager.addClient(this);
    }

    @Override
    public void praise(String uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // Type 1 marks a praise, and cancelPraise posts to the same endpoint with type 2, so this
        // value alone decides which action the server takes.
        params.put("type", String.valueOf(1));
        params.put("likedUid", uid);
        OkHttpManager.getInstance().doPostRequest(UriProvider.praise(), params, new ResponseCallback<ServiceResult>() {

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    // The event name is a plain string, so the compiler does not catch a rename in
                    // IPraiseClient here.
                    notifyClients(IPraiseClient.class, "onPraise", uid);
                } else {
                    // A null response and a failed one both land here; with a null response the
                    // message argument is null.
                    notifyClients(IPraiseClient.class, "onPraiseFaith", response != null ? response.getMessage() : null, uid);
                }
            }

            @Override
            public void onError(Exception e) {
                // e.getMessage() can itself be null, so listeners may receive a null reason.
                notifyClients(IPraiseClient.class, "onPraiseFaith", e.getMessage(), uid);
            }
        });
    }

    @Override
    public void cancelPraise(final String uid, final boolean showFans) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("type", String.valueOf(2));
        params.put("likedUid", uid);
        OkHttpManager.getInstance().doPostRequest(UriProvider.praise(), params, new ResponseCallback<ServiceResult>() {

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    // showFans is never sent to the server; it is only handed back to listeners
                    // with the success event.
                    notifyClients(IPraiseClient.class, "onCanceledPraise", uid, showFans);
                } else {
                    notifyClients(IPraiseClient.class, "onCanceledPraiseFaith", response != null ? response.getMessage() : null, uid);
                }
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, "onCanceledPraiseFaith", e.getMessage(), uid);
            }
        });
    }

    @Override
    public void isPraised(final String isLikeUid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The target goes out as isLikeUid, not as likedUid like in the two POST requests.
        params.put("isLikeUid", isLikeUid);
        OkHttpManager.getInstance().getRequest(UriProvider.isLike(), params, new ResponseCallback<ServiceResult<Boolean>>() {

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                // A null response notifies no listener, so a waiting caller gets neither onIsLiked
                // nor onIsLikedFail.
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            // getData() is the Boolean result; a success with null data is
                            // reported as onIsLikedFail below.
                            notifyClients(IPraiseClient.class, "onIsLiked", response.getData(), isLikeUid);
                        } else {
                            notifyClients(IPraiseClient.class, "onIsLikedFail", response.getMessage(), isLikeUid);
                        }
                    } else {
                        notifyClients(IPraiseClient.class, "onIsLikedFail", response.getMessage(), isLikeUid);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, "onIsLikedFail", e.getMessage(), isLikeUid);
            }
        });
    }
}
