/*
 * Shows a modal dialog with a message and confirm and cancel buttons, and passes the user's choice
 * to an optional listener. The constructor builds the whole view, so the message must be given
 * then, while the listener can be set at any time before a click. Each button calls its listener
 * method, if one is set, and then dismisses the dialog.
 */
package com.pelridor.erban.libcommon.permission;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import activity.Ids;
import activity.Layouts;
import activity.Styles;
import com.pelridor.erban.libcommon.utils.DensityUtils;

public class MessageDialog extends AppCompatDialog implements View.OnClickListener {
    private String message;
    private TextView messageView;
    private OnConfirmListener listener;

    public MessageDialog(Context context, String message) {
        super(context, Styles.messageDialog);
        this.message = message;
        initView(context);
    }

    private void initView(Context context) {
        super.setContentView(Layouts.dialogMessage);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(context));
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        // Outside touches and the back key are both disabled, so the dialog closes only through
        // one of the two buttons.
        setCancelable(false);
        messageView = (TextView) findViewById(Ids.message);
        messageView.setText(message);
        findViewById(Ids.confirm).setOnClickListener(this);
        findViewById(Ids.cancel).setOnClickListener(this);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored, and with no listener set both buttons just
        // dismiss.
        if (v.getId() == Ids.confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else if (v.getId() == Ids.cancel) {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        // Any exception thrown while showing the window is printed and swallowed, so callers never
        // get an exception from show.
        try {
            super.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();

        void cancel();
    }
}
