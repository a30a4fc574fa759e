package com.mivafen.mobile.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;

import com.mivafen.mobile.R;
import com.pelridor.erban.libcommon.permission.PermissionActivity;
import com.pelridor.erban.libcommon.permission.PermissionHelper;
import com.pelridor.erban.libcommon.widget.dialog.DialogManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;
import com.qualerix.androidx.widget.AppToolBar;

import java.util.List;

/**
 * Plain activity base of the app screens: status bar text colour, toolbar back, toasts, the
 * keyboard and one lazily created DialogManager that is released in onDestroy.
 */
public class BaseClientActivity extends AppCompatActivity {
    private DialogManager dialogManager;
    /** A main-thread handler for delayed work of the screen. */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** The request code of every checkPermission request. */
    private static final int RC_PERM = 123;
    /** Only one pending checkPermission callback is held; a later call replaces it. */
    private PermissionActivity.PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(blackStatusBar());
        setStatusBar();
        // the screen's @CoreEvent methods receive the cores' events while it exists
        CoreManager.addClient(this);
    }

    /** Screens that draw under the status bar override this; by default the bar stays as it is. */
    protected void setStatusBar() {
    }

    /**
     * Runs callback at once when every permission is held; otherwise asks for them (with the
     * rationale of messageId where Android wants one) and runs it once all are granted.
     */
    public void checkPermission(PermissionActivity.PermissionCallback callback, @StringRes int messageId, String... perms) {
        permissionCallback = callback;
        if (PermissionHelper.hasPermissions(this, perms)) {
            callback.onGranted();
        } else {
            PermissionHelper.requestPermissions(this, getString(messageId), RC_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_PERM) {
            return;
        }
        PermissionHelper.handleRequestResult(requestCode, permissions, grantResults, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted(int code, List<String> perms) {
            }

            @Override
            public void onPermissionsDenied(int code, List<String> perms) {
                PermissionHelper.showDeniedDialog(BaseClientActivity.this, getString(R.string.perm_tip),
                        R.string.setting, R.string.cancel, null, perms);
            }

            @Override
            public void onPermissionsAllGranted() {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        CoreManager.removeClient(this);
        if (dialogManager != null) {
            dialogManager.release();
            dialogManager = null;
        }
        super.onDestroy();
    }

    /** True for dark status bar text (the default), false for light text. */
    public boolean blackStatusBar() {
        return true;
    }

    /** The toolbar's back button goes back through back(View), which a screen may extend. */
    public void back(AppToolBar toolbar) {
        toolbar.setOnLeftImgBtnClickListener(this::back);
    }

    /** A back button was tapped: the screen closes. */
    public void back(View view) {
        hideIME();
        finish();
    }

    public DialogManager getDialogManager() {
        return getOrCreateDialogManager();
    }

    public DialogManager getOrCreateDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this, getSupportFragmentManager());
        }
        return dialogManager;
    }

    public void dismissDialog() {
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }

    public void toast(String message) {
        SingleToastUtil.showToast(message);
    }

    public void toast(@StringRes int resId) {
        SingleToastUtil.showToast(getString(resId));
    }

    /** Screens that declare View.OnClickListener get this; they override it to handle clicks. */
    public void onClick(View view) {
    }

    /** Empty click target for views that must swallow clicks (android:onClick="clickSkip"). */
    public void clickSkip(View view) {
    }

    public void hideIME() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showKeyboard(boolean show) {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            hideIME();
        }
    }

    public void showDialogFragment(DialogFragment dialog) {
        if (dialog != null && !isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    protected boolean checkActivityValid() {
        return !isFinishing() && !isDestroyed();
    }
}
