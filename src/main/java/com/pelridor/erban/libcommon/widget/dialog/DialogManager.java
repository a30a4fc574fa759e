/*
 * Keeps at most one dialog per manager, either a DialogFragment in dialogFragment or a plain
 * Dialog in dialog. Every show path starts with dismissDialog, so the previous one is closed
 * before the new one is stored. Confirm, tip and progress dialogs go through showFragment into the
 * FragmentManager found from the context; action sheets are built directly as AlertDialogs. The
 * many show and dismiss names are aliases that funnel into show, showProgressDialog,
 * showActionSheet and dismissDialog.
 */
package com.pelridor.erban.libcommon.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.qualerix.library_utils.log.LogUtil;

import java.util.List;

import actionsheet.ActionSheetItem;

/**
 * Shows one dialog at a time for a screen: confirm (OK/cancel) and tip dialogs, a progress
 * dialog and action sheets. Showing a dialog closes the one shown before.
 */
public class DialogManager {
    private static final String TAG = "DialogManager";
    /**
     * Every dialog fragment is added under this one tag, so successive dialogs share it in the
     * FragmentManager.
     */
    private static final String FRAGMENT_TAG = "DialogManager";

    private Context context;
    private FragmentManager fragmentManager;
    private DialogFragment dialogFragment;
    private Dialog dialog;
    /**
     * cancelable is the default only for progress dialogs shown without an explicit flag;
     * canceledOnClickOutside is applied to progress dialogs and action sheets.
     */
    private boolean cancelable = true;
    private boolean canceledOnClickOutside = true;

    public DialogManager(Context context) {
        // The FragmentManager is found by unwrapping the context; it is null when no
        // FragmentActivity lies underneath, and then fragment dialogs are only logged, not shown.
        this(context, findFragmentManager(context));
    }

    public DialogManager(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    private static FragmentManager findFragmentManager(Context context) {
        // Walks the chain of base contexts, such as a theme wrapper around an activity, until it
        // meets a FragmentActivity; a context that is not a ContextWrapper ends the search with
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Applies to the dialog already shown as well as to later progress dialogs.
        if (dialogFragment != null) {
            dialogFragment.setCancelable(cancelable);
        }
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnClickOutside(boolean canceledOnClickOutside) {
        this.canceledOnClickOutside = canceledOnClickOutside;
        // A fragment's Dialog exists only once the fragment has created it, so right after show it
        // can still be null and only the stored flag changes.
        Dialog shown = dialogFragment != null ? dialogFragment.getDialog() : dialog;
        if (shown != null) {
            shown.setCanceledOnTouchOutside(canceledOnClickOutside);
        }
    }

    // ---- OK / cancel dialogs ----

    public void showOkCancelDialog(CharSequence message, boolean cancelable, ClickListener listener) {
        // Null title and button texts, so the system OK and Cancel labels are used.
        showOkCancelDialog(null, message, null, null, cancelable, listener);
    }

    /**
     * Null texts show the system "OK" and "Cancel"; an empty cancelText leaves only the OK button.
     */
    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText,
                                   CharSequence cancelText, boolean cancelable, ClickListener listener) {
        // Only null is replaced, so an empty string reaches the dialog fragment unchanged.
        show(title, message, okText == null ? context.getString(android.R.string.ok) : okText,
                cancelText == null ? context.getString(android.R.string.cancel) : cancelText, cancelable, listener);
    }

    public void showOkCancelTitleDialog(CharSequence title, CharSequence message, CharSequence okText,
                                        CharSequence cancelText, boolean cancelable, ClickListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, cancelable, listener);
    }

    public void showConfirm(CharSequence message, boolean cancelable, ClickListener listener) {
        showOkCancelDialog(message, cancelable, listener);
    }

    public void showConfirm(CharSequence title, CharSequence message, CharSequence okText,
                            CharSequence cancelText, boolean cancelable, ClickListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, cancelable, listener);
    }

    public void showDialog(CharSequence title, CharSequence message, CharSequence okText,
                           CharSequence cancelText, boolean cancelable, ClickListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, cancelable, listener);
    }

    public void showConfirmDialog(CharSequence message, boolean cancelable, ClickListener listener) {
        showOkCancelDialog(message, cancelable, listener);
    }

    public void showConfirmWithCancel(CharSequence title, CharSequence message, CharSequence okText,
                                      CharSequence cancelText, boolean cancelable, ClickListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, cancelable, listener);
    }

    public void showCommonNoticeDialog(CharSequence title, CharSequence message, CharSequence okText,
                                       CharSequence cancelText, boolean cancelable, ClickListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, cancelable, listener);
    }

    /**
     * One-button dialog.
     */
    public void showOkDialog(CharSequence message, boolean cancelable, ClickListener listener) {
        showOkDialog(null, message, cancelable, listener);
    }

    public void showOkDialog(CharSequence title, CharSequence message, boolean cancelable, ClickListener listener) {
        // The cancel text is passed as null straight to show, bypassing the replacement in
        // showOkCancelDialog.
        show(title, message, context.getString(android.R.string.ok), null, cancelable, listener);
    }

    public void showTip(CharSequence title, CharSequence message, boolean cancelable, ClickListener listener) {
        showOkDialog(title, message, cancelable, listener);
    }

    public void showTipDialog(CharSequence title, CharSequence message, boolean cancelable, ClickListener listener) {
        showOkDialog(title, message, cancelable, listener);
    }

    private void show(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                      boolean cancelable, ClickListener listener) {
        // A null message becomes an empty string and a null listener an OK handler that does
        // nothing, so the fragment always gets both.
        OkCancelDialogFragment fragment = OkCancelDialogFragment.Companion.newInstance(title,
                message == null ? "" : message, okText, cancelText, cancelable,
                listener != null ? listener : () -> {
                });
        showFragment(fragment);
    }

    // ---- progress dialog ----

    public void showProgressDialog() {
        showProgressDialog("", cancelable);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, cancelable);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        // The explicit cancelable argument wins over the field; the outside-touch flag always
        // comes from the field.
        showFragment(ProgressDialogFragment.Companion.newInstance(message == null ? "" : message,
                cancelable, canceledOnClickOutside));
    }

    public void showProgressDialogWithText(String message) {
        showProgressDialog(message);
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void showLoadingDialog() {
        showProgressDialog();
    }

    public void showLoadingDialog(String message) {
        showProgressDialog(message);
    }

    // ---- action sheets ----

    public void showActionSheet(List<ActionSheetItem> items, String cancelText) {
        showActionSheet(items, cancelText, true);
    }

    /**
     * A list of actions with a cancel button below; tapping an action closes the sheet and runs it.
     */
    public void showActionSheet(List<ActionSheetItem> items, String cancelText, boolean cancelable) {
        // The old dialog is closed even when the list is empty and nothing new is shown.
        dismissDialog();
        if (items == null || items.isEmpty()) {
            return;
        }
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            ActionSheetItem item = items.get(i);
            SpannableString text = new SpannableString(item.getText());
            // Color 0 keeps the theme's text color; any other value tints the whole entry.
            if (item.getColor() != 0) {
                text.setSpan(new ForegroundColorSpan(item.getColor()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            texts[i] = text;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(texts, (d, which) -> {
                    d.dismiss();
                    // items is captured by the lambda, so changing the caller's list after showing
                    // alters which listener a tap runs.
                    ActionSheetItem.OnClickListener listener = items.get(which).getListener();
                    if (listener != null) {
                        listener.onClick();
                    }
                })
                .setCancelable(cancelable);
        // No cancel button when cancelText is null or empty; back and outside taps still close the
        // sheet if it is cancelable.
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (d, which) -> d.dismiss());
        }
        try {
            // builder.show can throw, for example when the context's window is gone; the failure
            // is logged and nothing is kept.
            dialog = builder.show();
            // Outside taps close the sheet only when both flags allow it: cancelable true with
            // canceledOnClickOutside false keeps it open.
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnClickOutside);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "cannot show action sheet", e);
            dialog = null;
        }
    }

    public void showActionList(List<ActionSheetItem> items, String cancelText) {
        showActionSheet(items, cancelText, true);
    }

    public void showActionSheetDialog(List<ActionSheetItem> items, String cancelText) {
        showActionSheet(items, cancelText, true);
    }

    public void showActionSheetDialog(List<ActionSheetItem> items, String cancelText, boolean cancelable) {
        showActionSheet(items, cancelText, cancelable);
    }

    // ---- closing ----

    private void showFragment(DialogFragment fragment) {
        // Closing first keeps one dialog per manager, and runs even when there is no
        // FragmentManager to show the next one.
        dismissDialog();
        if (fragmentManager == null) {
            LogUtil.e(TAG, "no FragmentManager to show a dialog in " + context);
            return;
        }
        dialogFragment = fragment;
        // show commits a fragment transaction, so the dialog appears after the current main-thread
        // work finishes.
        fragment.show(fragmentManager, FRAGMENT_TAG);
    }

    /**
     * Closes the dialog shown by this manager, if any.
     */
    public void dismissDialog() {
        if (dialogFragment != null) {
            // A fragment without a manager is not dismissed, only forgotten;
            // dismissAllowingStateLoss works even after the activity has saved its state.
            if (dialogFragment.getFragmentManager() != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
            dialogFragment = null;
        }
        if (dialog != null) {
            // Only a showing dialog is dismissed; a failure, such as the window already being
            // gone, is logged rather than thrown.
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException e) {
                    LogUtil.e(TAG, "dismiss failed", e);
                }
            }
            dialog = null;
        }
    }

    public void dismiss() {
        dismissDialog();
    }

    public void dismissAll() {
        dismissDialog();
    }

    public void dismissLoading() {
        dismissDialog();
    }

    public void dismissProgressDialog() {
        dismissDialog();
    }

    /**
     * Closes the dialog and lets go of the screen; the manager shows nothing afterwards.
     */
    public void release() {
        dismissDialog();
        // Without the FragmentManager, later confirm, tip and progress calls only log; action
        // sheets build on the stored context instead.
        fragmentManager = null;
    }

    /**
     * Button callbacks of the OK / cancel dialogs; the dialog is already closed when they run.
     */
    public interface ClickListener {
        void onOk();

        /**
         * Default no-op, so a lambda can implement the interface with onOk alone, as show does for
         * a null listener.
         */
        default void onCancel() {
        }
    }

    /**
     * A ClickListener that only acts on OK.
     */
    public abstract static class ConfirmListener implements ClickListener {
        @Override
        public void onCancel() {
        }
    }
}
