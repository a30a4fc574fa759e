package com.pelridor.xchat_core.im.notification;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receiver of one type of NIM custom notification. mType is the type argument T of the subclass;
 * NotificationCoreImpl parses the notification's data into it.
 */
public abstract class NimNotificationCallback<T> {

    public final Type mType;

    public NimNotificationCallback() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            mType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        } else {
            mType = Object.class;
        }
    }

    public abstract void onParseResult(T data, int first, int second);
}
