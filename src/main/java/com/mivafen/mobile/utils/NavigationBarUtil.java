/*
 * Reports whether the default display keeps some screen area from apps, by comparing the display's
 * full physical size with the size it reports to the app.
 */
package com.mivafen.mobile.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class NavigationBarUtil {
    @TargetApi(17)
    public static boolean hasNavigationBar(Context context) {
        Display currentDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        currentDisplay.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        currentDisplay.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // A shrink in either dimension counts. For example, a real height of 2340 against an app
        // height of 2208 leaves 132 > 0, giving true; equal sizes give false. getRealMetrics needs
        // API 17.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
