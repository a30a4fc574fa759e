/*
 * Gives request models one place to build the common request parameters and to send GET and POST
 * form requests. Each request method hands its arguments unchanged to the OkHttpManager singleton,
 * and the overload that runs depends on whether a RequestCallback or a ResponseCallback is passed.
 * The current uid and ticket both come from the IAuthCore held by CoreManager.
 */
package com.pelridor.xchat_core.model;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the request models: the common params with the login (uid, ticket) and form requests
 * through OkHttpManager.
 */
public class BaseMvpModel {

    public Map<String, String> getDefaultParams() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // put overwrites any uid or ticket already in the common map, so both values come from
        // IAuthCore. The uid goes in as decimal text; for example, 1024 becomes "1024".
        params.put("uid", String.valueOf(getCurrentUserId()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        return params;
    }

    public long getCurrentUserId() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    public <T> void getRequest(String url, Map<String, String> params, RequestCallback<T> callback) {
        OkHttpManager.getInstance().getRequest(url, params, callback);
    }

    public <T> void getRequest(String url, Map<String, String> headers, Map<String, String> params,
                               RequestCallback<T> callback) {
        OkHttpManager.getInstance().getRequest(url, headers, params, callback);
    }

    public <T> void postRequest(String url, Map<String, String> params, RequestCallback<T> callback) {
        OkHttpManager.getInstance().doPostRequest(url, params, callback);
    }

    /** The whole response body, parsed as T (e.g. ServiceResult&lt;X&gt; or Json). */
    public <T> void postRequest(String url, Map<String, String> params, ResponseCallback<T> callback) {
        OkHttpManager.getInstance().doPostRequest(url, params, callback);
    }

    public <T> void getRequest(String url, Map<String, String> params, ResponseCallback<T> callback) {
        OkHttpManager.getInstance().getRequest(url, params, callback);
    }

    /**
     * With no country chosen yet, the cached country of the device's region becomes the selection.
     */
    public void saveUserDefaultCountry() {
        if (DemoCache.readSelectCountryInfo() != null) {
            return;
        }
        List<CountryInfo> countries = DemoCache.readCountryInfo();
        String region = Locale.getDefault().getCountry();
        // With no cached country list, nothing is saved, and a later call tries again.
        if (countries == null || region == null) {
            return;
        }
        for (CountryInfo country : countries) {
            // The match on the short code ignores case: region "FR" matches countryShort "fr". The
            // first matching entry is saved and the loop stops, so later duplicates are ignored.
            // If nothing matches, nothing is saved.
            if (region.equalsIgnoreCase(country.getCountryShort())) {
                DemoCache.saveSelectCountryInfo(country);
                return;
            }
        }
    }
}
