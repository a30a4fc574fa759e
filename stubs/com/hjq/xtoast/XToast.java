// Stand-in for XToast 8.x (not served): a floating window over an activity (or over all apps for an Application) that shows a content view and can be dragged.
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.xtoast.draggable.BaseDraggable;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    private final Activity activity;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private boolean showing;

    public XToast(Activity activity) {
        this(activity, activity);
    }

    public XToast(Application application) {
        this(application, null);
    }

    private XToast(Context context, Activity activity) {
        this.activity = activity;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.decorView = new FrameLayout(context);
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.gravity = Gravity.CENTER;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (activity != null) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowParams.type = Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public View getDecorView() {
        return decorView;
    }

    public X setContentView(View view) {
        decorView.removeAllViews();
        decorView.addView(view);
        return update();
    }

    public X setGravity(int gravity) {
        windowParams.gravity = gravity;
        return update();
    }

    public X setYOffset(int px) {
        windowParams.y = px;
        return update();
    }

    /** true lets touches outside the window reach the screen behind it. */
    public X setOutsideTouchable(boolean touchable) {
        if (touchable) {
            windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            windowParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        return update();
    }

    public X setDraggable(BaseDraggable draggable) {
        draggable.start(this);
        return (X) this;
    }

    public <V extends View> X setOnClickListener(int id, final OnClickListener<V> listener) {
        final V view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> listener.onClick(this, view));
        }
        return (X) this;
    }

    public <V extends View> V findViewById(int id) {
        return decorView.findViewById(id);
    }

    /**
     * This stub checks the activity only when showing and never cancels the window when the
     * activity is destroyed, unlike XToast, which watches the activity's lifecycle and cancels it.
     */
    public X show() {
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return (X) this;
        }
        if (showing) {
            return update();
        }
        if (activity != null) {
            windowParams.token = activity.getWindow().getDecorView().getWindowToken();
        }
        windowManager.addView(decorView, windowParams);
        showing = true;
        return (X) this;
    }

    public void cancel() {
        if (showing) {
            showing = false;
            windowManager.removeViewImmediate(decorView);
        }
    }

    /** Removes the window; the toast is not shown again. */
    public void recycle() {
        cancel();
    }

    /** Applies changed window params to a window that is showing. */
    public X update() {
        if (showing) {
            windowManager.updateViewLayout(decorView, windowParams);
        }
        return (X) this;
    }

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }
}
