/*
 * Reads the subscriber ID and device ID from TelephonyManager, returning an empty string when the
 * value is empty, all zeros, equal to one fixed excluded value, or the call throws. The device ID
 * is read once and cached in static fields; the subscriber ID is read on every call.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.qualerix.library_utils.log.LogUtil;

/**
 * 获取运营商信息
 * sim信息 {@link TelephonyUtils}
 */
public class TelephonyUtils {



    public static String getImSi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String imsi = tm.getSubscriberId();
            if (StringUtils.isNotEmpty(imsi) && !imsi.matches("0+")
                    && !"004999010640000".equals(imsi)) {
                return imsi;
            }
        } catch (Exception e) {
            LogUtil.d("getImei", "getImei e occurs : " + e);
        }
        return "";
    }

    // 缓存的IMEI，只获取一次
    private static String tempImei = "";
    private static boolean doRequested = false;

    public static String getImei(Context context) {
        if (!doRequested) {
            // The flag is set before the read, so a failed or rejected read is never retried and
            // later calls return the empty cache.
            doRequested = true;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm.getDeviceId();
                if (StringUtils.isNotEmpty(imei) && !imei.matches("0+")
                        && !"004999010640000".equals(imei)) {
                    tempImei = imei;
                }
            } catch (Exception e) {
                LogUtil.d("getImei", "getImei e occurs : " + e);
            }
        }
        return tempImei;
    }


}
