/*
 * Converts between dp, sp and pixels with the display metrics of the given context and reads
 * screen and system bar sizes. Many methods are aliases that forward to dp2px, getScreenWidth,
 * getScreenHeight or getStatusBarHeight. Conversions to int round by adding 0.5 before truncating.
 */
package com.pelridor.erban.libcommon.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversions and screen sizes.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for non-negative values: 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28 px; for negative input the cast truncates toward zero instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        // The int overloads widen to float and forward, so every form rounds the same way.
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    /**
     * Exact pixel value of a dp size, not rounded.
     */
    public static float toPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int px2dp(Context context, float px) {
        // The same rounding in reverse: 100 px at density 3 is 33.3 + 0.5, giving 33 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }

    public static int sp2px(Context context, float sp) {
        // applyDimension scales by the user's font size setting as well as density, then the value
        // is rounded the same way.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * The longer side of the screen in pixels.
     */
    public static int getScreenMaxPixel(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height swap with orientation, so the maximum gives the long side either way.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * Height of the system navigation bar at the bottom of the screen, 0 when there is none.
     */
    public static int getBottomBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    /**
     * Height of the square video seat grid: the screen width.
     */
    public static int getVideoContainerHeight(Context context) {
        return getScreenWidth(context);
    }

    private static int getSystemDimen(Context context, String name) {
        // Looks the size up by name among the platform's own dimen resources; getIdentifier
        // returns 0 when no such resource exists, and that is reported as 0 pixels.
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
