package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Ready-made alert dialogs.
 */
public final class EasyAlertDialogHelper {

    private EasyAlertDialogHelper() {
    }

    /**
     * Shows a message with one button; the button closes the dialog, then runs the listener with
     * the button as its view. Null when there is no context.
     */
    public static AlertDialog showOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                                  CharSequence buttonText, boolean cancelable,
                                                  View.OnClickListener positiveListener) {
        if (context == null) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonText, null)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        }));
        dialog.show();
        return dialog;
    }
}
