// Stand-in for MMKV's log level (native key-value store, not runnable on a JVM).
package com.tencent.mmkv;

public enum MMKVLogLevel { LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone }
