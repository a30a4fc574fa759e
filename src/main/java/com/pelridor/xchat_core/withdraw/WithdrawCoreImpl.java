/*
 * Sends the withdraw requests through OkHttpManager and reports each outcome asynchronously
 * through notifyClients to IWithdrawCoreClient listeners, since every method returns void. Each
 * method starts from CommonParamUtil's default parameters, adds its own fields and fires one
 * request. Its callback then emits either a success event carrying the response data or a failure
 * event carrying a message. The two POST requests, exchange and mailbox binding, also carry the
 * auth core's ticket; the two GET requests do not.
 */
package com.pelridor.xchat_core.withdraw;

import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.withdraw.bean.ExchangeInfoResult;
import com.pelridor.xchat_core.withdraw.bean.WithdrawListResult;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

public class WithdrawCoreImpl extends AbstractBaseCore implements IWithdrawCore {
    /**
     * Posts an exchange of fortuneBalance, sent as amount, for the given uid. Success emits
     * onRequestExchange with the response data; an unsuccessful response emits
     * onRequestExchangeFail with the server's code and message. A transport error and a null
     * response both report code -1, the first with the exception message and the second with a
     * null message.
     */
    @Override
    public void requestExchange(long uid, final int fortuneBalance, final int withdrawType) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(uid));
        params.put("amount", String.valueOf(fortuneBalance));
        // The type field is always sent as 2, whatever the caller passes; the caller's choice goes
        // only into withdrawType.
        params.put("type", 2 + "");
        params.put("withdrawType", withdrawType + "");
        // The ticket is read from the auth core each time the request is built, so it is whatever
        // that core holds at call time.
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.requestExchangeV2Url(), params, new ResponseCallback<ExchangeInfoResult>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail", -1, e.getMessage());
            }

            @Override
            public void onResponse(ExchangeInfoResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IWithdrawCoreClient.class, "onRequestExchange", response.getData());
                    } else {
                        notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail", response.getCode(), response.getMessage());
                    }
                } else {
                    notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail", -1, null);
                }
            }
        });
    }

    /**
     * Fetches the withdraw list by GET without a ticket. Success emits onGetWithdrawList with the
     * data; error and unsuccessful responses emit onGetWithdrawListFail with a message.
     */
    @Override
    public void getWithdrawList(int type) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // The type filter is added only when positive; for example, 0 or -1 sends the default
        // parameters alone, with no type key.
        if (type > 0) {
            params.put("type", String.valueOf(type));
        }
        OkHttpManager.getInstance().getRequest(UriProvider.getWithdrawList(), params, new ResponseCallback<WithdrawListResult>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                notifyClients(IWithdrawCoreClient.class, "onGetWithdrawListFail", e.getMessage());
            }

            @Override
            public void onResponse(WithdrawListResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IWithdrawCoreClient.class, "onGetWithdrawList", response.getData());
                    } else {
                        notifyClients(IWithdrawCoreClient.class, "onGetWithdrawListFail", response.getMessage());
                    }
                } else {
                    // This branch passes no argument, whereas the error and unsuccessful-response
                    // branches each pass a message string.
                    notifyClients(IWithdrawCoreClient.class, "onGetWithdrawListFail");
                }
            }
        });
    }

    /**
     * Fetches withdraw info for the given uid by GET, with no ticket. Results arrive as
     * onGetWithdrawUserInfo with the data, or as onGetWithdrawUserInfoFail with a message.
     */
    @Override
    public void getWithdrawUserInfo(long uid) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(uid));
        OkHttpManager.getInstance().getRequest(UriProvider.getWithdrawInfo(), params, new ResponseCallback<WithdrawUserInfoResult>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfoFail", e.getMessage());
            }

            @Override
            public void onResponse(WithdrawUserInfoResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfo", response.getData());
                    } else {
                        notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfoFail", response.getMessage());
                    }
                } else {
                    // The cast gives the null a String type, so it goes out as one message
                    // argument, the same shape as the other failure branches.
                    notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfoFail", (String) null);
                }
            }
        });
    }

    /**
     * Binds a mailbox of the given type to the current user; the uid comes from the auth core, not
     * from the caller. Success emits onBinderAccount with no arguments. Each failure path emits
     * onBinderAccountFail with a single message string, which is null when the response itself is
     * null.
     */
    @Override
    public void boundMailBox(String mailbox, int type) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("mailbox", mailbox);
        params.put("type", String.valueOf(type));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.boundMailBox(), params, new ResponseCallback<ServiceResult>() {

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IWithdrawCoreClient.class, "onBinderAccount");
                    } else {
                        notifyClients(IWithdrawCoreClient.class, "onBinderAccountFail", response.getMessage());
                    }
                } else {
                    notifyClients(IWithdrawCoreClient.class, "onBinderAccountFail", (String) null);
                }
            }


            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                notifyClients(IWithdrawCoreClient.class, "onBinderAccountFail", e.getMessage());
            }
        });
    }
}
