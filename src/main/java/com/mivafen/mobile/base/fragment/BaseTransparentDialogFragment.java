package com.mivafen.mobile.base.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog with a transparent window, no title and its content centred. Subclasses give a layout
 * (or build the view in onCreateView) and may change the dialog style, theme and width.
 */
public abstract class BaseTransparentDialogFragment extends DialogFragment {

    /** Layout inflated by the default onCreateView; 0 when the subclass builds its own view. */
    public int getLayoutId() {
        return 0;
    }

    /** DialogFragment style (STYLE_NO_TITLE by default). */
    public int getStyle() {
        return DialogFragment.STYLE_NO_TITLE;
    }

    /** Theme of the dialog; 0 keeps the default dialog theme. */
    public int getDialogStyle() {
        return 0;
    }

    public int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(getStyle(), getDialogStyle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
