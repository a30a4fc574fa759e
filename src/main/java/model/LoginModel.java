/*
 * Both requests are GETs built from getDefaultParams and a URI from UriProvider. checkPwdStatus
 * hands its ResponseCallback straight through. getCountryList wraps the caller's ResultCallback in
 * a RequestCallback, so the caller gets only the list on success, or the code and message on
 * failure.
 */
package model;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;

/** Requests of the login screens: the password check and the country list. */
public class LoginModel extends BaseMvpModel {

    /** Whether the account of this verification code has a password ({"data": true|false}). */
    public void checkPwdStatus(String verifyCode, ResponseCallback<Json> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("verifyCode", verifyCode);
        getRequest(UriProvider.checkPwd(), params, callback);
    }

    public void getCountryList(ResultCallback<List<CountryInfo>> callback) {
        // The server's message on success is dropped; only the country list reaches the caller,
        // and it is passed on as received.
        getRequest(UriProvider.getCountryList(), getDefaultParams(), new RequestCallback<List<CountryInfo>>() {
            @Override
            public void onSuccess(String message, List<CountryInfo> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }
}
