// Stand-in for XPopup 2.x (not served): a popup that show() adds over the activity's content (decor view) and dismiss() removes; it is a LifecycleOwner that is resumed while shown and destroyed on dismiss.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    /** Options the XPopup.Builder hands over. */
    public static class PopupInfo {
        public boolean dismissOnBackPressed = true;
        public boolean dismissOnTouchOutside = true;
        public int popupWidth = 0;
        public int maxWidth = 0;
    }

    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created = false;
    private boolean shown = false;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#7F000000"));
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    private void moveTo(Lifecycle.State state) {
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.setCurrentState(state);
        }
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 leaves the width unlimited. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** 0 leaves the height unlimited. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Inflates getImplLayoutId() into a container placed by gravity; subclasses choose the gravity. */
    protected View addInnerContent(int gravity) {
        FrameLayout container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(clamp(widthMeasureSpec, getMaxWidth()), clamp(heightMeasureSpec, getMaxHeight()));
            }
        };
        container.setClickable(true);
        int width = popupInfo.popupWidth != 0 ? popupInfo.popupWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(container, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        if (getImplLayoutId() == 0) {
            return null;
        }
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        container.addView(content);
        return content;
    }

    private static int clamp(int measureSpec, int max) {
        if (max <= 0 || MeasureSpec.getSize(measureSpec) <= max) {
            return measureSpec;
        }
        int mode = MeasureSpec.getMode(measureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        return MeasureSpec.makeMeasureSpec(max, mode);
    }

    protected void initPopupContent() {
        addInnerContent(Gravity.CENTER);
    }

    /** Adds the popup over the host activity's content; without an activity nothing is shown. */
    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (shown || activity == null) {
            return this;
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            moveTo(Lifecycle.State.CREATED);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The popup appears at once with no shadow or content animation, unlike XPopup, which
        // animates show and dismiss; onShow runs right after the view is added.
        decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        requestFocus();
        moveTo(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        moveTo(Lifecycle.State.DESTROYED);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && shown) {
            if (popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
