// Stand-in for XToast 8.x (not served): moves an XToast's window with the finger.
package com.hjq.xtoast.draggable;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.hjq.xtoast.XToast;

public abstract class BaseDraggable implements View.OnTouchListener {

    private XToast<?> toast;
    private float downX;
    private float downY;
    private boolean moving;

    @SuppressLint("ClickableViewAccessibility")
    public void start(XToast<?> toast) {
        this.toast = toast;
        toast.getDecorView().setOnTouchListener(this);
    }

    protected XToast<?> getXToast() {
        return toast;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        WindowManager.LayoutParams params = toast.getWindowParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moving = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!moving && Math.hypot(dx, dy) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    return false;
                }
                moving = true;
                params.gravity = Gravity.TOP | Gravity.START;
                params.x = (int) (event.getRawX() - downX);
                params.y = (int) (event.getRawY() - downY);
                toast.update();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    moving = false;
                    onDragEnd(view);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Called when the finger lifts after a drag. */
    protected void onDragEnd(View view) {
    }
}
