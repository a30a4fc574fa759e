/*
 * Lets the user bind or replace the withdrawal mailbox by typing it twice. onCreate loads the
 * current mailbox from the launching intent, or else asks IWithdrawCore for the user's withdraw
 * info. It then attaches a watcher that restyles the button by whether both fields match. A valid
 * click sends boundMailBox behind a progress dialog. The @CoreEvent callbacks close the screen on
 * success, or dismiss the dialog and show the error on failure.
 */
package com.mivafen.mobile.ui.me.wallet.income;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseClientActivity;
import com.qualerix.androidx.widget.AppToolBar;
import com.netease.nim.highavailable.LogUtils;
import com.noober.background.drawable.DrawableCreator;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.withdraw.IWithdrawCore;
import com.pelridor.xchat_core.withdraw.IWithdrawCoreClient;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

public class BindPayAccountActivity extends BaseClientActivity {


    private EditText accountEdit1;
    private EditText accountEdit2;
    private TextView bindButton;
    private TextWatcher accountWatcher;
    private String mailbox;
    private AppToolBar titleBar;
    private Drawable enabledDrawable;
    private Drawable disabledDrawable;

    {
        enabledDrawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dp2px(BasicConfig.INSTANCE.getAppContext(), 24.0F))
                .setGradientColor(Color.parseColor("#FF10E8C2"), Color.parseColor("#FF09CFC3"))
                .build();

        disabledDrawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dp2px(BasicConfig.INSTANCE.getAppContext(), 24.0F))
                .setSolidColor(Color.parseColor("#d5d5d5"))
                .build();
    }

    private void bindViews() {
        accountEdit1 = findViewById(R.id.etMailBox1);
        accountEdit2 = findViewById(R.id.etMailBox2);
        bindButton = findViewById(R.id.tvBinder);
        titleBar = findViewById(R.id.title_bar);
    }

    private void onBindClick(View v) {
        System.out.println("account1:" + accountEdit1.getText().toString() + " account2" + accountEdit2.getText().toString());
        String account1 = accountEdit1.getText().toString();
        // The button is only restyled, never disabled, so these checks repeat the watcher's rule:
        // both fields must be non-empty and equal, or the click does nothing.
        if (TextUtils.isEmpty(account1)) return;
        String account2 = accountEdit2.getText().toString();
        if (TextUtils.isEmpty(account2)) return;
        if (!account2.equals(account1)) return;


        // Re-entering the mailbox that is already bound closes the screen without sending a
        // request.
        if (!TextUtils.isEmpty(mailbox) && mailbox.equals(account2)) {
            finish();
            return;
        }
        // 1 binds a new mailbox, 2 replaces the existing one
        int type = TextUtils.isEmpty(mailbox) ? 1 : 2;


        // The dialog stays up until onBinderAccountFail dismisses it or onBinderAccount finishes
        // the activity, whose onDestroy dismisses it.
        getOrCreateDialogManager().showProgressDialog(getString(R.string.wait_please));
        CoreManager.getCore(IWithdrawCore.class).boundMailBox(account1, type);

    }

    private void setupListeners() {
        bindButton.setOnClickListener(v -> onBindClick(v));

        // One watcher serves both fields, so editing either one re-reads both. "a@b" against "a@"
        // gets the grey drawable; equal non-empty text gets the gradient.
        accountWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String account1 = accountEdit1.getText().toString();
                String account2 = accountEdit2.getText().toString();

                LogUtils.d(BindPayAccountActivity.class.getSimpleName(), "afterTextChanged->account1:" + account1);
                LogUtils.d(BindPayAccountActivity.class.getSimpleName(), "afterTextChanged--account2:" + account2);

                if (account1 == null || account1.length() == 0 || account2 == null || account2.length() == 0 || !account2.equals(account1)) {
                    // accounts differ
                    LogUtils.d(BindPayAccountActivity.class.getSimpleName(), "afterTextChanged 输入账号内容不相同");
                    bindButton.setBackground(disabledDrawable);
                } else {
                    // accounts match
                    LogUtils.d(BindPayAccountActivity.class.getSimpleName(), "afterTextChanged 输入账号内容相同");
                    bindButton.setBackground(enabledDrawable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        };
        accountEdit1.addTextChangedListener(accountWatcher);
        accountEdit2.addTextChangedListener(accountWatcher);
    }


    private void fillAccounts(String mailbox) {
        accountEdit1.setText(mailbox);
        accountEdit2.setText(mailbox);
    }

    private void initData() {
        // A non-empty extra is shown at once. Otherwise the fields stay empty until
        // onGetWithdrawUserInfo or its failure callback fills them.
        mailbox = getIntent().getStringExtra("mailbox");
        if (!TextUtils.isEmpty(mailbox)) {
            fillAccounts(mailbox);
        } else {
            CoreManager.getCore(IWithdrawCore.class).getWithdrawUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        }
    }


    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onBinderAccount() {
        finish();
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onBinderAccountFail(String error) {
        getOrCreateDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_pay_account);
        // bindViews must run before initData, because fillAccounts writes into the edit fields.
        // The watcher is added afterwards, so text set from the intent extra does not pass through
        // it, while text set by the later callbacks does.
        bindViews();
        initData();
        setupListeners();
        back(titleBar);
    }


    @Override
    protected void onDestroy() {
        // The dismissal is wrapped so that a failure there still lets super.onDestroy and the
        // watcher removal run.
        try {
            getOrCreateDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        accountEdit1.removeTextChangedListener(accountWatcher);
        accountEdit2.removeTextChangedListener(accountWatcher);
    }


    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onGetWithdrawUserInfo(WithdrawInfo info) {
        getOrCreateDialogManager().dismissDialog();
        // A null info or an empty mailbox keeps the value taken from the intent, and the fields
        // are filled with that.
        if (info != null) {
            if (!TextUtils.isEmpty(info.mailbox)) {
                mailbox = info.mailbox;
            }
        }
        fillAccounts(mailbox);
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onGetWithdrawUserInfoFail(String error) {
        getOrCreateDialogManager().dismissDialog();
        // Both fields are cleared but mailbox is left unchanged, so the bind type still follows
        // the intent extra.
        fillAccounts(null);
    }
}
