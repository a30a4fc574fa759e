/*
 * Calls a public method by name through reflection and returns its result. It returns null when
 * the object or name is missing, when no method matches, or when the call fails, and it logs or
 * prints the cause.
 */
package com.pelridor.erban.libcommon.utils;

import android.text.TextUtils;

import com.qualerix.library_utils.log.LogUtil;

import java.lang.reflect.Method;

public class ReflectUtils {

    public static Object invokeMethod(Object ob, String methodName, Object[] params) {
        if (ob == null) return null;
        if (TextUtils.isEmpty(methodName)) return null;

        Method method;
        Object object = null;
        Class ownerClass = ob.getClass();
        try {
            // Parameter types come from each argument's runtime class, so a method matches only if
            // it declares exactly those types. A null array looks up a no-argument method, and a
            // null element throws an exception that leads to null.
            Class[] paramTypes = null;
            if (params != null) {
                paramTypes = new Class[params.length];
                for (int i = 0; i < params.length; i++) {
                    paramTypes[i] = params[i].getClass();
                }
            }
            method = ownerClass.getMethod(methodName, paramTypes);
            method.setAccessible(true);
            object = method.invoke(ob, params);
        } catch (NoSuchMethodException ignored) {
            LogUtil.i("reflect", "method " + methodName + " not found in " + ob.getClass().getName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }
}
