/*
 * Keeps the signed-in account and its ticket for the app, and runs each login route against the
 * server. Each route posts its form. On success it stores and persists the returned account,
 * clears the saved password-fault data and calls requestTicket. requestTicket fetches and persists
 * the ticket, announces onLogin to IAuthClient listeners, then starts the follow-up requests. The
 * account, ticket, pending-ticket flag and retry count are shared fields that isLogin and
 * getTicket read. A response with the ban code goes to the KEY_LOGIN_FAIL_FORBID flow key and
 * leaves the session as it was; other failures clear it through logout or reset.
 */
package com.pelridor.xchat_core.auth;

import com.qualerix.androidx.international.statistics.FirebaseStatisticManager;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.erban.libcommon.utils.AdvertisingIdUtil;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.R;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.setting.IBindAccount;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.VersionUtil;

import java.util.Map;

import language.AppLanguage;

/**
 * Each login route writes currentAccountInfo before it calls requestTicket, because requestTicket
 * reads the access token from that field.
 */
public class AuthCoreImpl extends AbstractBaseCore implements IAuthCore {

    private final static String TAG = "AuthCoreImpl";
    /**
     * Replaced wholesale on each successful login and by reset; it is never changed field by
     * field, except for the login type and page type.
     */
    private AccountInfo currentAccountInfo;
    private TicketInfo ticketInfo;
    /**
     * True from autoLogin until the ticket call answers; while it is set, isLogin reports false
     * even with a stored token.
     */
    private boolean isRequestTicket;
    /**
     * Counts the ticket retries after failures. It goes back to zero on any response and when the
     * retries run out.
     */
    private int requestCount;
    /**
     * The server code for a banned account. The login callbacks route it to the flow key instead
     * of logging out.
     */
    private static final int LOGIN_FORBID_CODE = 10019;

    public AuthCoreImpl() {
        currentAccountInfo = DemoCache.readCurrentAccountInfo();
        ticketInfo = DemoCache.readTicketInfo();
        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }
        if (ticketInfo == null) {
            ticketInfo = new TicketInfo();
        }
    }

    @Override
    public boolean isLogin() {
        // Requires a non-empty access token and no ticket request pending, so isLogin stays false
        // during autoLogin's ticket refresh.
        return currentAccountInfo != null && !StringUtils.isEmpty(currentAccountInfo.getAccess_token())
                && !StringUtils.isEmpty(currentAccountInfo.getUid() + "") && currentAccountInfo.getAccess_token() != null && !isRequestTicket;
    }

    @Override
    public long getCurrentUid() {
        // Reports zero when there is no account object. isMySelf(0) then also answers true.
        if (currentAccountInfo == null) {
            return 0;
        }
        return currentAccountInfo.getUid();
    }

    @Override
    public boolean isMySelf(long uid) {
        return getCurrentUid() == uid;
    }

    @Override
    public boolean isMySelf(String uid) {
        // Compares as text, so "123" matches uid 123, and a null argument is never a match.
        return uid != null && uid.equals(String.valueOf(getCurrentUid()));
    }

    @Override
    public void autoLogin() {
        // A persisted session is not trusted as is: its ticket is fetched again with page type 1
        // before onLogin fires. Without a session, listeners are told a login is needed.
        if (!(isLogin())) {
            notifyClients(IAuthClient.class, "onNeedLogin");
        } else {
            isRequestTicket = true;
            this.requestTicket(1);
        }
    }

    @Override
    public AccountInfo getCurrentAccount() {
        return currentAccountInfo;
    }

    @Override
    public void login(String phone, String psw, String countryId, final int pageType) {
        Map<String, String> paramsMap = CommonParamUtil.getDefaultParam();
        // Input shorter than eight characters is treated as an account id, not a phone number. For
        // example, "1234567" (7 chars) is posted as gimmeId to the id URL, while "13800138000"
        // becomes "countryId-13800138000" on the phone URL.
        boolean isGimmeId = phone != null && phone.length() < 8;
        if (isGimmeId) {
            /*疑似账号*/
            paramsMap.put("gimmeId", phone);
        } else {
            paramsMap.put("phone", countryId + "-" + phone);
        }
        paramsMap.put("version", VersionUtil.getLocalName(getContext()));
        paramsMap.put("client_id", "YOUR_CLIENT_ID");
        paramsMap.put("username", phone);
        // An encryption failure leaves an empty password here, because DESAndBase64 returns ""
        // instead of throwing.
        paramsMap.put("password", DESAndBase64(psw));
        paramsMap.put("grant_type", "password");
        paramsMap.put("client_secret", "YOUR_CLIENT_SECRET");
        paramsMap.put("IMEI", DeviceUuidFactory.getPhoneIMEI(BasicConfig.INSTANCE.getAppContext()));
        paramsMap.put("Branch", "");

        LogUtil.i(TAG, "->Login->");

        OkHttpManager.getInstance().doPostRequest(isGimmeId ? UriProvider.getLoginIDResourceUrl() : UriProvider.getLoginResourceUrl(),
                paramsMap,
                new ResponseCallback<ServiceResult<AccountInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        notifyClients(IAuthClient.class,
                                "onLoginFail",
                                e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<AccountInfo> response) {
                        // On success the account is saved before requestTicket, so the ticket call
                        // can use the new token. The fault counters and saved phone are cleared
                        // only after a successful login.
                        if (response.isSuccess()) {

                            currentAccountInfo = response.getData();
                            currentAccountInfo.setLoginType("login_way_phone");
                            DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                            requestTicket(pageType);

                            DemoCache.savePwdFaultTime(0);
                            DemoCache.savePwdFaultTimes(0);
                            DemoCache.savePwdLoginPhone("");
                        } else {
                            // A ban keeps the current session untouched and skips onLoginFail;
                            // only the flow listeners hear about it.
                            if (response.getCode() == LOGIN_FORBID_CODE) {
                                FlowExtKt.send("KEY_LOGIN_FAIL_FORBID", response.getMessage());
                                return;
                            }
                            // Any other failure clears the session first, so listeners get
                            // onLogout and then onLoginFail.
                            logout();
                            notifyClients(IAuthClient.class,
                                    "onLoginFail",
                                    response.getMessage());
                        }

                    }
                });
    }

    @Override
    public void thirdLogin(String token, String openid, String type, int pageType) {
        Map<String, String> paramsMap = CommonParamUtil.getDefaultParam();
        // The advertising id is sent so the server can tie the third-party login to the device.
        String aaid = AdvertisingIdUtil.INSTANCE.getAAID();
        paramsMap.put("access_token", token);
        paramsMap.put("type", type);
        paramsMap.put("unionid", openid);
        paramsMap.put("aaid", aaid);
        paramsMap.put("Branch", "");
        LogUtil.i(TAG, "->thirdLogin->");
        OkHttpManager.getInstance().doPostRequest(UriProvider.thirdLogin(), paramsMap, new ResponseCallback<ServiceResult<AccountInfo>>() {

            @Override
            public void onError(Exception e) {
                notifyClients(IAuthClient.class,
                        "onLoginFail",
                        "login error");
            }

            @Override
            public void onResponse(ServiceResult<AccountInfo> response) {
                if (response.isSuccess()) {
                    currentAccountInfo = response.getData();
                    // Type "1" is recorded as a Google login; any other type is recorded as a
                    // Facebook login.
                    currentAccountInfo.setLoginType(type.equals("1") ? "login_way_google" : "login_way_facebook");
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    requestTicket(pageType);

                    DemoCache.savePwdFaultTime(0);
                    DemoCache.savePwdFaultTimes(0);
                    DemoCache.savePwdLoginPhone("");
                } else {
                    if (response.getCode() == LOGIN_FORBID_CODE) {
                        FlowExtKt.send("KEY_LOGIN_FAIL_FORBID",
                                response.getMessage());
                        return;
                    }
                    // Unlike the password login, this notifies onLoginFail before logout, so
                    // listeners see onLoginFail and then onLogout.
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            response.getMessage());
                    logout();
                }

            }
        });
    }

    @Override
    public void phoneLoginByFirebaseDebugAuth(String phone, String smsCode, String regionId) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        String aaid = AdvertisingIdUtil.INSTANCE.getAAID();
        params.put("phone", regionId + "-" + phone);
        params.put("smsCode", smsCode);
        // The auth user id and id token are sent empty on this route; only the phone and SMS code
        // identify the user.
        params.put("authUserId", "");
        params.put("idToken", "");
        params.put("aaid", aaid);
        LogUtil.i(TAG, "->phoneLoginByFirebaseDebugAuth->");
        OkHttpManager.getInstance().doPostRequest(UriProvider.getAccPhoneLoginByDebugTestAuth(), params, new RequestCallback<AccountInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                // Mirrors the ban handling of the other routes: the flow key only, with no logout.
                if (LOGIN_FORBID_CODE == code) {
                    FlowExtKt.send("KEY_LOGIN_FAIL_FORBID",
                            msg);
                } else {
                    logout();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            msg);
                }

            }

            @Override
            public void onSuccess(String msg, AccountInfo accountInfo) {
                // A success with no account body is treated as a failed login and clears the
                // session.
                if (accountInfo == null) {
                    logout();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            msg);
                } else {
                    currentAccountInfo = accountInfo;
                    currentAccountInfo.setLoginType("login_way_phone");
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    // Page type 4 is passed through requestTicket into the account's page type and
                    // then to onLogin listeners.
                    requestTicket(4);

                    DemoCache.savePwdFaultTime(0);
                    DemoCache.savePwdFaultTimes(0);
                    DemoCache.savePwdLoginPhone("");
                }
            }
        });
    }

    @Override
    public void phoneLoginByFirebaseAuth(String phone, String smsCode, String regionId, String uid, String idToken) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("phone", regionId + "-" + phone);
        params.put("smsCode", smsCode);
        params.put("authUserId", uid);
        params.put("idToken", idToken);
        // Same flow as the debug route, but this one forwards the id token and auth user id it was
        // given.
        OkHttpManager.getInstance().doPostRequest(UriProvider.getAccPhoneLoginByFirebaseAuth(), params, new RequestCallback<AccountInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                if (LOGIN_FORBID_CODE == code) {
                    FlowExtKt.send("KEY_LOGIN_FAIL_FORBID",
                            msg);
                } else {
                    logout();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            msg);
                }

            }

            @Override
            public void onSuccess(String msg, AccountInfo accountInfo) {
                if (accountInfo == null) {
                    logout();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            msg);
                } else {
                    currentAccountInfo = accountInfo;
                    currentAccountInfo.setLoginType("login_way_phone");
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    // Also page type 4, so listeners cannot tell this route from the other SMS
                    // logins by page type.
                    requestTicket(4);

                    DemoCache.savePwdFaultTime(0);
                    DemoCache.savePwdFaultTimes(0);
                    DemoCache.savePwdLoginPhone("");
                }
            }
        });
    }

    @Override
    public void phoneLoginByNimAuth(String phone, String smsCode) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // The phone number is posted as given, without the region prefix the other phone routes
        // add.
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getAccPhoneLoginByNimAuth(), params, new RequestCallback<AccountInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                if (LOGIN_FORBID_CODE == code) {
                    FlowExtKt.send("KEY_LOGIN_FAIL_FORBID",
                            msg);
                } else {
                    logout();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            msg);
                }
            }

            @Override
            public void onSuccess(String msg, AccountInfo accountInfo) {
                if (accountInfo == null) {
                    logout();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            msg);
                } else {
                    currentAccountInfo = accountInfo;
                    currentAccountInfo.setLoginType("login_way_phone");
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    requestTicket(4);

                    DemoCache.savePwdFaultTime(0);
                    DemoCache.savePwdFaultTimes(0);
                    DemoCache.savePwdLoginPhone("");
                }
            }
        });
    }

    @Override
    public void phoneLoginByRegister(String phone, String pwd, String smsCode, String regionId, String uid, String idToken) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("phone", regionId + "-" + phone);
        // The password is encrypted the same way as in login. If encryption fails, it is posted as
        // an empty string.
        params.put("pwd", DESAndBase64(pwd));
        params.put("smsCode", smsCode);
        params.put("authUserId", uid);
        params.put("idToken", idToken);
        OkHttpManager.getInstance().doPostRequest(UriProvider.authRegister(), params, new RequestCallback<AccountInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                if (LOGIN_FORBID_CODE == code) {
                    FlowExtKt.send("KEY_LOGIN_FAIL_FORBID",
                            msg);
                } else {
                    logout();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            msg);
                }
            }

            @Override
            public void onSuccess(String msg, AccountInfo accountInfo) {
                if (accountInfo == null) {
                    logout();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            msg);
                } else {
                    currentAccountInfo = accountInfo;
                    currentAccountInfo.setLoginType("login_way_phone");
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    // Page type 5 marks the registration routes, so listeners can tell a new
                    // account from a returning login.
                    requestTicket(5);

                    DemoCache.savePwdFaultTime(0);
                    DemoCache.savePwdFaultTimes(0);
                    DemoCache.savePwdLoginPhone("");
                }
            }
        });
    }

    @Override
    public void phoneLoginBySmsRegister(String phone, String pwd, String smsCode, String regionId) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("phone", regionId + "-" + phone);
        params.put("pwd", DESAndBase64(pwd));
        params.put("smsCode", smsCode);
        OkHttpManager.getInstance().doPostRequest(UriProvider.smsRegister(), params, new RequestCallback<AccountInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                if (LOGIN_FORBID_CODE == code) {
                    FlowExtKt.send("KEY_LOGIN_FAIL_FORBID",
                            msg);
                } else {
                    logout();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            msg);
                }
            }

            @Override
            public void onSuccess(String msg, AccountInfo accountInfo) {
                if (accountInfo == null) {
                    logout();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            msg);
                } else {
                    currentAccountInfo = accountInfo;
                    currentAccountInfo.setLoginType("login_way_phone");
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    // Same handling as phoneLoginByRegister, including page type 5; only the URL
                    // and the missing auth fields differ.
                    requestTicket(5);

                    DemoCache.savePwdFaultTime(0);
                    DemoCache.savePwdFaultTimes(0);
                    DemoCache.savePwdLoginPhone("");
                }
            }
        });
    }

    @Override
    public void thirdBind(String accessToken, String openid, String type, String uid, final String operateType, String tokenSecret) {
        Map<String, String> paramsMap = CommonParamUtil.getDefaultParam();
        paramsMap.put("accessToken", accessToken);
        paramsMap.put("thirdType", type);
        paramsMap.put("unionid", openid);
        paramsMap.put("operateType", operateType);
        paramsMap.put("uid", uid);
        // Needs a ticket from an earlier requestTicket; without one, getTicket sends an empty
        // string.
        paramsMap.put("ticket", getTicket());
        paramsMap.put("tokenSecret", tokenSecret);
        LogUtil.i(TAG, "->thirdbind->");
        OkHttpManager.getInstance().doPostRequest(UriProvider.bindGoogle(), paramsMap, new ResponseCallback<ServiceResult<String>>() {

            @Override
            public void onError(Exception e) {
                // A transport error reports "0" with a localized failure message prefixed by
                // "Google ", whatever type was passed.
                CoreManager.notifyClients(IBindAccount.class, "bindModify", "0",
                        "Google " + getContext().getString(R.string.un_bind_phone_fail));

            }

            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response.isSuccess()) {
                    // On success, the operateType is sent back to IBindAccount listeners, so they
                    // learn which operation finished.
                    CoreManager.notifyClients(IBindAccount.class, "bindModify",
                            operateType, "");
                } else {
                    CoreManager.notifyClients(IBindAccount.class, "bindModify", "0",
                            response.getMessage());
                }
            }
        });
    }

    /**
     * The analytics event is logged on every call, including each retry and each autoLogin
     * refresh.
     */
    @Override
    public void requestTicket(final int pageType) {
        // 上报登录成功事件
        FirebaseStatisticManager.logEvent("login_success");

        Map<String, String> paramsMap = CommonParamUtil.getDefaultParam();
        paramsMap.put("issue_type", "multi");
        // Uses the token stored by the login route. That is why each caller saves
        // currentAccountInfo before calling here.
        paramsMap.put("access_token", currentAccountInfo.getAccess_token());

        OkHttpManager.getInstance().getRequest(UriProvider.getAuthTicket(), paramsMap, new ResponseCallback<ServiceResult<TicketInfo>>() {

            @Override
            public void onError(Exception e) {
                isRequestTicket = false;
                // Failures while requestCount is 0, 1 and 2 retry, so there are at most four
                // attempts. On the fourth failure the count is 3 and the fallback below runs.
                if (requestCount < 3) {
                    retryRequestTicket(pageType);
                } else {
                    requestCount = 0;
                    // With a token still present, the cached ticket is fed back as a synthetic
                    // success, so a saved session keeps working offline. Without a token, the
                    // session is wiped and listeners get onLogout, onLoginFail and
                    // onRequestTicketFail in that order.
                    if (isLogin()) {
                        ServiceResult<TicketInfo> serviceResult = new ServiceResult<>();
                        serviceResult.setCode(ServiceResult.SC_SUCCESS);
                        serviceResult.setData(ticketInfo);
                        onResponse(serviceResult);
                    } else {
                        reset();
                        notifyClients(IAuthClient.class,
                                "onLogout");
                        notifyClients(IAuthClient.class,
                                "onLoginFail",
                                e.getMessage());
                        notifyClients(IAuthClient.class,
                                "onRequestTicketFail",
                                e.getMessage());
                    }
                }
            }

            @Override
            public void onResponse(ServiceResult<TicketInfo> response) {
                // Both fields are cleared before the branches, so isLogin can turn true and later
                // requests start a fresh retry count.
                isRequestTicket = false;
                requestCount = 0;
                if (response.isSuccess()) {
                    // The ticket must be stored before userRoomOut and updateCurrentLanguage run,
                    // because both read it through getTicket.
                    ticketInfo = response.getData();
                    DemoCache.saveTicketInfo(ticketInfo);
                    currentAccountInfo.setPageType(pageType);
                    notifyClients(IAuthClient.class,
                            "onLogin",
                            currentAccountInfo);
                    // The gift list, the IM connection, the room exit and the language update all
                    // start only after onLogin has gone out.
                    CoreManager.getCore(IGiftCore.class).requestGiftInfos();
                    ReUsedSocketFactory.initIm();

                    userRoomOut();

                    // 所有登录方式都是调用的这个方法
                    updateCurrentLanguage(null);
                } else {
                    // A ticket refused by the server clears the session, then reports onLoginFail
                    // before onLogout.
                    reset();
                    notifyClients(IAuthClient.class,
                            "onLoginFail",
                            response.getMessage());
                    notifyClients(IAuthClient.class,
                            "onLogout");
                }
            }
        });
    }


    @Override
    public void updateCurrentLanguage(RequestCallback<Object> callback) {
        // Sends the app's current language code for this uid with the current ticket.
        // requestTicket passes a null callback because it does not wait for the answer.
        Map<String, String> paramsMap = CommonParamUtil.getDefaultParam();
        paramsMap.put("ticket", getTicket());
        paramsMap.put("uid", String.valueOf(getCurrentUid()));
        paramsMap.put("updateLanguage", AppLanguage.INSTANCE.getLanguageCode());
        OkHttpManager.getInstance().doPostRequest(UriProvider.updateCurrentLanguage(), paramsMap, callback);
    }

    /***
     * 处理当前房间
     */
    @Override
    public void userRoomOut() {
        // Clears the user's current room on the server after each login. A failure is only logged
        // and does not affect the login.
        Map<String, String> paramsMap = CommonParamUtil.getDefaultParam();
        paramsMap.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));//当前用户ID
        paramsMap.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket()); //ticket

        OkHttpManager.getInstance().doPostRequest(UriProvider.userRoomOut(), paramsMap, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String data, Object response) {
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e(TAG, msg);
            }
        });
    }

    /**
     * Raises the count before the new attempt; requestTicket's error handler compares it against
     * 3.
     */
    private void retryRequestTicket(final int pageType) {
        requestCount++;
        requestTicket(pageType);
    }


    @Override
    public void logout() {
        // Local only: nothing is sent to the server. accLogout is the server-side call.
        reset();
        notifyClients(IAuthClient.class, "onLogout");
    }

    /**
     * Resets the user core as well, then persists the empty account and ticket, so the next start
     * reads an empty session instead of the old one.
     */
    public void reset() {
        CoreManager.getCore(IUserCore.class).reset();
        ticketInfo = new TicketInfo();
        currentAccountInfo = new AccountInfo();
        DemoCache.saveCurrentAccountInfo(currentAccountInfo);
        DemoCache.saveTicketInfo(ticketInfo);
    }

    @Override
    public void accLogout(String accessToken, RequestCallback<Object> callback) {
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        param.put("access_token", accessToken);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getAccLogoutUrl(), param, callback);
    }

    @Override
    public String getTicket() {
        // Uses only the first ticket in the list. It returns "" when the ticket, its list or the
        // list entries are missing.
        return ticketInfo != null && ticketInfo.getTickets() != null && ticketInfo.getTickets().size() > 0 ? ticketInfo.getTickets().get(0).getTicket() : "";
    }

    /**
     * Catches every encryption error and returns "", so callers always get a string and never an
     * exception.
     */
    private String DESAndBase64(String str) {
        try {
            return DESUtils.DESAndBase64Encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
