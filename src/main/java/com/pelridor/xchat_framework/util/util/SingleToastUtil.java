/*
 * Shows toasts from any thread using the application context from BasicConfig, posting calls made
 * off the main looper to the UI thread through ThreadUtil. Before each show on releases below
 * Android O, the toast's private mTN object gets its mHandler replaced by reflection with
 * ProxyTNHandler, which forwards show and hide messages to TN's own handleShow and handleHide and
 * absorbs a bad-token failure during show. The resource-ID overloads resolve the string first, and
 * every overload ends in doShowToast.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SingleToastUtil
 * <p>
 * 修复toast在token时异常{@link android.view.WindowManager.BadTokenException}
 * <p>
 * 示例
 * <pre><code>
 *    SingleToastUtil.showToast("toast text");
 * </code></pre>
 * </p>
 */

public class SingleToastUtil {
    /**
     * Set once a pre-O toast has gone through the handler patch.
     */
    private static boolean isReflectedHandler = false;

    private static void doShowToast(String content, int duration) {
        final Context context = BasicConfig.INSTANCE.getAppContext();
        // With no app context or empty text nothing is shown.
        if (context == null || StringUtils.isEmpty(content)) {
            return;
        }
        try {
            Toast toast = Toast.makeText(context, content, duration);
            // The patch must precede show so the show message is handled by the proxy.
            fixToastBadTokenException(toast);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修复token异常
     *
     * @param toast 待修复的toast
     */
    private static void fixToastBadTokenException(Toast toast) {
        // API 26 and above skip the reflection entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        reflectTNHandler(toast);
        // Set even when the reflection failed, since reflectTNHandler handles its own exceptions.
        isReflectedHandler = true;
    }

    /**
     * 反射mTN中得Handler
     *
     * @param toast 待修复的toast
     */
    private static void reflectTNHandler(Toast toast) {
        try {
            Field tnField = toast.getClass().getDeclaredField("mTN");
            if (tnField == null) {
                return;
            }
            tnField.setAccessible(true);
            Object tnObject = tnField.get(toast);
            if (tnObject == null) {
                return;
            }
            Field mHandlerField = tnObject.getClass().getDeclaredField("mHandler");
            if (mHandlerField == null) {
                return;
            }
            mHandlerField.setAccessible(true);
            // The proxy is created on the calling thread, which showToast guarantees is the main
            // thread, so the no-argument Handler binds to the main looper.
            mHandlerField.set(tnObject, new ProxyTNHandler(tnObject));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    private static class ProxyTNHandler extends Handler {
        private final Object tnObject;
        private Method handleShowMethod;
        private Method handleHideMethod;

        /**
         * Methods are looked up once per proxy; if a lookup fails the field stays null and
         * matching messages are ignored.
         */
        ProxyTNHandler(Object tnObject) {
            this.tnObject = tnObject;
            try {
                handleShowMethod = tnObject.getClass().getDeclaredMethod("handleShow", IBinder.class);
                handleShowMethod.setAccessible(true);
                handleHideMethod = tnObject.getClass().getDeclaredMethod("handleHide");
                handleHideMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 carries the window token in msg.obj and shows; codes 1 and 2 both hide.
                case 0:
                    IBinder binder = (IBinder) msg.obj;
                    if (handleShowMethod != null) {
                        try {
                            handleShowMethod.invoke(tnObject, binder);
                        } catch (IllegalAccessException | InvocationTargetException | WindowManager.BadTokenException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                case 2:
                    if (handleHideMethod != null) {
                        try {
                            handleHideMethod.invoke(tnObject);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            // The base Handler implementation does nothing, so other message codes are dropped.
            super.handleMessage(msg);
        }
    }

    /**
     * 显示短土司
     */
    public static void showShortToast(String content) {
        showToast(content, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长吐司
     */
    public static void showToast(String content) {
        // The single-string overload defaults to the long duration.
        showToast(content, Toast.LENGTH_LONG);
    }

    public static void showToast(final String content, final int duration) {
        // A background thread, including one with no looper where myLooper is null, takes the
        // posting branch.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 非主线程
            ThreadUtil.runOnUiThread(() -> doShowToast(content, duration));
        } else {
            // 主线程
            doShowToast(content, duration);
        }
    }

    /**
     * 展示土司
     *
     * @param resId    资源ID
     * @param duration 显示时长
     */
    public static void showToast(int resId, int duration) {
        // Resource ID 0 is treated as "no text" and ignored.
        if (resId == 0) {
            return;
        }
        showToast(BasicConfig.INSTANCE.getAppContext().getString(resId), duration);
    }

    /**
     * 展示土司
     *
     * @param resId 资源ID
     */
    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_LONG);
    }

}
