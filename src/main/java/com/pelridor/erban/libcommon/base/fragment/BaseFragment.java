/*
 * Base for the app's fragments that builds the view, runs the setup hooks, and offers dialogs,
 * permission requests, toasts and status pages. While the view exists the fragment is registered
 * with CoreManager and may own a DialogManager; both are undone in onDestroyView. Status pages are
 * child fragments put in status_layout under one tag. checkPermission keeps its callback in a
 * field that onRequestPermissionsResult runs once every permission is granted.
 */
package com.pelridor.erban.libcommon.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivafen.mobile.R;
import com.pelridor.erban.libcommon.common.fragment.AbsStatusFragment;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.erban.libcommon.common.fragment.NetworkErrorFragment;
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment;
import com.pelridor.erban.libcommon.permission.MessageDialog;
import com.pelridor.erban.libcommon.permission.PermissionActivity;
import com.pelridor.erban.libcommon.permission.PermissionHelper;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.erban.libcommon.widget.dialog.DialogManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;
import com.pelridor.xchat_framework.util.util.UIUtils;

import java.util.List;

/**
 * Fragment base: the view is inflated from getRootLayoutId (a subclass returning 0 builds its own
 * in onCreateView), then onInitData, onFindViews, onSetListener and initiate run in that order. Status views
 * go into the layout's status_layout.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Tag of the one status fragment; showStatus places it under this tag and hideStatus finds it
     * by it.
     */
    private static final String STATUS_TAG = "STATUS_TAG";

    protected Context mContext;
    protected View rootView;
    /**
     * Made on the first getDialogManager call and released in onDestroyView, so a recreated view
     * gets a new one.
     */
    private DialogManager dialogManager;
    /** The request code of every checkPermission request. */
    private static final int RC_PERM = 123;
    /** Only one pending checkPermission callback is held; a later call replaces it. */
    private PermissionActivity.PermissionCallback permissionCallback;

    public abstract int getRootLayoutId();

    /** Runs first when the view is created, before onFindViews. */
    protected void onInitData() {
    }

    public void onFindViews() {
    }

    public void onSetListener() {
    }

    public void initiate() {
    }

    /**
     * The retry action of the no-data and network-error views.
     */
    public void onReloadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getRootLayoutId();
        // With layout id 0 this returns null, and the framework then gives the fragment no view
        // and does not call onViewCreated, so a subclass using 0 must override onCreateView.
        rootView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set again from the view the framework passes, so rootView is right even when a
        // subclass's onCreateView built the view without setting it.
        rootView = view;
        // the fragment's @CoreEvent methods receive the cores' events while its view exists
        CoreManager.addClient(this);
        // The hooks run in this fixed order each time a view is created, so they run again after
        // the view is destroyed and rebuilt.
        onInitData();
        onFindViews();
        onSetListener();
        initiate();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, ending the event delivery that onViewCreated started.
        CoreManager.removeClient(this);
        if (dialogManager != null) {
            dialogManager.release();
            dialogManager = null;
        }
        super.onDestroyView();
    }

    public DialogManager getDialogManager() {
        // requireActivity throws when the fragment is not attached, so this works only while it
        // is.
        if (dialogManager == null) {
            dialogManager = new DialogManager(requireActivity(), getChildFragmentManager());
        }
        return dialogManager;
    }

    public void dismissDialog() {
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }

    /** Closes the screen this fragment is on. */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Runs callback at once when every permission is held; otherwise asks for them (after the
     * rationale of messageId where Android wants one) and runs it once all are granted.
     */
    public void checkPermission(PermissionActivity.PermissionCallback callback, @StringRes int messageId, String... perms) {
        // Stored first, so the result of this request runs this callback; a later call overwrites
        // it even while an earlier request is pending.
        permissionCallback = callback;
        if (PermissionHelper.hasPermissions(requireContext(), perms)) {
            callback.onGranted();
            return;
        }
        // The rationale is shown when any one of the permissions needs it, not only when all do.
        boolean needsRationale = false;
        for (String perm : perms) {
            needsRationale |= shouldShowRequestPermissionRationale(perm);
        }
        if (!needsRationale) {
            requestPermissions(perms, RC_PERM);
            return;
        }
        MessageDialog dialog = new MessageDialog(requireContext(), getString(messageId));
        dialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                requestPermissions(perms, RC_PERM);
            }

            // Cancelling the rationale asks for nothing, so the callback is never run.
            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_PERM) {
            return;
        }
        PermissionHelper.handleRequestResult(requestCode, permissions, grantResults, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted(int code, List<String> granted) {
            }

            // Any refused permission brings up a dialog listing the refused ones.
            @Override
            public void onPermissionsDenied(int code, List<String> denied) {
                PermissionHelper.showDeniedDialog(requireActivity(), getString(R.string.perm_tip),
                        R.string.setting, R.string.cancel, null, denied);
            }

            @Override
            public void onPermissionsAllGranted() {
                // Null when no checkPermission call was made in this instance, as after the
                // fragment is recreated.
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            }
        });
    }

    public void toast(String message) {
        SingleToastUtil.showToast(message);
    }

    public void toast(@StringRes int resId) {
        SingleToastUtil.showToast(getString(resId));
    }

    /**
     * Moves a view at the top of a full-screen page below the status bar.
     */
    public void fixTitleBar(View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Adds to the current margin, so each call pushes the view down by one more status bar
            // height.
            params.topMargin += DensityUtils.getStatusBarHeight(view.getContext());
            view.setLayoutParams(params);
        }
    }

    public View.OnClickListener getLoadListener() {
        // A new listener on each call; clicks go to onReloadData, which does nothing unless
        // overridden.
        return v -> onReloadData();
    }

    public void showLoading() {
        showStatus(LoadingFragment.newInstance());
    }

    public void showNoData() {
        showNoData(0, "");
    }

    public void showNoData(int imageRes, CharSequence message) {
        AbsStatusFragment fragment = NoDataFragment.newInstance(imageRes, message);
        fragment.setLoadListener(getLoadListener());
        showStatus(fragment);
    }

    public void showNetworkErr() {
        NetworkErrorFragment fragment = new NetworkErrorFragment();
        fragment.setLoadListener(getLoadListener());
        showStatus(fragment);
    }

    public void hideStatus() {
        // getChildFragmentManager throws when the fragment is not attached, so a detached fragment
        // returns early.
        if (!isAdded()) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            // commitAllowingStateLoss does not throw after the state is saved, but the removal can
            // be lost if the activity is restored.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private void showStatus(Fragment fragment) {
        // Does nothing when detached, when UIUtils finds the activity not valid, or before a view
        // exists.
        if (!isAdded() || !UIUtils.checkActivityValid(getActivity()) || rootView == null) {
            return;
        }
        View statusLayout = rootView.findViewById(R.id.status_layout);
        if (statusLayout == null) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        // replace removes whatever is in status_layout, so at most one status page shows;
        // showLoading then showNoData leaves only the no-data page.
        manager.beginTransaction().replace(statusLayout.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }
}
