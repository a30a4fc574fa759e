// Stand-in for the Tencent Bugly crash reporter (native part + uploads to Bugly servers): every call is a no-op.
package com.tencent.bugly.crashreport;

import android.content.Context;
import java.util.Map;

public class CrashReport {
    /**
     * Bugly installs its crash handler here. With this stub, crashes go to whatever handler the
     * app already has and are never reported.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void postCatchedException(Throwable t) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
        }

        public void setUploadProcess(boolean upload) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }
    }

    public static class CrashHandleCallback {
        public static final int CRASHTYPE_NATIVE = 2;

        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }
}
