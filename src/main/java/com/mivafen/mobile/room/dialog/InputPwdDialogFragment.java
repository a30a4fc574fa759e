/*
 * Shows a password dialog that cannot be cancelled. Its title and button labels travel in the
 * argument bundle built by newInstance, are read back in onCreate, and are applied in
 * onViewCreated after onCreateView has looked up the views. A confirm or cancel tap goes to the
 * optional PwdInputListener, which gets the typed text or a cancel call, and then the dialog
 * dismisses itself. The listener lives only in a field, so it must be set again through
 * setListener whenever the view is recreated.
 */
package com.mivafen.mobile.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.mivafen.mobile.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;

public class InputPwdDialogFragment extends DialogFragment implements View.OnClickListener {

    private PwdInputListener listener;
    private AppCompatEditText pwdInput;
    private AppCompatTextView titleView;
    private AppCompatTextView failMsg;
    private AppCompatTextView confirmButton;
    private AppCompatTextView cancelButton;
    private String title;
    private String okLabel;
    private String cancelLabel;

    public static InputPwdDialogFragment newInstance(String title, String okLabel, String cancelLabel) {
        InputPwdDialogFragment inputPwdDialogFragment = new InputPwdDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("okLabel", okLabel);
        bundle.putString("cancelLabel", cancelLabel);
        inputPwdDialogFragment.setArguments(bundle);
        return inputPwdDialogFragment;
    }

    /**
     * Gets the input service through the app context held by BasicConfig, and the given view only
     * supplies the window token whose keyboard is closed.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * onCreateView must have run first, because failMsg is null until then.
     */
    public void hideFailMsg() {
        failMsg.setVisibility(View.GONE);
    }

    public void setListener(PwdInputListener listener) {
        this.listener = listener;
    }

    /**
     * Any exception thrown by the normal dismiss is printed and not rethrown, so the button
     * handlers below never fail on it.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // The keyboard is hidden only inside this branch, so without a listener the dialog
                // closes without an explicit keyboard hide.
                if (listener != null) {
                    listener.onCancel();
                    hideKeyboard(pwdInput);
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    // A null Editable becomes an empty string, so onConfirm never receives null.
                    listener.onConfirm(pwdInput.getText() == null ? "" : pwdInput.getText().toString());
                    hideKeyboard(pwdInput);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            title = args.getString("title");
            okLabel = args.getString("okLabel");
            cancelLabel = args.getString("cancelLabel");
        }
        // Back presses and outside taps do not close the dialog, so the two buttons are the only
        // way out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pic_login_dialog, container);
        titleView = view.findViewById(R.id.pic_login_title);
        pwdInput = view.findViewById(R.id.pic_login_input);
        failMsg = view.findViewById(R.id.pic_login_fail_msg);
        confirmButton = view.findViewById(R.id.btn_confirm);
        cancelButton = view.findViewById(R.id.btn_cancel);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The listener goes away with the view, and a recreated view has no callback until
        // setListener is called again.
        listener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pwdInput.requestFocus();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the input and
        // buttons visible.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        titleView.setText(title);
        cancelButton.setText(cancelLabel);
        confirmButton.setText(okLabel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Sets a fixed transition code and records the transaction on the back stack before the
        // standard show adds and commits it.
        transaction.setTransition(4097);
        transaction.addToBackStack(null);
        return super.show(transaction, tag);
    }

    /**
     * Callback for the two buttons. onConfirm gets the entered text, never null.
     */
    public interface PwdInputListener {
        void onConfirm(String pwd);

        void onCancel();
    }
}
