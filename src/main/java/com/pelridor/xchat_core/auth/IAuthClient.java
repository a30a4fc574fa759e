/*
 * Callbacks a listener implements to hear of login success or failure, logout, a needed login and
 * a failed ticket request.
 */
package com.pelridor.xchat_core.auth;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Login events of AuthCoreImpl.
 */
public interface IAuthClient extends ICoreClient {

    void onLogin(AccountInfo accountInfo);

    void onLoginFail(String error);

    void onLogout();

    void onNeedLogin();

    void onRequestTicketFail(String error);
}
