/*
 * Builds request parameters for account operations and sends them through BaseMvpModel's
 * postRequest or getRequest, passing the caller's callback on unchanged. These operations include
 * password changes, phone binding, feedback, medals, couples, likes and watch history. Each method
 * starts from default parameters, adds its own keys, and picks the endpoint from UriProvider.
 * Phone numbers are always sent as "countryCode-phone". getCachedLoginUser is the one method that
 * makes no request.
 */
package com.mivafen.mobile.ui.me.model;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.couple.CoupleInfo;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.MedalDetailInfo;
import com.pelridor.xchat_core.user.bean.MedalInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.WatchHistoryInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.List;
import java.util.Map;

/**
 * <p> 相关账号模型 </p>
 *
 */
public class AccountModel extends BaseMvpModel {

    /** 加密 */
    private String encryptDes(String str) {
        // If the DES/Base64 encryption throws, the stack trace is printed and the empty string
        // initialized here is returned instead of ciphertext.
        String encode = "";
        try {
            encode = DESUtils.DESAndBase64Encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encode;
    }

    /** 修改密码 */
    public void modifyPassword(String phone, String code, String psw,
                                      String countryCode, String authUserId, String idToken,
                                      RequestCallback<Object> callBack) {
        // The base map comes from CommonParamUtil.getDefaultParam() here, while the other methods
        // call getDefaultParams().
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        // Joins code and number with a dash; for example "86" and "13800000000" become
        // "86-13800000000".
        param.put("phone", countryCode + "-" + phone);
        param.put("smsCode", code);
        // The password is encrypted before it goes into the map, so "pwd" holds the encryptDes
        // result and not the raw text.
        psw = encryptDes(psw);
        param.put("pwd", psw);
        param.put("authUserId", authUserId);
        param.put("idToken", idToken);
        postRequest(UriProvider.modifyPsw(), param, callBack);
    }


    // 绑定手机号
    public void bindPhoneByFirebase(String phone, String code, String countryCode,
                                    String authUserId, String idToken, RequestCallback<Object> callBack){
        Map<String, String> param = getDefaultParams();
        param.put("phone", countryCode + "-" + phone);
        param.put("smsCode", code);
        param.put("authUserId", authUserId);
        param.put("idToken", idToken);
        postRequest(UriProvider.binderPhoneByFirebaseAuth(), param, callBack);
    }

    /** 校验是否已修改过密码 */
    public void checkPwd(ResponseCallback<Json> callBack){
        Map<String, String> db = getDefaultParams();
        // Sent as a POST, while checkPwdV2 reads the same kind of check with a GET against its own
        // endpoint.
        postRequest(UriProvider.checkPwd(), db, callBack);

    }

    /** 获取当前缓存的登录用户信息 */
    public UserInfo getCachedLoginUser() {
        // Reads the user core's cached login user synchronously, with no network call.
        return CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
    }

    // 意见反馈
    public void commitFeedback(String desc, String img, String contact,
                               RequestCallback<Object> callBack){
        Map<String, String> param = getDefaultParams();
        param.put("feedbackDesc", desc);
        param.put("img", img);
        param.put("contact", contact);
        postRequest(UriProvider.commitFeedback(), param, callBack);
    }

    /** 获取用户勋章列表 */
    public void getMedalList(int type, long otherUid, RequestCallback<List<MedalInfo>> callback) {
        Map<String, String> param = getDefaultParams();
        // The uid is turned into text by string concatenation, so 0 is sent as "0".
        param.put("operationUid", otherUid + "");
        param.put("type", String.valueOf(type));
        getRequest(UriProvider.getMedalList(), param, callback);
    }

    /** 佩戴勋章 */
    public void wearMedals(List<MedalInfo> medalList, RequestCallback<List<MedalInfo>> callback){
        Map<String, String> param = getDefaultParams();
        // Only pits 1 to 3 are mapped, to the keys medalOne, medalTwo and medalThree; other pit
        // values are skipped. For example, pit 2 with id 15 puts medalTwo=15. If two medals share
        // a pit, the later one overwrites the earlier. An empty list posts only the default
        // parameters.
        for (MedalInfo item :medalList){
            String type;
            if (item.getPit() >= 1 && item.getPit() <= 3) {
                if (item.getPit() == 1) {
                    type = "medalOne";
                } else if (item.getPit() == 2) {
                    type = "medalTwo";
                } else {
                    type = "medalThree";
                }
                param.put(type, item.getId() + "");
            }
        }
        postRequest(UriProvider.requestMedalWear(), param, callback);
    }

    /** 修改语言 */
    public void updateLanguage(String language, RequestCallback<Object> callback){
        Map<String, String> param = getDefaultParams();
        param.put("updateLanguage", language);
        postRequest(UriProvider.updateCurrentLanguage(), param, callback);
    }

    /** 校验是否已修改过密码 */
    public void checkPwdV2( RequestCallback<Json> callBack) {
        Map<String, String> db = getDefaultParams();
        getRequest(UriProvider.checkPwdV2(), db, callBack);
    }


    /** 设置新密码 */
    public void setUserPassword(String userPhoneNo, String countryCode, String password, String rePassword, String smsCode,
                                String authUserId, String idToken,RequestCallback<Object> callBack) {
        Map<String, String> param = getDefaultParams();
        param.put("code", smsCode);
        // Both password values go into the map as received, since this method does not call
        // encryptDes.
        param.put("pwd", password);
        param.put("confirmPwd", rePassword);
        param.put("phone", countryCode + "-" + userPhoneNo);
        param.put("authUserId", authUserId);
        param.put("idToken", idToken);
        postRequest(UriProvider.userSetPwd(), param, callBack);
    }

    /** 获取伴侣 */
    public void fetchMyCoupleList(RequestCallback<java.util.List<CoupleInfo>> callBack) {
        Map<String, String> params = getDefaultParams();
        getRequest(UriProvider.fetchMyCoupleList(), params, callBack);
    }

    /** 删除伴侣 */
    public void deleteCouple(long targetUid, RequestCallback<Object> callBack) {
        Map<String, String> params = getDefaultParams();
        // The target uid is sent under the key "passiveUid".
        params.put("passiveUid", String.valueOf(targetUid));
        postRequest(UriProvider.deleteCouple(), params, callBack);
    }


    // 点赞
    public void praiseUser(long targetUid, RequestCallback<Object> callBack){
        Map<String, String> params = getDefaultParams();
        // The type is fixed at 1 for every call made through this method.
        params.put("type", String.valueOf(1));
        params.put("likedUid", String.valueOf(targetUid));
        postRequest(UriProvider.praise(), params, callBack);
    }

    // 勋章详情
    public void getMedalDetail(MedalInfo item, RequestCallback<MedalDetailInfo> callBack){
        Map<String, String> params = getDefaultParams();
        params.put("medalId", String.valueOf(item.getId()));
        // Grade is sent only when it is positive; a grade of 0 or less leaves the key out.
        if(item.getGrade() > 0){
            params.put("grade", String.valueOf(item.getGrade()));
        }
        getRequest(UriProvider.getMedalDetail(), params, callBack);
    }

    // 足迹历史
    public void getWatchHistoryList(int pageNumber, RequestCallback<List<WatchHistoryInfo>> callBack){
        Map<String, String> param = getDefaultParams();
        param.put("pageNum", String.valueOf(pageNumber));
        // The page size is fixed at 20, so callers page by pageNumber alone.
        param.put("pageSize", String.valueOf(20));
        getRequest(UriProvider.getWatchHistoryList(), param, callBack);
    }

    // 清理足迹历史
    public void clearWatchHistoryList(RequestCallback<Object> callBack){
        Map<String, String> param = getDefaultParams();
        postRequest(UriProvider.clearWatchHistoryList(), param, callBack);
    }

    /**
     * Sends only the default parameters as a GET to the isPhones endpoint.
     */
    public void checkPhones(RequestCallback<Object> callBack) {
        Map<String, String> param = getDefaultParams();
        getRequest(UriProvider.isPhones(), param, callBack);
    }
}
