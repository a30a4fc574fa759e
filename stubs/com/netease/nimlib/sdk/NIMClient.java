// Stand-in for the NetEase NIM SDK (native + NetEase IM servers, not served): an in-process IM that keeps what it is handed; messages sent are stored and delivered to the observers and the recent-contact list, queries answer from the store.
package com.netease.nimlib.sdk;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static volatile String currentAccount;

    /** The account logged in through the stand-in AuthService, or null. */
    public static String getCurrentAccount() {
        return currentAccount;
    }

    /** Stand-in only: set by the stand-in AuthService on login and logout. */
    public static void setCurrentAccount(String account) {
        currentAccount = account;
    }

    /** One instance per service class for the whole process, as the SDK hands out. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                Constructor<T> c = clazz.getDeclaredConstructor();
                c.setAccessible(true);
                service = c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Not a NIM service: " + clazz.getName(), e);
            }
            SERVICES.put(clazz, service);
        }
        return (T) service;
    }
}
