package com.qualerix.library_utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class SystemUtil {

    /**
     * Name of the current process, "null_name" when it cannot be told.
     */
    public static String getProcessName(Context context) {
        String name = Application.getProcessName();
        return name != null && !name.isEmpty() ? name : "null_name";
    }

    /**
     * 0 when no screen of the app is open besides the calling one; else 1 when the app's most
     * recent task is one of its own, 2 when its screens are only in older tasks.
     */
    public static int getAppAliveStatus(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        int activities = 0;
        boolean front = false;
        for (int i = 0; i < tasks.size(); i++) {
            ActivityManager.RecentTaskInfo info = tasks.get(i).getTaskInfo();
            ComponentName base = info.baseActivity;
            if (base == null || !packageName.equals(base.getPackageName())) {
                continue;
            }
            activities += info.numActivities;
            if (i == 0) {
                front = true;
            }
        }
        if (activities <= 1) {
            return 0;
        }
        return front ? 1 : 2;
    }
}
