package com.pelridor.xchat_framework.util.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's background thread pool and posting to the main thread.
 */
public class ThreadUtil {
    private static final ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        pool.allowCoreThreadTimeOut(true);
    }

    public static ExecutorService getThreadPool() {
        return pool;
    }

    public static void runInThread(Runnable task) {
        pool.execute(task);
    }

    /**
     * Drops a task that has not started yet; a running one goes on.
     */
    public static void cancelThread(Runnable task) {
        pool.remove(task);
    }

    /**
     * Runs the task on the main thread: at once when called there, else posted.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void runInUIThread(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }
}
