/*
 * Gives plain AppCompat dialog fragments window setup and loading-status handling without a
 * presenter. onAttach keeps the context, onCreate parses the arguments and registers with
 * CoreManager, onCreateView inflates getLayoutId and styles the window, and onViewCreated runs
 * initView and then startLoading. Loading views are child fragments placed in status_layout under
 * STATUS_TAG and removed by hideStatus. onDestroy ends the CoreManager registration.
 */
package com.mivafen.mobile.base.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivafen.mobile.R;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import status.StatusView;

public abstract class BaseStatusDialogFragment extends AppCompatDialogFragment implements StatusView {
    /**
     * Set in onAttach and read by setWindowSize, so window sizing works only after the fragment
     * attaches.
     */
    protected Context context;

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected void onArgumentsParsed(Bundle args) {
    }

    protected int getGravity() {
        return 17;
    }

    protected void startLoading() {
    }

    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    protected int getAnimationStyle() {
        return R.style.WindowScaleAnimationStyle;
    }

    /**
     * Width wraps the content, while height is the full screen height from DensityUtils.
     */
    protected void setWindowSize(Window window) {
        window.setLayout(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.getScreenHeight(this.context));
    }

    /**
     * Returns false for a missing, finishing or destroyed activity. An exception thrown by these
     * checks is logged, and the result is then true.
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
            // Allowing state loss means a dismiss after the activity saved its state does not
            // throw; other exceptions are printed.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the one fragment under STATUS_TAG. Every showLoading call replaces under that tag,
     * so there is at most one.
     */
    public void hideStatus() {
        try {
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
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logs the concrete subclass name at error level each time an instance is created.
        LogUtil.e("onCreate", getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.onArgumentsParsed(this.getArguments());
        }
        // Registers after the arguments are parsed and is paired with removeClient in onDestroy,
        // so the registration spans the fragment's lifetime rather than its view's.
        CoreManager.addClient(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = this.getDialog().getWindow();
        // The looked-up view serves only as the parent for inflation, and attachToRoot is false.
        ViewGroup contentView = (ViewGroup)window.findViewById(16908290);
        View layout = inflater.inflate(this.getLayoutId(), contentView, false);
        this.configureWindow(window);
        // Applied on every view creation with the hook's value, which is false by default.
        this.getDialog().setCanceledOnTouchOutside(this.isCanceledOnTouchOutside());
        return layout;
    }

    /**
     * Called after inflation; background, animation, gravity and size each come from an
     * overridable hook.
     */
    private void configureWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(this.getAnimationStyle());
        window.setGravity(this.getGravity());
        this.setWindowSize(window);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView runs before startLoading, so loading can rely on the views that initView found.
        this.initView(view, savedInstanceState);
        this.startLoading();
    }

    @Override
    public void onDestroy() {
        // super runs first, then the CoreManager registration made in onCreate is removed.
        super.onDestroy();
        CoreManager.removeClient(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        // Commits allowing state loss, so showing after the activity saved its state does not
        // throw.
        ft.setTransition(4097);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {
        // Passes 0, 0 and then res 0, which selects LoadingFragment.newInstance(0, 0).
        this.showLoading(this.getView(), 0, 0);
    }

    @Override
    @SuppressLint({"ResourceType"})
    public void showLoading(View parentView, int loadingId, int checkedId) {
        this.showLoading(parentView, loadingId, checkedId, 0);
    }

    protected void showLoading(View parentView, int loadingId, int checkedId, int res) {
        if (this.checkActivityValid() && parentView != null) {
            View statusView = parentView.findViewById(R.id.status_layout);
            // Needs a live activity, a parent view and a status_layout container whose id is not
            // -1.
            if (statusView != null && statusView.getId() != -1) {
                // A res of 0 picks the two-argument factory, and any other value is passed as a
                // third argument; for example, showLoading(view, 0, 0, 0) calls newInstance(0, 0).
                LoadingFragment fragment = res == 0 ? LoadingFragment.newInstance(loadingId, checkedId) : LoadingFragment.newInstance(loadingId, checkedId, res);
                this.getChildFragmentManager().beginTransaction().replace(statusView.getId(), fragment, "STATUS_TAG").commitAllowingStateLoss();
            }
        }

    }
}
