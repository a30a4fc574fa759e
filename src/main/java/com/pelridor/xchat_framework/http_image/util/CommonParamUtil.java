/*
 * Builds the device and app fields sent with requests: OS, app version, carrier, network type,
 * model, language, device id, emulator flag, system language, channel, SIM country and IMEI.
 * getDefaultParam() caches one filled map in a static field, refreshes only the app language on
 * each call and hands out a copy. getDefaultParam(map) fills a caller's map from scratch.
 * getCommonParams writes the same keys into a JSONObject. DEFAULT_HEADERS is a shared static map
 * that this class only returns.
 */
package com.pelridor.xchat_framework.http_image.util;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.pelridor.xchat_framework.util.avd.SimulatorCheckUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.AppDataCache;
import com.pelridor.xchat_framework.util.util.NetworkUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.TelephonyUtils;
import com.pelridor.xchat_framework.util.util.VersionUtil;

import language.AppLanguage;
import config.DebugConfig;

import org.json.JSONObject;

import java.util.Locale;

public class CommonParamUtil {

    /**
     * Cached after the first lookup, so a later change of system locale is not picked up while the
     * process lives.
     */
    private static String currentSystemLanguage;

    public final static ArrayMap<String, String> DEFAULT_HEADERS = new ArrayMap<>();

    /**
     * Filled lazily, and only language is refreshed afterwards. For example, netType keeps the
     * value captured on the first call even after the device switches networks.
     */
    private static ArrayMap<String, String> defaultParam;

    public static ArrayMap<String, String> getDefaultHeaders() {
        return DEFAULT_HEADERS;
    }

    // request param
    public static ArrayMap<String, String> getDefaultParam() {
        // Rebuilt when null or empty, so clearing the map forces a full refresh of every field.
        if (defaultParam == null || defaultParam.isEmpty()) {
            defaultParam = CommonParamUtil.getDefaultParam(new ArrayMap<String, String>());
        }
        // language 每次都重新设置
        defaultParam.put("language", AppLanguage.INSTANCE.getLanguage());
        // Returns a copy so callers can add request-specific keys without altering the cache.
        return new ArrayMap<>(defaultParam);
    }

    // get isp type
    public static String getIspType() {
        return NetworkUtils.getOperator(BasicConfig.INSTANCE.getAppContext());
    }

    // get network type
    public static String getNetworkType() {
        return NetworkUtils.getNetworkType(BasicConfig.INSTANCE.getAppContext());
    }

    //获取手机型号
    public static String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    // 获取手机系统语言
    public static String getSystemLanguage() {
        // LocaleList.getDefault() needs API 24. Index 0 is the top-priority locale, so a list of
        // [fr-FR, en-US] yields "fr".
        if (StringUtils.isEmpty(currentSystemLanguage)) {
            LocaleList localeList = LocaleList.getDefault();
            Locale locale = localeList.get(0);
            currentSystemLanguage =  locale.getLanguage();
        }
        return currentSystemLanguage;
    }

    /**
     * Unlike the rest, this is an instance method. An exception from any put aborts the remaining
     * puts but keeps what was already written, since the outer catch only logs.
     */
    public JSONObject getCommonParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("os", "android");
            jsonObject.put("osVersion", android.os.Build.VERSION.RELEASE);
            jsonObject.put("app", "xchat");
            jsonObject.put("ispType", getIspType());
            jsonObject.put("netType", getNetworkType());
            jsonObject.put("model", getPhoneModel());
            jsonObject.put("appVersion", VersionUtil.getLocalName(BasicConfig.INSTANCE.getAppContext()));
            jsonObject.put("appCode", VersionUtil.getVersionCode(BasicConfig.INSTANCE.getAppContext()));
            jsonObject.put("language", AppLanguage.INSTANCE.getLanguage());
            // If reading the stored id throws, a fresh random UUID is generated and saved over the
            // stored one. The cached id inside DeviceUuidFactory is left as it was.
            try {
                jsonObject.put("deviceId", DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.getAppContext()));
            } catch (Exception e) {
                jsonObject.put("deviceId", DeviceUuidFactory.generatorUuid(BasicConfig.INSTANCE.getAppContext()));
                e.printStackTrace();
            }
            try {
                String simulatorName = SimulatorCheckUtil.getCurrSimulatorEnv();
                // Treated as a real device when the detector returns an empty name or exactly
                // "zhenji", and any other non-empty name gives isSimulator "1". simulatorName is
                // sent whenever it is non-empty, including the "zhenji" case.
                boolean isRealDevice = StringUtils.isEmpty(simulatorName) ||simulatorName.equals("zhenji");
                jsonObject.put("isSimulator", isRealDevice?"0":"1");
                if(StringUtils.isNotEmpty(simulatorName)){
                    jsonObject.put("simulatorName", SimulatorCheckUtil.getCurrSimulatorEnv());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //获取系统语言
            jsonObject.put("systemLanguage", getSystemLanguage());
            jsonObject.put("channel", BasicConfig.INSTANCE.getChannel());
            // Always taken from the network country here, unlike getDefaultParam(map), which may
            // use a debug override.
            String countryIso = NetworkUtils.getNetworkCountryIso(BasicConfig.INSTANCE.getAppContext());
            jsonObject.put("simCountry", countryIso);

            String imei = TelephonyUtils.getImei(BasicConfig.INSTANCE.getAppContext());
            jsonObject.put("imei", imei);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static ArrayMap<String, String> getDefaultParam(ArrayMap<String, String> arrayMap) {
        // A null map is replaced by a new one. Otherwise the given map is written into and
        // returned, and keys of the same name are overwritten.
        if (arrayMap == null) {
            arrayMap = (new ArrayMap<String, String>());
        }

        arrayMap.put("os", "android");
        arrayMap.put("osVersion", android.os.Build.VERSION.RELEASE);
        arrayMap.put("app", "xchat");
        arrayMap.put("ispType", getIspType());
        arrayMap.put("netType", getNetworkType());
        arrayMap.put("model", getPhoneModel());
        arrayMap.put("appVersion", VersionUtil.getLocalName(BasicConfig.INSTANCE.getAppContext()));
        arrayMap.put("appCode", VersionUtil.getVersionCode(BasicConfig.INSTANCE.getAppContext()));
        arrayMap.put("language", AppLanguage.INSTANCE.getLanguage());
        try {
            arrayMap.put("deviceId", DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.getAppContext()));
        } catch (Exception e) {
            arrayMap.put("deviceId", DeviceUuidFactory.generatorUuid(BasicConfig.INSTANCE.getAppContext()));
            e.printStackTrace();
        }
        try {
            String simulatorName = SimulatorCheckUtil.getCurrSimulatorEnv();
            boolean isRealDevice = StringUtils.isEmpty(simulatorName) ||simulatorName.equals("zhenji");
            arrayMap.put("isSimulator", isRealDevice?"0":"1");
            if(StringUtils.isNotEmpty(simulatorName)){
                arrayMap.put("simulatorName", SimulatorCheckUtil.getCurrSimulatorEnv());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取系统语言
        arrayMap.put("systemLanguage", getSystemLanguage());
        arrayMap.put("channel", BasicConfig.INSTANCE.getChannel());

        // In debug builds, a non-empty charge channel from AppDataCache is sent as simCountry
        // instead of the network country.
        if (DebugConfig.DEBUG && !TextUtils.isEmpty(AppDataCache.INSTANCE.getChargeChannel())) {
            arrayMap.put("simCountry", AppDataCache.INSTANCE.getChargeChannel());
        } else {
            arrayMap.put("simCountry", NetworkUtils.getNetworkCountryIso(BasicConfig.INSTANCE.getAppContext()));
        }

        String imei = TelephonyUtils.getImei(BasicConfig.INSTANCE.getAppContext());
        arrayMap.put("imei", imei);
        return arrayMap;
    }
}
