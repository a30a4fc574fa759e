/*
 * Collects device and build details into a DeviceInfo body wrapped in an SdkRequest, and keeps a
 * device ID both in a static field and in private SharedPreferences. buildDeviceInfo gathers data
 * from several sources: display metrics, CPU maximum frequency and core count (both cached in
 * SystemProperties statics), partition sizes, Build fields, /proc/version and a per-manufacturer
 * ROM branch. Its request carries a DeviceIdResponse template, so the sender can decode the reply.
 * getDeviceId tries the static copy, then preferences, and otherwise generates a 32-character
 * numeric ID ending in a Luhn check digit, which saveDeviceId writes to both stores.
 */
package com.obdarel.sdk.pri_mini;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public class DeviceIdManager {
    /**
     * Preference file name, built once in the static initializer from fixed text, SdkVersion.value
     * and a fixed suffix, so a different SDK version value reads and writes a different file.
     */
    public static final String prefsName;
    /**
     * Prepended to prefsName in both getDeviceId and saveDeviceId; it starts empty, so by default
     * the file name is prefsName alone.
     */
    public static String prefsPrefix;
    /**
     * In-memory copy of the device ID; an empty string sends getDeviceId on to preferences.
     */
    public static String cachedDeviceId;

    /**
     * Most probes catch their own failures and leave a default such as -1, 0, 1 or an empty
     * string, so one unreadable source does not stop the request from being built.
     */
    public static SdkRequest buildDeviceInfo(Context context) {
        AtomicReference<String> atomicReference = StaticCache.holder;
        DeviceInfo deviceInfo = new DeviceInfo();
        // These stay -1 when the display cannot be read, so a total failure reports the screen
        // size "-1*-1".
        int width = -1;
        int height = -1;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics2);
            width = displayMetrics2.widthPixels;
        } catch (Throwable t) {
        }
        try {
            WindowManager windowManager2 = (WindowManager) context.getSystemService("window");
            DisplayMetrics displayMetrics3 = new DisplayMetrics();
            windowManager2.getDefaultDisplay().getMetrics(displayMetrics3);
            height = displayMetrics3.heightPixels;
        } catch (Throwable t2) {
        }
        // Orders the two sides so rotation does not change the result: width 1080 and height 2340
        // become longSide 2340 and shortSide 1080, reported as "2340*1080".
        int longSide = width;
        int shortSide = height;
        if (longSide < shortSide) {
            int tmp = longSide;
            longSide = shortSide;
            shortSide = tmp;
        }
        deviceInfo.extraInfo = "";
        deviceInfo.primaryId = "0";
        deviceInfo.secondaryId = "0";
        deviceInfo.sdkBuild = 92;
        deviceInfo.appKey = "YOUR_APP_KEY";
        deviceInfo.productId = 90;
        deviceInfo.sdkVersion = new StringBuilder().append(SdkVersion.value).toString();
        deviceInfo.platform = 2;
        deviceInfo.subPlatform = 201;
        deviceInfo.isSystemApp = false;
        try {
            deviceInfo.packageName = context.getPackageName();
        } catch (Throwable t3) {
        }
        deviceInfo.sdkInt = Build.VERSION.SDK_INT;
        deviceInfo.languageId = 2052;
        deviceInfo.deviceType = 1;
        SystemProperties.get("ro.product.cpu.abi2");
        int infoLevel = CharsetUtil.infoLevel;
        deviceInfo.cpuAbi2 = "";
        long maxFreq = SystemProperties.cpuMaxFreq;
        // -1 in the static means the frequency has not been read yet; any other value, including a
        // cached 0, skips the file read on later calls.
        if (-1L == maxFreq) {
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            // This stays true after a parse or I/O failure, so that 0 is cached; only an empty
            // file, where readLine returns null, leaves the static at -1 so the next call tries
            // again.
            boolean cacheResult = true;
            try {
                inputStreamReader = new InputStreamReader(new FileInputStream("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"), "UTF-8");
                bufferedReader = new BufferedReader(inputStreamReader);
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    inputStreamReader.close();
                    bufferedReader.close();
                    maxFreq = 0L;
                    cacheResult = false;
                } else {
                    String trim = readLine.trim();
                    // A blank first line yields 0, and non-numeric text makes parseLong throw,
                    // which the catch also turns into 0.
                    maxFreq = trim.length() > 0 ? Long.parseLong(trim) : 0L;
                }
            } catch (Throwable th) {
                maxFreq = 0L;
            } finally {
                try {
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    Logger.logMessage(e.getMessage());
                    Logger.logTrace(e);
                }
            }
            if (cacheResult) {
                SystemProperties.cpuMaxFreq = maxFreq;
            }
        }
        String value2 = new StringBuilder("").append(maxFreq).toString();
        if (value2 == null) {
            value2 = "";
        }
        deviceInfo.cpuMaxFreq = value2;
        int cpuCount;
        // The core count is cached only after a successful listing; a null listing or an exception
        // gives 1 for this call without caching it, so later calls retry.
        if (SystemProperties.cpuCount == null) {
            try {
                CpuDirFilter fileFilter = new CpuDirFilter();
                File[] listFiles = new File("/sys/devices/system/cpu/").listFiles(fileFilter);
                if (listFiles == null) {
                    cpuCount = 1;
                } else {
                    SystemProperties.cpuCount = listFiles.length;
                    cpuCount = SystemProperties.cpuCount;
                }
            } catch (Throwable th3) {
                cpuCount = 1;
            }
        } else {
            cpuCount = SystemProperties.cpuCount;
        }
        deviceInfo.cpuCount = cpuCount;
        deviceInfo.screenSize = "" + longSide + "*" + shortSide;
        long systemBytes = 0L;
        long dataBytes = 0L;
        // If the /system StatFs succeeds but /data fails, dataBytes stays 0 and only the system
        // partition is counted.
        try {
            File rootDirectory = Environment.getRootDirectory();
            if (!rootDirectory.exists()) {
                rootDirectory = new File("/system");
            }
            StatFs statFs = new StatFs(rootDirectory.getPath());
            // The cast to long comes before the multiply, so large partitions do not overflow int:
            // 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, beyond Integer.MAX_VALUE.
            systemBytes = (long) statFs.getBlockSize() * statFs.getBlockCount();
            File dataDirectory = Environment.getDataDirectory();
            if (!dataDirectory.exists()) {
                dataDirectory = new File("/data");
            }
            StatFs statFs2 = new StatFs(dataDirectory.getPath());
            dataBytes = (long) statFs2.getBlockSize() * statFs2.getBlockCount();
        } catch (Throwable t5) {
        }
        // Reports total capacity rather than free space, because getBlockCount counts every block
        // of each partition.
        deviceInfo.totalStorage = systemBytes + dataBytes;
        // Null Build strings fall back to an empty string, except the manufacturer, which falls
        // back to "UNKNOWN".
        String value3 = Build.BRAND;
        deviceInfo.brand = (value3 != null) ? value3 : "";
        String value4 = Build.VERSION.INCREMENTAL;
        deviceInfo.buildIncremental = (value4 != null) ? value4 : "";
        String value5 = Build.VERSION.RELEASE;
        deviceInfo.osRelease = (value5 != null) ? value5 : "";
        deviceInfo.appVersion = "1.0.0";
        deviceInfo.appBuild = 1;
        deviceInfo.channel = "";
        String value6 = Build.MANUFACTURER;
        deviceInfo.manufacturer = (value6 != null) ? value6 : "UNKNOWN";
        deviceInfo.networkType = 0;
        deviceInfo.simType = 0;
        String value7 = Build.DEVICE;
        deviceInfo.device = (value7 != null) ? value7 : "";
        String value8 = Build.BOARD;
        deviceInfo.board = (value8 != null) ? value8 : "";
        SystemProperties.get("ro.build.product");
        deviceInfo.buildProduct = "";
        SystemProperties.get("ro.build.fingerprint");
        deviceInfo.fingerprint = "";
        SystemProperties.get("ro.product.locale.language");
        deviceInfo.localeLanguage = "";
        SystemProperties.get("ro.product.locale.region");
        deviceInfo.localeRegion = "";
        String value16 = "";
        try {
            // Reads Build.getRadioVersion by reflection; a failure is logged, and a failure or a
            // null return leaves the field empty.
            value16 = (String) Class.forName("android.os.Build").getMethod("getRadioVersion", new Class[0]).invoke(null, new Object[0]);
        } catch (Throwable t16) {
            Logger.logError(t16);
        }
        deviceInfo.radioVersion = (value16 != null) ? value16 : "";
        SystemProperties.get("ro.board.platform");
        deviceInfo.boardPlatform = "";
        SystemProperties.get("ro.mediatek.platform");
        deviceInfo.mediatekPlatform = "";
        SystemProperties.get("ro.sf.lcd_density");
        deviceInfo.lcdDensity = "";
        SystemProperties.get("ro.product.name");
        deviceInfo.productName = "";
        SystemProperties.get("ro.build.version.release");
        deviceInfo.buildRelease = "";
        // The kernel version is the whole of /proc/version, with its lines joined without
        // separators; if the file cannot be opened the field stays empty.
        String value22 = "";
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream("/proc/version");
        } catch (Throwable t22) {
            Logger.logError(t22);
        }
        if (inputStream != null) {
            BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(inputStream), 8192);
            StringBuilder sb = new StringBuilder("");
            try {
                while (true) {
                    String readLine2 = bufferedReader2.readLine();
                    if (readLine2 == null) {
                        break;
                    }
                    sb.append(readLine2);
                }
            } catch (Throwable t23) {
                Logger.logError(t23);
            } finally {
                try {
                    bufferedReader2.close();
                } catch (Throwable t27) {
                    Logger.logError(t27);
                }
                try {
                    inputStream.close();
                } catch (Throwable t28) {
                    Logger.logError(t28);
                }
            }
            // Read errors are logged, and any lines that arrived before the error are kept.
            value22 = sb.toString();
        }
        String s = value22;
        deviceInfo.kernelVersion = (s != null) ? s : "";
        deviceInfo.isEmulator = false;
        deviceInfo.rootState = 0;
        String romVersion = null;
        // Lower-cases the manufacturer with Locale.ENGLISH so matching does not depend on the
        // device locale. The substring checks run in order and the first hit picks the branch; an
        // empty manufacturer or no hit leaves romVersion null, which is stored as an empty string.
        try {
            String value23 = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(value23)) {
                String s2 = value23.toLowerCase(Locale.ENGLISH);
                if (s2.contains("huawei")) {
                    BuildPropReader.get("ro.build.version.emui");
                    romVersion = "";
                } else if (s2.contains("xiaomi")) {
                    BuildPropReader.get("ro.miui.ui.version.name");
                    romVersion = "";
                } else if (s2.contains("gionee")) {
                    BuildPropReader.get("ro.gn.extvernumber");
                    if (TextUtils.isEmpty("")) {
                        BuildPropReader.get("ro.build.display.id");
                    }
                    romVersion = "";
                } else if (s2.contains("vivo")) {
                    BuildPropReader.get("ro.vivo.os.name");
                    BuildPropReader.get("ro.vivo.os.version");
                    if (TextUtils.isEmpty("") || TextUtils.isEmpty("")) {
                        BuildPropReader.get("ro.vivo.os.build.display.id");
                        romVersion = "";
                    } else {
                        romVersion = new StringBuilder().append("").append("_").append("").toString();
                    }
                } else if (s2.contains("meizu")) {
                    BuildPropReader.get("ro.build.display.id");
                    romVersion = "";
                } else if (s2.contains("lenovo")) {
                    BuildPropReader.get("ro.lenovo.lvp.version");
                    String value25;
                    String[] split;
                    if (!TextUtils.isEmpty("") && (split = "".split("_")) != null && split.length > 0) {
                        value25 = split[0];
                    } else {
                        value25 = null;
                    }
                    if (!TextUtils.isEmpty(value25)) {
                        romVersion = value25;
                    } else {
                        BuildPropReader.get("ro.build.version.incremental");
                        romVersion = "";
                    }
                } else if (s2.contains("letv")) {
                    BuildPropReader.get("ro.letv.eui");
                    romVersion = "";
                }
            }
        } catch (Exception e9) {
            Logger.logError(e9);
        }
        deviceInfo.romVersion = (romVersion != null) ? romVersion : "";
        // DeviceIdResponse is the response template; RequestSender.refreshDeviceId decodes the
        // server reply into it and stores its guid through saveDeviceId.
        SdkRequest.SdkRequestBuilder sdkRequestBuilder = new SdkRequest.SdkRequestBuilder(1, 10001, 0);
        sdkRequestBuilder.body = deviceInfo;
        sdkRequestBuilder.responseTemplate = new DeviceIdResponse();
        return new SdkRequest(sdkRequestBuilder);
    }

    /**
     * Sets the in-memory copy before touching preferences, so this process still returns the ID
     * from getDeviceId even if the preference write throws; such errors are swallowed.
     */
    public static void saveDeviceId(Context context, String deviceId) {
        try {
            DeviceIdManager.cachedDeviceId = deviceId;
            // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, and key "g" must match
            // the key that getDeviceId reads.
            SharedPreferences sharedPrefs = context.getSharedPreferences(DeviceIdManager.prefsPrefix + DeviceIdManager.prefsName, 0);
            sharedPrefs.edit().putString("g", deviceId).commit();
        } catch (Throwable tx) {
        }
    }

    /**
     * Returns the first non-empty ID found in the static copy, then preferences key "g", or else a
     * freshly generated and saved one. Each path leaves cachedDeviceId set, so later calls skip
     * preferences.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        if (!TextUtils.isEmpty(DeviceIdManager.cachedDeviceId)) {
            deviceId = DeviceIdManager.cachedDeviceId;
        } else {
            try {
                SharedPreferences sharedPrefs = context.getSharedPreferences(DeviceIdManager.prefsPrefix + DeviceIdManager.prefsName, 0);
                deviceId = sharedPrefs.getString("g", "");
            } catch (Throwable tx) {
            }
            if (TextUtils.isEmpty(deviceId)) {
                // Generated layout, 32 characters: "03", "02", the last two digits of "0092"
                // ("92"), twelve digits of local time in yyMMddHHmmss, the first two digits of
                // "0092" ("00"), ten random digits, one random digit, then the check digit.
                StringBuilder sb = new StringBuilder();
                sb.append("03");
                sb.append(String.format(Locale.SIMPLIFIED_CHINESE, "%02d", new Object[]{Integer.valueOf(2)}));
                String buildText = String.format(Locale.SIMPLIFIED_CHINESE, "%04d", new Object[]{Integer.valueOf(92)});
                sb.append(buildText.substring(buildText.length() - 2));
                String dateText = new SimpleDateFormat("yyMMddHHmmss", Locale.ENGLISH).format(new Date());
                sb.append(dateText);
                // buildText always has four characters from %04d, so this branch appends its first
                // two.
                if (buildText.length() > 2) {
                    sb.append(buildText.substring(0, 2));
                } else {
                    sb.append("00");
                }
                // Math.random() lies in [0,1), so this ranges from 0 to 9,999,999,999; %010d pads
                // it with leading zeros to exactly ten digits, so 123456 becomes "0000123456".
                long randomPart = (long) (Math.random() * 1E10);
                sb.append(String.format(Locale.SIMPLIFIED_CHINESE, "%010d", new Object[]{randomPart}));
                // Adds 48 (the code of '0') to a value in [0,10) and truncates, giving one
                // character from '0' to '9'.
                sb.append((char) (int) (Math.random() * 10.0 + 48.0));
                // Luhn check digit over the digits built so far; '0' when a non-digit is found
                int oddSum = 0;
                boolean allDigits = true;
                // Walks back from the last character over every second position and doubles those
                // digits; i > 0 excludes index 0, so with the 31-character prefix this covers
                // indices 30, 28 ... 2.
                for (int i = sb.length() - 1; i > 0; i -= 2) {
                    char c = sb.charAt(i);
                    if (c < '0') {
                        allDigits = false;
                        break;
                    }
                    if (c > '9') {
                        allDigits = false;
                        break;
                    }
                    int doubled = (int) (c - '0');
                    // A doubled digit above 9 has 9 subtracted: 7 doubles to 14 and counts as 5.
                    if ((doubled *= 2) > 9) {
                        doubled -= 9;
                    }
                    oddSum += doubled;
                }
                char checkDigit = '0';
                if (allDigits) {
                    int evenSum = 0;
                    // Adds the remaining positions undoubled, indices 29, 27 ... 1 for a
                    // 31-character prefix; index 0 holds the '0' of "03", which adds nothing
                    // either way.
                    for (int j = sb.length() - 2; j >= 0; j -= 2) {
                        char c2 = sb.charAt(j);
                        if (c2 < '0') {
                            // A non-digit here ends generation at once with a '0' check digit, the
                            // same fallback as the first loop.
                            saveDeviceId(context, sb.append('0').toString());
                            return DeviceIdManager.cachedDeviceId;
                        }
                        if (c2 > '9') {
                            saveDeviceId(context, sb.append('0').toString());
                            return DeviceIdManager.cachedDeviceId;
                        }
                        evenSum += (int) (c2 - '0');
                    }
                    // The check digit makes the total a multiple of ten: a sum of 67 gives (10 -
                    // 7) % 10 = 3, and a sum of 70 gives (10 - 0) % 10 = 0, where the outer % 10
                    // prevents a result of 10.
                    checkDigit = String.valueOf((10 - ((oddSum + evenSum) % 10)) % 10).charAt(0);
                }
                saveDeviceId(context, sb.append(checkDigit).toString());
                return DeviceIdManager.cachedDeviceId;
            }
            // Caches a value loaded from preferences so later calls return without reading them.
            DeviceIdManager.cachedDeviceId = deviceId;
        }
        return deviceId;
    }

    static {
        String value = new StringBuilder("obdarel_shark_").append(SdkVersion.value).append("_").append("pri_mini").toString();
        prefsName = value;
        prefsPrefix = "";
        cachedDeviceId = "";
    }

}
