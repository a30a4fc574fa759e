/*
 * Supplies an MVP dialog fragment base with window setup, dialog-manager lookup and toasts, but no
 * status views or CoreManager registration. onAttach stores the context, and onCreate passes the
 * arguments to onArgumentsParsed. onCreateView inflates getLayoutId, styles the window and applies
 * isDialogCancelable. onViewCreated then calls initView, the abstract onBindListeners and
 * startLoading in that order.
 */
package com.mivafen.mobile.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseClientActivity;
import com.mivafen.mobile.base.activity.BaseMvpActivity;
import com.pelridor.erban.libcommon.base.AbstractMvpDialogFragment;
import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.erban.libcommon.widget.dialog.DialogManager;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

public abstract class BaseStatusMvpDialogFragment<V extends MvpView, P extends MvpPresenter<V>> extends AbstractMvpDialogFragment<V, P> {
    /**
     * Assigned in onAttach and read by setWindowSize during onCreateView.
     */
    protected Context context;
    /**
     * Created lazily, only when the host activity is neither a BaseClientActivity nor a
     * BaseMvpActivity, then reused.
     */
    private DialogManager dialogManager;

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract int getLayoutId();
    /**
     * Abstract, so each subclass must wire its own listeners; it runs right after initView.
     */
    protected abstract void onBindListeners();

    protected void onArgumentsParsed(Bundle args) {
    }

    protected void startLoading() {
    }

    /**
     * Private, so subclasses can change the window only through the gravity, animation and size
     * hooks.
     */
    private void configureWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(this.getAnimationStyle());
        window.setGravity(this.getGravity());
        this.setWindowSize(window);
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected boolean isDialogCancelable() {
        return false;
    }

    protected int getAnimationStyle() {
        return R.style.WindowScaleAnimationStyle;
    }

    /**
     * Full width and full screen height from DensityUtils; getGravity places the content inside
     * that window.
     */
    protected void setWindowSize(Window window) {
        window.setLayout(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(this.context));
    }

    @Override
    public void dismiss() {
        try {
            // Allowing state loss lets a dismiss go through after the state is saved; other
            // exceptions are printed.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismissDialog() {
        // Closes the dialog tracked by the DialogManager, not this fragment.
        DialogManager dialogManager = this.getDialogManager();
        dialogManager.dismissDialog();
    }

    public void finish() {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    /**
     * Uses the host activity's shared manager when there is one. Otherwise one manager per
     * fragment is built on the child fragment manager, set so that outside taps do not close its
     * dialogs.
     */
    public DialogManager getDialogManager() {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof BaseClientActivity) {
            return ((BaseClientActivity)activity).getOrCreateDialogManager();
        } else if (activity instanceof BaseMvpActivity) {
            return ((BaseMvpActivity)activity).getOrCreateDialogManager();
        } else {
            if (this.dialogManager == null) {
                this.dialogManager = new DialogManager(activity, this.getChildFragmentManager());
                this.dialogManager.setCanceledOnClickOutside(false);
            }

            return this.dialogManager;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.onArgumentsParsed(this.getArguments());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = this.getDialog().getWindow();
        ViewGroup contentView = window.findViewById(android.R.id.content);
        View layout = inflater.inflate(this.getLayoutId(), contentView, false);
        this.configureWindow(window);
        // With the default of false, back press and outside touch do not cancel the dialog.
        this.setCancelable(this.isDialogCancelable());
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView must create what onBindListeners wires, and startLoading runs last.
        this.initView(view, savedInstanceState);
        onBindListeners();
        this.startLoading();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment under the tag and commits allowing state loss, so calling show after
        // the state is saved does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(4097);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void toast(String msg) {
        // Uses SingleToastUtil, so no context is needed here.
        SingleToastUtil.showToast(msg);
    }

    public void toast(int strId) {
        SingleToastUtil.showToast(this.getString(strId));
    }
}
