/*
 * Dialog fragment that keeps a showing flag in step with its lifecycle: onResume sets it, onPause,
 * cancel, dismiss and onDestroy clear it, and onHiddenChanged mirrors the hidden state. show
 * refuses to commit once the fragment manager has saved its state or is destroyed, while
 * performShow commits without that check and allows state loss.
 */
package com.mivafen.mobile.base.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualerix.library_utils.log.LogUtil;

public class BaseDialogFragment extends AppCompatDialogFragment {

    protected boolean showing = false;

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns without showing the dialog and without telling the caller, so after
        // onSaveInstanceState the dialog simply does not appear.
        if (manager.isStateSaved() || manager.isDestroyed()) {
            return;
        }
        performShow(manager, tag);
    }

    public void performShow(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        try {
            // Cleared before dismissing, so isShowing is false even if the dismissal throws.
            showing = false;
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        showing = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(this.getClass().getSimpleName(), "onCreate");
    }

    @Override
    public void onDestroy() {
        LogUtil.e(this.getClass().getSimpleName(), "onDestroy");
        showing = false;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        showing = !hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        showing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        showing = true;
    }
}
