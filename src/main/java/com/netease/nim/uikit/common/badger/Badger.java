package com.netease.nim.uikit.common.badger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * The unread count on the app icon, through the badge broadcast that launchers supporting badges
 * listen to.
 */
public final class Badger {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private Badger() {
    }

    public static void updateBadgerCount(int unreadCount) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(0, unreadCount));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
