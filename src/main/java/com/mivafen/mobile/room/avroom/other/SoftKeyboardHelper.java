/*
 * Watches the window's visible height on each global layout pass and reports large changes to a
 * weakly held listener. The first measured height only becomes the baseline. Later changes of more
 * than 200 px in either direction fire a callback with the difference and move the baseline.
 * attach creates a helper for a valid activity and gives it the listener.
 */
package com.mivafen.mobile.room.avroom.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.xchat_framework.util.util.UIUtils;

import java.lang.ref.WeakReference;

/**
 * 软键盘辅助类。
 *
 */
public class SoftKeyboardHelper {

    public interface KeyboardListener {

        /**
         * The height passed is a positive pixel difference, always above 200.
         */
        void onKeyboardShown(int height);

        default void onKeyboardHidden(int height) {

        }

    }


    private final View decorView;
    private int previousHeight;
    /**
     * Held weakly, so the caller must keep its own reference to the listener. Once the listener is
     * collected, every layout pass returns early.
     */
    private WeakReference<KeyboardListener> listener;

    public SoftKeyboardHelper(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        ViewTreeObserver vto = decorView.getViewTreeObserver();
        // Without an observer, nothing is registered and the helper never reports.
        if (vto == null) {
            return;
        }
        vto.addOnGlobalLayoutListener(this::checkKeyboardHeight);
    }

    private void checkKeyboardHeight() {
        if (listener == null || listener.get() == null) {
            return;
        }
        KeyboardListener keyboardListener = listener.get();
        if (keyboardListener == null) {
            return;
        }

        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);

        // Changes of 200 px or less leave the baseline unchanged. Several small steps are
        // therefore measured against the old baseline and can add up to a report.
        int displayHeight = r.height();

        // The first measured height becomes the baseline and reports nothing, since there is
        // nothing to compare it with.
        if (previousHeight == 0) {
            previousHeight = displayHeight;
            return;
        }


        // 前后不相同
        if (previousHeight != displayHeight) {

            // 高度大于指定值，表示键盘打开了
            if (previousHeight - displayHeight > 200) {
                // A drop from a baseline of 1920 to a visible height of 1100 passes 820 to this
                // callback.
                keyboardListener.onKeyboardHidden(previousHeight - displayHeight);
                previousHeight = displayHeight;
                return;

            }

            // 高度大于指定值，表示键盘关闭了
            if (displayHeight - previousHeight > 200) {
                // Growing back from 1100 to 1920 passes 820 here.
                keyboardListener.onKeyboardShown(displayHeight - previousHeight);
                previousHeight = displayHeight;
                return;
            }

        }
    }


    /**
     * 给指定Activity附加键盘监听
     *
     * @param activity 宿主Activity
     * @param listener 键盘变化监听器
     */
    public static void attach(FragmentActivity activity, KeyboardListener listener) {
        // An invalid activity gets no helper, and the listener is never called.
        if (!UIUtils.checkActivityValid(activity)) {
            return;
        }
        new SoftKeyboardHelper(activity).setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = new WeakReference<>(listener);
    }

}
