/*
 * Classifies the device from Build properties, lowercased, trying genymotion, then the standard
 * emulator, then robolectric; the first match wins and a device matching none counts as real. The
 * result sits in a static field until the next check.
 */
package com.pelridor.xchat_framework.util.avd;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs on an emulator, from the build properties. After checkSimulatorEnv
 * the environment is the emulator's name, or "zhenji" on a real device; "" before the check.
 */
public class SimulatorCheckUtil {
    private static final String REAL_DEVICE = "zhenji";
    /**
     * volatile, so a value written by checkSimulatorEnv on one thread is seen by readers on
     * others.
     */
    private static volatile String currentEnv = "";

    public static void checkSimulatorEnv(Context context) {
        currentEnv = detect();
    }

    public static String getCurrSimulatorEnv() {
        return currentEnv;
    }

    public static String getSimulatorEnvCrashReportValue() {
        // Before any check this gives "simulator:" with nothing after it.
        return "simulator:" + currentEnv;
    }

    private static String detect() {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String hardware = lower(Build.HARDWARE);
        String manufacturer = lower(Build.MANUFACTURER);
        // Genymotion is tested first, so an image that also matches the generic emulator rules is
        // still reported as genymotion.
        if (manufacturer.contains("genymotion") || hardware.contains("vbox86")) {
            return "genymotion";
        }
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || fingerprint.startsWith("generic")
                || model.contains("emulator") || model.contains("android sdk built for")) {
            return "android_emulator";
        }
        if (fingerprint.contains("robolectric")) {
            return "robolectric";
        }
        return REAL_DEVICE;
    }

    private static String lower(String value) {
        // A null property reads as empty so the contains checks cannot throw; Locale.US keeps
        // lowercasing independent of the device language.
        return value == null ? "" : value.toLowerCase(java.util.Locale.US);
    }
}
