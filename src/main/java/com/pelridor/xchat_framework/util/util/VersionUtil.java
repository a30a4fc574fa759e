package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version name and code, as sent with the common request parameters.
 */
public class VersionUtil {

    public static String getLocalName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * The version code as text, "0" when unknown.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return String.valueOf(info != null ? info.getLongVersionCode() : 0);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
