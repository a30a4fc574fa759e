package com.pelridor.xchat_core.auth;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Contract for login, registration, logout and the current session's ticket and uid. Login methods
 * return nothing, so callers cannot read the result from the call itself.
 */
public interface IAuthCore extends IBaseCore {

    /**
     * 账号登出
     *
     * @param ticket
     * @param callback
     */
    void accLogout(String ticket, RequestCallback<Object> callback);

    /**
     * 登录请求
     *
     * @param account
     * @param token
     * @param ticket
     * @param loginType LoginType
     */
    void login(String account, String token, String ticket, int loginType);

    /**
     * 自动登录
     */
    void autoLogin();

    /**
     * 注销
     */
    void logout();

    /**
     * 获取当前登录用的ticket
     */
    String getTicket();

    /**
     * 获取当前登录用户的信息
     */
    AccountInfo getCurrentAccount();

    /**
     * 获取当前登录用户的uid
     */
    long getCurrentUid();

    /**
     * 判断uid是不是当前登录用户
     */
    boolean isMySelf(String uid);

    /**
     * 判断uid是不是当前登录用户
     */
    boolean isMySelf(long uid);

    /**
     * 是否登录
     */
    boolean isLogin();

    //---------------------------------------------- 用户绑定第三方平台，并请求登录 （第三方平台已经登录） ↓--------------------------------------------

    /**
     * 第三方绑定并登录请求
     *
     * @param phoneNo
     * @param smsCode
     * @param account
     * @param token
     * @param type     ThirdUserType
     * @param name
     */
    void thirdBind(String phoneNo, String smsCode, String account, String token, String type, String name);

    /**
     * 第三方登陆请求
     *
     * @param thirdUserId
     * @param token
     * @param new_token
     * @param type        ThirdUserType
     */
    void thirdLogin(String thirdUserId, String token, String new_token, int type);

    /**
     * 退出房间上报
     */
    void userRoomOut();

    /**
     * 请求ticket
     *
     * @param issue_type
     */
    void requestTicket(int issue_type);

    /**
     * 修改用户的语言设置
     *
     * @param callback
     */
    void updateCurrentLanguage(RequestCallback<Object> callback);

    /**
     * 进行手机注册
     */
    void phoneLoginByRegister(String phone, String code, String password, String avatar, String nick, String birth);


    /**
     * Registration variant that takes an SMS code and an smsToken instead of the avatar, nick and
     * birth fields used by phoneLoginByRegister.
     */
    void phoneLoginBySmsRegister(String phone, String code, String password, String smsToken);

    /**
     * 手机号登陆
     *
     * @param account
     * @param passWord
     * @param code
     * @param action
     * @param token
     */
    void phoneLoginByFirebaseAuth(String account, String passWord, String code, String action, String token);

    /**
     * 调试Pwd登录
     *
     * @param phonenumber
     * @param action
     * @param token
     */
    void phoneLoginByFirebaseDebugAuth(String phonenumber, String action, String token);


    /**
     * Login with phone number and password only. Unlike the Firebase variants, it takes no action
     * or token.
     */
    void phoneLoginByNimAuth(String phoneNumber, String password);


}
