// Stand-in for MMKV (native key-value store, not runnable on a JVM): values kept in memory per instance id.
package com.tencent.mmkv;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    public static String initialize(String dir) {
        return dir;
    }

    public static void setLogLevel(MMKVLogLevel level) {
    }

    /**
     * This stub ignores mode and cryptKey. MMKV uses them to share an instance across processes
     * and to encrypt its file.
     */
    public static synchronized MMKV mmkvWithID(String id, int mode, String cryptKey) {
        MMKV kv = INSTANCES.get(id);
        if (kv == null) {
            kv = new MMKV();
            INSTANCES.put(id, kv);
        }
        return kv;
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID("mmkv.default", mode, cryptKey);
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T get(String key, Class<T> type, T def) {
        Object v = values.get(key);
        return type.isInstance(v) ? (T) v : def;
    }

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, Set<String> value) { return put(key, value == null ? null : new HashSet<>(value)); }

    public boolean decodeBool(String key, boolean def) { return get(key, Boolean.class, def); }
    public int decodeInt(String key, int def) { return get(key, Integer.class, def); }
    public long decodeLong(String key, long def) { return get(key, Long.class, def); }
    public float decodeFloat(String key, float def) { return get(key, Float.class, def); }
    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String def) { return get(key, String.class, def); }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key) { return get(key, Set.class, null); }
}
