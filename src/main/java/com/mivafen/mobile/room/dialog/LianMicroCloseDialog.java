/*
 * Shows a cancelable bottom sheet with a closing notice. newInstance stores the message in the
 * arguments, onCreate reads it back, onCreateView styles the window, and onViewCreated puts the
 * text in place. No buttons are wired in code.
 */
package com.mivafen.mobile.room.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.fragment.BaseDialogFragment;

public class LianMicroCloseDialog extends BaseDialogFragment {

    private String message;

    public static LianMicroCloseDialog newInstance(String message) {
        LianMicroCloseDialog dialog = new LianMicroCloseDialog();
        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            message = arguments.getString("MESSAGE");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Attach is false because the dialog adds the returned view itself, and the content parent
        // only supplies layout parameters.
        View view = inflater.inflate(R.layout.dialog_lian_micro_close, (ViewGroup) window.findViewById(android.R.id.content), false);
        //设置宽度为屏宽、靠近屏幕底部。
        window.setLayout(-1, -2);
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.WindowBottomAnimationStyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView tv = view.findViewById(R.id.tv_content);
        // A null or empty message keeps the text that the layout already defines.
        if (!TextUtils.isEmpty(message)) {
            tv.setText(message);
        }
    }
}
