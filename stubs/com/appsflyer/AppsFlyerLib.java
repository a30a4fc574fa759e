// Stand-in for the AppsFlyer 5.x SDK (sends attribution events over the network): every call is a no-op.
package com.appsflyer;

import android.content.Context;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void startTracking(Context context) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
