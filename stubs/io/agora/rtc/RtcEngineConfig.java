// Stand-in for the Agora RTC 3.x engine configuration: the fields the engine is created from.
package io.agora.rtc;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public LogConfig mLogConfig;

    public static class LogConfig {
        public String filePath;
        public int fileSize;
    }
}
