/*
 * Supplies a device id that is stored under one key in a private preferences file and cached in a
 * static field after the first lookup. getDeviceId reads the stored value or derives one, trying
 * ANDROID_ID, then the telephony device id, then a random UUID, and stores the result.
 * generatorUuid writes a new random id to the same key. getPhoneIMEI returns the SIM subscriber id
 * or an empty string.
 */
package com.pelridor.xchat_framework.http_image.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pelridor.xchat_framework.util.util.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 获取设备唯一的标识
 */
public class DeviceUuidFactory {

    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    /**
     * Empty means not yet loaded. Once set, it is returned without reading preferences again.
     */
    private static String deviceId = "";

    /**
     * Overwrites the stored id without touching the cached deviceId field. Once getDeviceId has
     * cached a value, it keeps returning that value for the life of the process.
     */
    public static String generatorUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String newId = UUID.randomUUID().toString();
        prefs.edit().putString(PREFS_DEVICE_ID, newId).apply();
        return newId;
    }

    public static String getDeviceId(Context context) {
        // The class lock makes the check, load and set of the cache one step, so only one thread
        // derives and stores an id.
        synchronized (DeviceUuidFactory.class) {
            if (StringUtils.isEmpty(deviceId)) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                String id = prefs.getString(PREFS_DEVICE_ID, null);
                UUID uuid = null;
                if (id != null) {
                    // A stored value that is not a valid UUID string makes fromString throw. The
                    // exception propagates to the caller, and CommonParamUtil then falls back to
                    // generatorUuid.
                    uuid = UUID.fromString(id);
                } else {
                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // Use the Android ID unless it's broken, in which case fallback on deviceId,
                    // unless it's not available, then fallback on a random number which we store
                    // to a prefs file
                    if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                        // Name-based UUID (version 3), so the same ANDROID_ID always maps to the
                        // same id, even after preferences are cleared.
                        uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                    } else {
                        final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        if (deviceId != null) {
                            uuid = UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8));
                        } else {
                            uuid = UUID.randomUUID();
                        }
                    }
                    // Write the value out to the prefs file
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                }
                if (uuid == null) {
                    deviceId = DeviceUuidFactory.generatorUuid(context);
                } else {
                    deviceId = uuid.toString();
                }
            }
            return deviceId;
        }
    }


    //获取 SIM 卡的订阅者 ID（IMSI）
    public static String getPhoneIMEI(Context context) {
        // Any exception is logged and turned into an empty string, and so is a null subscriber id.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getSubscriberId();
            if (imei == null) {
                imei = "";
            }
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
