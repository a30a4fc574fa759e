/*
 * Checks whether an Activity or Context can still be used for UI work, and whether a given
 * activity class is at the top of the running task. The checks read lifecycle flags such as
 * isFinishing and isDestroyed, and return false when the object is null or already torn down.
 */
package com.pelridor.xchat_framework.util.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.List;

public class UIUtils {

    private static final String TAG = "UIUtils";

    /**
     * 检测activity是否有效
     */
    public static boolean checkActivityValid(Activity activity) {
        if (activity == null) {
            return false;
        }
        // If reading the lifecycle flags throws, the exception is logged and the activity is still
        // reported valid.
        try {
            if (activity.isFinishing()) {
                LogUtil.d(TAG, "activity is finishing");
                return false;
            }
            if (activity.isDestroyed()) {
                LogUtil.d(TAG, "activity is isDestroyed");
                return false;
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e);
        }
        return true;
    }

    public static boolean checkContextUsable(Context context) {
        boolean usable = false;
        // Requires a non-null context, the main thread, and a context that is not the Application.
        // Activities count as usable until destroyed, even while finishing. Other ContextWrappers
        // are judged by recursively unwrapping to their base context, and any remaining context
        // passes.
        if (context != null && Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            usable = true;
            if (context instanceof FragmentActivity) {
                usable = !((FragmentActivity) context).isDestroyed();
            } else if (context instanceof Activity) {
                usable = !((Activity) context).isDestroyed();
            } else if (context instanceof ContextWrapper) {
                usable = checkContextUsable(((ContextWrapper) context).getBaseContext());
            }
        }

        LogUtil.d("checkContextUsable-usable:" + usable);
        return usable;
    }

    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        // Unlike checkContextUsable, this also rejects finishing activities, and it accepts any
        // non-activity context on any thread.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return true;
        }
    }


    /**
     * 判断Activity是否处于正在[或等待开始]交互的状态, 也就是当前正处于处于栈顶
     */
    public static <T extends AppCompatActivity> boolean isTopActivity(Class<T> activity) {
        String topActivity = null;
        try {
            ActivityManager manager = (ActivityManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.
                    ACTIVITY_SERVICE);
            // Only the most recent task is read; the activity matches when its simple class name
            // appears in the top component's string, and any exception or missing data gives
            // false.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0 && runningTaskInfos.get(0).topActivity != null) {
                topActivity = runningTaskInfos.get(0).topActivity.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (topActivity == null) {
            return false;
        }
        return topActivity.contains(activity.getSimpleName());
    }
}
