/*
 * Provides an MVP dialog fragment base whose screens can swap loading and no-data views in and
 * out. The lifecycle drives each step: onAttach stores the context and registers with CoreManager,
 * and onCreate hands the arguments to onArgumentsParsed. onCreateView inflates getLayoutId and
 * configures the window, and onViewCreated then calls initView, onBindListeners and startLoading
 * in that order. Status views are child fragments placed in the layout's status_layout container
 * under the tag STATUS_TAG, so each new one replaces the last and hideStatus removes whichever is
 * shown. A reload click on the no-data view routes to onReloadData, and onDestroyView unregisters
 * from CoreManager.
 */
package com.mivafen.mobile.base.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseClientActivity;
import com.mivafen.mobile.base.activity.BaseMvpActivity;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.base.AbstractMvpDialogFragment;
import com.pelridor.erban.libcommon.base.MvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.common.fragment.AbsStatusFragment;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.erban.libcommon.widget.dialog.DialogManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

import status.StatusView;

/**
 * Subclasses supply initView and getLayoutId and may override the window, cancel and loading
 * hooks; the status methods implement StatusView.
 */
public abstract class BaseMvpStatusDialogFragment<V extends MvpView, P extends MvpPresenter<V>> extends AbstractMvpDialogFragment<V, P> implements StatusView, MvpView {
    /**
     * Set in onAttach and used for window sizing and the keyboard service; it is null before the
     * fragment attaches.
     */
    protected Context context;
    /**
     * Created only when the host activity is neither a BaseClientActivity nor a BaseMvpActivity,
     * then kept and reused for later calls.
     */
    private DialogManager dialogManager;

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected void onArgumentsParsed(Bundle args) {
    }

    protected void onBindListeners(){

    }

    protected void startLoading() {
    }

    /**
     * Called from onCreateView after the layout is inflated. Gravity, animation and size each come
     * from an overridable hook.
     */
    protected void configureWindow(Window window) {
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

    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    protected int getAnimationStyle() {
        return R.style.WindowScaleAnimationStyle;
    }

    /**
     * Width matches the parent and height is the full screen height from DensityUtils, so a
     * shorter layout sits inside a screen-tall window placed by getGravity.
     */
    protected void setWindowSize(Window window) {
        window.setLayout(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(this.context));
    }

    /**
     * Returns false when there is no activity or when it is finishing or destroyed. If any of
     * these checks throws, the exception is logged and the method returns true.
     */
    @TargetApi(17)
    public boolean checkActivityValid() {
        try {
            Activity activity = this.getActivity();
            if (activity == null) {
                return false;
            }
            if (activity.isFinishing()) {
                LogUtil.w("BaseStatusDialogFragment", "activity is finishing");
                return false;
            }
            if (activity.isDestroyed()) {
                LogUtil.w("BaseStatusDialogFragment", "activity is isDestroyed");
                return false;
            }
        } catch (Exception e) {
            LogUtil.w("BaseStatusDialogFragment", e);
        }

        return true;
    }

    @Override
    public void dismiss() {
        try {
            // Allowing state loss lets a dismiss go through after the activity has saved its
            // state, where a plain dismiss would throw. Any other failure is printed and ignored.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the dialog held by the DialogManager from getDialogManager, not this fragment itself.
     */
    public void dismissDialog() {
        DialogManager dialogManager = this.getDialogManager();
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }

    public void finish() {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    /**
     * Prefers the host activity's shared manager. Otherwise a fragment-local manager is created
     * once on the child fragment manager, and it allows closing by an outside tap.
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
                this.dialogManager.setCanceledOnClickOutside(true);
            }

            return this.dialogManager;
        }
    }

    public View.OnClickListener getLoadListener() {
        // Used by showNoData, so a tap on the no-data view's reload action calls onReloadData,
        // which subclasses override.
        return v -> {
            BaseMvpStatusDialogFragment.this.onReloadData();
        };
    }

    protected void onReloadData() {
    }

    public void hideKeyboard(View view) {
        ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideStatus() {
        try {
            // There is at most one status fragment, because every show call replaces under the
            // same tag; a missing one is only logged.
            Fragment fragment = this.getChildFragmentManager().findFragmentByTag("STATUS_TAG");
            if (fragment != null) {
                this.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            } else {
                LogUtil.d("BaseStatusDialogFragment", "jsmith, status fragment is NULL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with removeClient in onDestroyView.
        CoreManager.addClient(this);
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
        // Requires the dialog to exist, as it does when the fragment is shown as a dialog through
        // show.
        Window window = this.getDialog().getWindow();
        ViewGroup contentView = window.findViewById(android.R.id.content);
        // The content view is passed only so the layout's root params resolve against it;
        // attachToRoot is false because the fragment framework attaches the returned view.
        View layout = inflater.inflate(this.getLayoutId(), contentView, false);
        this.configureWindow(window);
        // With the default of false, the dialog cannot be cancelled by back press or by an outside
        // touch.
        this.setCancelable(this.isDialogCancelable());
        // An override that returns true lets an outside touch close the dialog.
        if (this.isCanceledOnTouchOutside()) {
            this.getDialog().setCanceledOnTouchOutside(true);
        }
        return layout;
    }

    @Override
    public void onDestroyView() {
        // Ends the CoreManager registration made in onAttach.
        CoreManager.removeClient(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: initView creates the views that onBindListeners wires, and startLoading
        // runs last so loading can use both.
        this.initView(view, savedInstanceState);
        this.onBindListeners();
        this.startLoading();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment itself under the tag and commits allowing state loss, so show can be
        // called after the activity has saved state without throwing.
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(4097);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {
        // Passing 0 for both sizes picks the default LoadingFragment in the overload below.
        this.showLoading(this.getView(), 0, 0);
    }

    @Override
    @SuppressLint({"ResourceType"})
    public void showLoading(View parentView, int width, int height) {
        // Needs a live activity and a parent view that contains status_layout; otherwise nothing
        // is shown.
        if (this.checkActivityValid() && parentView != null) {
            View statusView = parentView.findViewById(R.id.status_layout);
            if (statusView != null) {
                // Only height picks the variant. Height 0 uses newInstance() even when a width is
                // given; any other height passes both sizes.
                LoadingFragment fragment = height == 0 ? LoadingFragment.newInstance() : LoadingFragment.newInstance(width, height);
                getChildFragmentManager().beginTransaction().replace(statusView.getId(), fragment, "STATUS_TAG").commitAllowingStateLoss();
            }
        }

    }

    @Override
    public void showNoData(CharSequence message) {
        // Image resource 0 is passed on to NoDataFragment.
        this.showNoData(0, message);
    }

    @Override
    public void showNoData(int imageResId, CharSequence message) {
        this.showNoData(this.getView(), imageResId, message);
    }

    @Override
    public void showNoData(View parentView, int imageResId, CharSequence message) {
        // When the activity is invalid the method returns silently; a missing parent view or
        // status container is logged instead.
        if (!this.checkActivityValid()) {
        } else if (parentView == null) {
            LogUtil.e(this.getTag(), "jsmith, showNoData view is NULL");
        } else {
            View statusView = parentView.findViewById(R.id.status_layout);
            // Also requires an id other than -1, since replace uses that id as the container.
            if (statusView != null && statusView.getId() != -1) {
                AbsStatusFragment fragment = NoDataFragment.newInstance(imageResId, message);
                fragment.setLoadListener(this.getLoadListener());
                this.getChildFragmentManager().beginTransaction().replace(statusView.getId(), fragment, "STATUS_TAG").commitAllowingStateLoss();
            } else {
                LogUtil.e(this.getTag(), "jsmith, had not set layout id ");
            }
        }

    }

    public void toast(String msg) {
        // Shown through SingleToastUtil, so it does not need this fragment's context.
        SingleToastUtil.showToast(msg);
    }

    public void toast(int strId) {
        SingleToastUtil.showToast(this.getString(strId));
    }
}
