/*
 * Makes an activity draw under a transparent status bar and paints a replacement bar view inside
 * the content area. setStatusBarColor first sets the window flags and fits direct content children
 * to system windows, then adds or reuses the bar view. setStatusBarColorWithMargin instead uses
 * layout-fullscreen flags and pushes one chosen child down by the bar height. setStatusBarDarkMode
 * switches the icon colour through the platform flag and then tries two vendor hooks reached by
 * reflection; its return value tells which hook took effect.
 */
package com.pelridor.erban.libcommon.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import activity.Ids;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    private static final int CONTENT_ID = Ids.content,
            STATUS_BAR_VIEW_ID = Ids.statusBarView;

    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            // Both fields are read by reflection; if either one is absent, the exception is caught
            // and false is returned. The static bit is read with a null target, and only that bit
            // is set or cleared in the window's own flag value, so with a current value of 0b0001
            // and a bit of 0b0100, dark gives 0b0101 and light leaves 0b0001.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(params, value);
            window.setAttributes(params);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean setMiuiDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();

            try {
                // The first block sets the transparent-bar extra flag and clears the dark-mode
                // flag, and result records whether this succeeded.
                Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field tranceFlagField = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
                int tranceFlag = tranceFlagField.getInt(layoutParamsClass);
                Field darkModeFlagField = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = darkModeFlagField.getInt(layoutParamsClass);
                Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                setExtraFlagsMethod.invoke(window, new Object[]{Integer.valueOf(tranceFlag), Integer.valueOf(tranceFlag)});
                setExtraFlagsMethod.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The second block sets or clears the dark-mode flag according to dark and returns true on
        // success. If it fails, the outcome of the first block decides the result.
        if (window != null) {
            Class clazz = window.getClass();

            try {
                Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                if (dark) {
                    setExtraFlagsMethod.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
                } else {
                    setExtraFlagsMethod.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return result;
    }

    private static void addStatusBarView(Activity activity, int statusBarColor) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View statusBarView = contentView.findViewById(STATUS_BAR_VIEW_ID);
        if (statusBarView != null) {
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            // statusBarColor is used as the alpha of black, so 0 gives a fully transparent bar and
            // 255 an opaque black one. Reusing the view found by its id keeps repeated calls from
            // stacking several bars.
            statusBarView.setBackgroundColor(Color.argb(statusBarColor, 0, 0, 0));
            return;
        }
        contentView.addView(createStatusBarView(activity, statusBarColor));
    }

    private static View createStatusBarView(Activity activity, int statusBarColor) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(Color.argb(statusBarColor, 0, 0, 0));
        statusBarView.setId(STATUS_BAR_VIEW_ID);
        return statusBarView;
    }

    public static int getStatusBarHeight(Context context) {
        // A zero id from a failed lookup makes getDimensionPixelSize throw
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    private static void clipChildrenPadding(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        int childrenSize = contentView.getChildCount();
        for (int i = 0; i < childrenSize; i++) {
            View childView = contentView.getChildAt(i);
            // Only direct ViewGroup children are changed, so each pads its content below the
            // status bar instead of drawing under it.
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setStatusBarColor(activity, 0);
    }

    public static void setStatusBarColor(Activity activity, int statusBarColor) {
        setFullScreenLayout(activity);
        addStatusBarView(activity, statusBarColor);
    }

    public static void setStatusBarColorWithMargin(Activity activity, int statusBarColor, View childView) {
        setStatusBarLayoutFlags(activity);
        addStatusBarView(activity, statusBarColor);
        if (childView != null) {
            // the tag marks a view whose top margin already includes the status bar height
            Object tagObject = childView.getTag(-123);
            // The tag under key -123 keeps repeated calls from adding the height again; a top
            // margin of 10 with a 72-pixel bar becomes 82 once and stays 82.
            boolean tagged = tagObject != null && (boolean) tagObject;
            if (!tagged) {
                // The child's layout params must be MarginLayoutParams, or the cast throws.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin + getStatusBarHeight(activity), params.rightMargin, params.bottomMargin);
                childView.setTag(-123, true);
            }
        }
    }

    public static void setFullScreenLayout(Activity activity) {
        setTranslucentWindowFlags(activity);
        clipChildrenPadding(activity);
    }

    /**
     * Unlike setFullScreenLayout, this leaves the children's system-window fitting alone, because
     * the caller offsets the content itself through a margin.
     */
    private static void setStatusBarLayoutFlags(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * @return 1 when the MIUI flags were applied, 2 for the Meizu flags, 3 otherwise
     */
    public static int setStatusBarDarkMode(Activity activity, boolean darkMode) {
        int type = 0;
        type = type | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // LIGHT_STATUS_BAR gives dark icons. This call replaces the whole visibility value, so
        // flags such as LAYOUT_STABLE that were set earlier are cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility((darkMode ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0) | type);
        // The first hook is tried first, and the second is tried only if the first reports
        // failure.
        if (setMiuiDarkIcon(activity.getWindow(), darkMode)) {
            return 1;
        } else if (setMeizuDarkIcon(activity.getWindow(), darkMode)) {
            return 2;
        } else {
            return 3;
        }
    }

    @TargetApi(19)
    private static void setTranslucentWindowFlags(Activity activity) {
        // The window paints the bar background only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared; without both, the transparent colour set next would
        // have no effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
