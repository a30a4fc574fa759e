/*
 * Builds a title bar entirely in code as a vertical stack: a status-bar spacer, a 44dp FrameLayout
 * bar and a 1px divider. Inside the bar, the start button, title and end container overlap. An
 * overridden measure pass shifts the title's margins, so that text never runs under the side
 * buttons. XML attributes are read at the end of the constructor and applied through the same
 * public setters callers use, so those setters also make the end buttons visible. The back button
 * finishes the hosting activity until a caller sets another listener, and back() restores that
 * default.
 */
package com.qualerix.androidx.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.pelridor.erban.libcommon.utils.DensityUtils;

/**
 * The app's title bar: a status bar spacer, then a 44dp bar with the back button on the start
 * side, the title in the middle and an image and/or text button on the end side, and a divider
 * line below. The back button closes the activity unless a listener is set. The title can be
 * given in XML as android:title, the end buttons as app:rightTitle and app:rightImage.
 */
public class AppToolBar extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final View statusBar;
    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final TextView tvRightTitle;
    private final ImageView ivRight;
    private final View line;

    public AppToolBar(Context context) {
        this(context, null);
    }

    public AppToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        statusBar = new View(context);
        // The spacer is as tall as the status bar, so the bar sits below it when the layout is
        // drawn under the status bar.
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.getStatusBarHeight(context)));

        FrameLayout bar = new FrameLayout(context) {
            /**
             * Keeps the title clear of the side buttons: centred on the bar between margins as wide
             * as the wider button where it fits there, else centred in the room between the two.
             */
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The first pass gives the button widths and the bar width that the margin choice
                // needs.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // A hidden back button takes no room on the start side.
                int start = ivLeft.getVisibility() == GONE ? 0 : ivLeft.getMeasuredWidth();
                // The end container's width covers both the image and the text button.
                int end = ((View) ivRight.getParent()).getMeasuredWidth();
                // Example: bar 360px, start 48, end 96, so side is 96. A title 150px wide fits in
                // 360 − 192 = 168, so it gets margins 96/96 and is truly centred. A title 200px
                // wide gets 48/96 and is centred in the room between the buttons.
                int side = Math.max(start, end);
                boolean centred = tvTitle.getPaint().measureText(tvTitle.getText().toString()) <= getMeasuredWidth() - 2 * side;
                ((LayoutParams) tvTitle.getLayoutParams()).setMargins(centred ? side : start, 0, centred ? side : end, 0);
                // Measured again so the new margins take effect in this same layout pass.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // 44dp high; the title is centred vertically in this bar.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 44)));
        int padding = DensityUtils.dp2px(context, 12);

        ivLeft = new ImageView(context);
        ivLeft.setImageResource(R.drawable.arrow_left_black);
        ivLeft.setPadding(padding, 0, padding, 0);
        // The default back action, the same one back() restores.
        ivLeft.setOnClickListener(v -> finishActivity());
        bar.addView(ivLeft, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.BLACK);
        // One line, cut with an ellipsis, so a long title stays within the margins set in
        // onMeasure.
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        bar.addView(tvTitle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        // a RelativeLayout: a web page's end button is sized through RelativeLayout.LayoutParams (JsBridge)
        RelativeLayout right = new RelativeLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(right, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        ivRight = new ImageView(context);
        // The text button's START_OF rule refers to the image by id, so the image needs one.
        ivRight.setId(generateViewId());
        ivRight.setPadding(padding, 0, padding, 0);
        // Both end buttons start hidden; setting an image or text shows them.
        ivRight.setVisibility(GONE);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        right.addView(ivRight, imageParams);
        tvRightTitle = new TextView(context);
        tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRightTitle.setTextColor(Color.BLACK);
        tvRightTitle.setPadding(padding, 0, padding, 0);
        tvRightTitle.setGravity(Gravity.CENTER);
        tvRightTitle.setVisibility(GONE);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The text button sits just before the image on the start side.
        titleParams.addRule(RelativeLayout.START_OF, ivRight.getId());
        right.addView(tvRightTitle, titleParams);

        line = new View(context);
        // Transparent by default; setLineBackgroundColor makes the divider visible.
        line.setBackgroundColor(Color.TRANSPARENT);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        if (attrs != null) {
            // The title may be a string resource or literal text; the resource is tried first.
            int titleRes = attrs.getAttributeResourceValue(ANDROID_NS, "title", 0);
            if (titleRes != 0) {
                tvTitle.setText(titleRes);
            } else {
                tvTitle.setText(attrs.getAttributeValue(ANDROID_NS, "title"));
            }
            // Each custom attribute is read with its own TypedArray, and each array is recycled
            // after use.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.rightTitle});
            if (a.hasValue(0)) {
                setRightBtnTitle(a.getText(0));
            }
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[]{R.attr.rightImage});
            if (a.hasValue(0)) {
                setRightBtnImage(a.getResourceId(0, 0));
            }
            a.recycle();
        }
    }

    /** The back button closes the activity (the default, again after another listener was set). */
    public void back() {
        // Replaces any listener set by setOnBackBtnListener or setOnLeftImgBtnClickListener.
        ivLeft.setOnClickListener(v -> finishActivity());
    }

    private void finishActivity() {
        Context context = getContext();
        // The context may be wrapped, for example in a theme wrapper, so the wrappers are unwound
        // until an Activity turns up.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no Activity is found, the tap does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public View getStatusBar() {
        return statusBar;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRightTitle() {
        return tvRightTitle;
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setLeftImgRes(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setLeftImageVisibility(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    /** Shows the end image button with the given image. */
    public void setRightBtnImage(int resId) {
        // Setting an image also makes the button visible; use setRightImageBtnVisibility to hide
        // it again.
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    public void setRightImageBtnVisibility(int visibility) {
        ivRight.setVisibility(visibility);
    }

    /** Shows the end text button with the given text. */
    public void setRightBtnTitle(CharSequence title) {
        // Setting text also makes the button visible, and the bar's measure pass then counts its
        // width.
        tvRightTitle.setText(title);
        tvRightTitle.setVisibility(VISIBLE);
    }

    public void setRightBtnTitleColor(int color) {
        tvRightTitle.setTextColor(color);
    }

    public void setRightTitleBtnVisibility(int visibility) {
        tvRightTitle.setVisibility(visibility);
    }

    public void setLineBackgroundColor(int color) {
        line.setBackgroundColor(color);
    }

    public void setOnBackBtnListener(OnClickListener listener) {
        // Replaces the default finishing of the activity, as does the next method, which sets the
        // same button.
        ivLeft.setOnClickListener(listener);
    }

    public void setOnLeftImgBtnClickListener(OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
    }

    public void setOnRightImgBtnClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setOnRightTitleClickListener(OnClickListener listener) {
        tvRightTitle.setOnClickListener(listener);
    }

    /** For the end button, whichever of the image and the text is shown. */
    public void setOnRightBtnClickListener(OnClickListener listener) {
        // Whichever button is hidden still keeps the listener and answers if it is shown later.
        ivRight.setOnClickListener(listener);
        tvRightTitle.setOnClickListener(listener);
    }
}
