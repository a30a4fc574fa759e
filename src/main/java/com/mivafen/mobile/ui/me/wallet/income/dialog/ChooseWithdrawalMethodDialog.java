/*
 * A bottom-anchored dialog offers two withdrawal choices, each shown as an icon and a label, plus
 * a close button. The base fragment takes its style code from getDialogStyle and its layout from
 * getLayoutId. findViews sends all five clickable views to onClick, which dismisses the dialog
 * whatever was tapped. onViewCreated turns the window into a full-width panel at the bottom, and
 * show adds the fragment through a hand-built transaction.
 */
package com.mivafen.mobile.ui.me.wallet.income.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.dialog.BaseAppDialogFragment;

public class ChooseWithdrawalMethodDialog extends BaseAppDialogFragment implements View.OnClickListener {
    @Override
    protected int getDialogStyle() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_choose_method_to_withdrawal;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void findViews(View rootView) {
        // The icon and the label of each option share this listener, so tapping either part of a
        // row behaves the same.
        rootView.findViewById(R.id.ivPayOnNeer).setOnClickListener(this);
        rootView.findViewById(R.id.tvPayOnNeer).setOnClickListener(this);
        rootView.findViewById(R.id.ivTradeUnionPresident).setOnClickListener(this);
        rootView.findViewById(R.id.tvTradeUnionPresident).setOnClickListener(this);
        rootView.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close_dialog:
                dismissAllowingStateLoss();
                break;
        }
        // This runs after the switch for every view id, so the close button and both options all
        // end in a dismissal; the state-loss variant does not throw if the host's state is already
        // saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            android.view.Window window = getDialog().getWindow();
            if (window != null) {
                // ADJUST_RESIZE shrinks the window when the keyboard opens, and the attributes
                // below make it a full-width panel at the bottom, only as tall as its content.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Builds the transaction by hand with the open-transition constant and returns the result
        // of commitAllowingStateLoss().
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag);
        // An unnamed back-stack entry lets a back press pop this transaction, which removes the
        // dialog.
        transaction.addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }
}
