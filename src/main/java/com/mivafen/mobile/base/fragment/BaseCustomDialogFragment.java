/*
 * Abstract dialog fragment built from overridable hooks that the lifecycle calls in a fixed order.
 * onAttach keeps the context in both fields, onCreate passes any arguments to parseArguments,
 * onCreateView inflates getLayoutId and applies the cancel rules and window settings, and
 * onViewCreated calls initViews, initData and initiate. The dialog is cancelable if either
 * isDialogCancelable or isInitiallyCancelable returns true, and outside touches cancel it if any
 * of the three outside getters does. When useCustomWindow is true, the window takes its animation,
 * background, gravity and size from the getters.
 */
package com.mivafen.mobile.base.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivafen.mobile.R;
import com.pelridor.erban.libcommon.utils.DensityUtils;

public abstract class BaseCustomDialogFragment extends AppCompatDialogFragment {
    protected Context context;
    /** The same context as {@code context}, under the name most subclasses use. */
    protected Context mContext;

    protected void parseArguments(Bundle args) {
    }

    @LayoutRes
    protected int getLayoutId() {
        // Subclasses must return a real layout; inflating id 0 throws in onCreateView.
        return 0;
    }

    protected void initData() {
    }

    protected void initViews(View view) {
    }

    protected void initiate() {
    }

    protected int getDialogHeight() {
        // Reads context, so it only works after onAttach.
        return DensityUtils.getScreenHeight(context);
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getBackgroundColor() {
        // Transparent by default, so only the inflated layout's own background is visible.
        return Color.TRANSPARENT;
    }

    protected void applyWindowConfig(Window window) {
        // The settings are applied in this order; applyWindowSize comes last and can be overridden
        // alone to change only the size.
        window.setWindowAnimations(getWindowAnimation());
        window.setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
        window.setGravity(getGravity());
        applyWindowSize(window);
    }


    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // parseArguments is skipped, rather than called with null, when no arguments were set.
        if (getArguments() != null) {
            parseArguments(getArguments());
        }
    }

    protected int getWindowAnimation() {
        return R.style.WindowScaleAnimationStyle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects the fragment to be shown as a dialog, so getDialog and its window are non-null
        // here.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(getLayoutId(), (ViewGroup) window.findViewById(android.R.id.content), false);
        // Example: with every getter at its false default, the dialog is not cancelable and
        // outside touches do not close it.
        setCancelable(isDialogCancelable() || isInitiallyCancelable());
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside() || isOutsideCancelable()
                || isTouchOutsideCancelable());
        if (useCustomWindow()) {
            applyWindowConfig(window);
        }
        return view;
    }

    protected boolean isDialogCancelable() {
        return false;
    }

    /**
     * Whether a touch outside the dialog closes it. The four names below are the ones the
     * subclasses override; any of them returning true makes outside touches cancel.
     */
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    protected boolean isOutsideCancelable() {
        return false;
    }

    protected boolean isTouchOutsideCancelable() {
        return false;
    }

    /** Cancelable by back press from the start (same as isDialogCancelable). */
    protected boolean isInitiallyCancelable() {
        return false;
    }

    /** The window's animation, background, gravity and size come from this class's getters. */
    protected boolean useCustomWindow() {
        return true;
    }


    protected void applyWindowSize(Window window) {
        // The default size wraps the content in both directions.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        // No back stack entry is added and state loss is allowed, so showing after
        // onSaveInstanceState does not throw.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        try {
            // Dismisses even after state is saved; any exception is printed and swallowed.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Here initViews runs before initData, the reverse of the order in BaseAppDialogFragment.
        initViews(view);
        initData();
        initiate();
    }
}
