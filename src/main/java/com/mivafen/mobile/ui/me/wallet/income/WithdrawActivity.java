/*
 * Shows the current user's diamond balance and bound payout account, and sends a withdrawal
 * request for an amount the user types. onCreate binds the views, wires the listeners and calls
 * initData, which asks the withdraw core for the user's data. Results arrive later through the
 * @CoreEvent callbacks: onGetWithdrawUserInfo stores withdrawInfo and withdrawType, which the
 * input checker and onWithdrawClick then read. Typing is debounced for one second through
 * mainHandler and AmountChecker, which rewrites out-of-range amounts and sets an error that
 * scheduleErrorClear removes once the text is valid. The account and identity clicks set
 * needRefresh, so onResume fetches the data again when the user comes back.
 */
package com.mivafen.mobile.ui.me.wallet.income;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.image.ImageLoadKt;
import app.image.ImageRequestController;
import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseClientActivity;
import com.mivafen.mobile.ui.me.wallet.activity.ExchangeContainerActivity;
import com.mivafen.mobile.ui.me.wallet.income.identity.IdentityActivity;
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity;
import com.qualerix.androidx.widget.AppToolBar;
import com.netease.nim.highavailable.LogUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.ext.res.DrawableExtKt;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.withdraw.IWithdrawCore;
import com.pelridor.xchat_core.withdraw.IWithdrawCoreClient;
import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

import java.util.Locale;

public class WithdrawActivity extends BaseClientActivity {

    /**
     * Main-thread handler used only to debounce AmountChecker, so clearing all of its pending
     * messages cancels just the previous check.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextView platformAccountView;
    private TextView userNameView;
    private TextView cardNameView;
    private ImageView bindPlatformIcon;
    private TextView diamondNumsView;
    private AppCompatEditText diamondNumInput;
    private TextView withdrawButton;
    private TextView identityView;
    private View jumpExchangeButton;
    private final String tag = WithdrawActivity.class.getSimpleName();
    public final int defaultType = 1;
    /**
     * Starts at 1 and is replaced by the server's withDrawType in onGetWithdrawUserInfo, then
     * passed unchanged to requestExchange.
     */
    private int withdrawType = defaultType;
    /**
     * 提现数据类
     */
    private WithdrawInfo withdrawInfo = new WithdrawInfo();
    /**
     * Assigned in onCreate after initData has sent its request, so readers must allow for null.
     */
    private UserInfo currentUser;
    /**
     * Set before opening the settings or identity screens, and consumed once by onResume.
     */
    private boolean needRefresh;
    private ImageView topBgImage;
    /**
     * One reused instance, so a reposted check always reads the latest pendingText.
     */
    private AmountChecker amountChecker = new AmountChecker();

    /**
     * After 2 s, removes the input error only when the text is now a positive multiple of 100000
     * not above the balance. With a balance of 450000, the text 300000 clears the error, while
     * 350000, empty text or non-numeric text keeps it.
     */
    private void scheduleErrorClear() {
        diamondNumInput.postDelayed(new Runnable() {
            public void run() {
                CharSequence s = diamondNumInput.getText();
                if (s == null || s.length() == 0) return;
                long val;
                try {
                    val = Long.parseLong(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // These are the same three conditions onWithdrawClick enforces before sending a
                // request.
                if (val <= withdrawInfo.diamondNum && val % 100000L == 0 && val >= 100000L) {
                    diamondNumInput.setError((CharSequence) null);
                }
            }
        }, 2000L);
    }

    /**
     * 请求提现信息
     */
    private void requestWithdrawInfo() {
        // Answered asynchronously by onGetWithdrawUserInfo or onGetWithdrawUserInfoFail.
        CoreManager.getCore(IWithdrawCore.class).getWithdrawUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * 处理逻辑
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initData() {

        // 跳转到兑换
        jumpExchangeButton.setOnClickListener(this::onJumpExchangeClick);
        // 提现点击
        withdrawButton.setOnClickListener(this::onWithdrawClick);

        requestWithdrawInfo();
    }

    /**
     * Must run before setupListeners and initData, which dereference these fields.
     */
    private void bindViews() {
        diamondNumsView = findViewById(R.id.tv_diamondNums);
        diamondNumInput = findViewById(R.id.et_diamondNum_withdraw);
        topBgImage = findViewById(R.id.ivTopBg);
        platformAccountView = findViewById(R.id.tv_platformAccount);
        userNameView = findViewById(R.id.tv_user_name);
        cardNameView = findViewById(R.id.tv_card_name);
        bindPlatformIcon = findViewById(R.id.ivBindPlatform);
        withdrawButton = findViewById(R.id.btn_withdraw);
        identityView = findViewById(R.id.tv_identity);
        jumpExchangeButton = findViewById(R.id.btn_jump_exchange);
    }

    private void onJumpExchangeClick(View v) {

        startActivity(new Intent(this, ExchangeContainerActivity.class));

        // Closing this screen keeps the back button from returning to a stale balance.
        finish();
    }

    /**
     * Requires a bound bankCard and a loaded currentUser. Empty input becomes 0 and is then
     * rejected by the same toast as a bad amount. With a balance of 250000, the input 200000 is
     * sent, 250000 fails the modulus check, and 300000 exceeds the balance.
     */
    private void onWithdrawClick(View v) {
        if (withdrawInfo == null) {
            SingleToastUtil.showToast(getString(R.string.please_bind_plaform));
            return;
        }
        if ((withdrawInfo != null)
                && (withdrawInfo.bankCard == null)) {
            SingleToastUtil.showToast(getString(R.string.please_bind_plaform));
            return;
        }
        if (currentUser == null) {
            SingleToastUtil.showToast(getString(R.string.user_info_is_null));
            return;
        }
        int inputDiamon;
        String inputAmountStr = diamondNumInput.getText().toString();
        if (("" + inputAmountStr).isEmpty()) {
            inputDiamon = 0;
        } else {
            try {
                // A number outside int range throws here and shows the multiple-of-100000 toast.
                inputDiamon = Integer.parseInt(diamondNumInput.getText().toString());
            } catch (NumberFormatException e) {
                SingleToastUtil.showToast(getString(R.string.s_1041_please_enter_a_multiple_of_100000));
                return;
            }
        }


        if ((inputDiamon == 0) || inputDiamon % 100000 != 0 || (inputDiamon > withdrawInfo.diamondNum)) {
            SingleToastUtil.showToast(getString(R.string.s_1041_please_enter_a_multiple_of_100000));
            return;
        }
        // The outcome arrives through onRequestExchange or onRequestExchangeFail.
        CoreManager.getCore(IWithdrawCore.class).requestExchange(currentUser.getUid(), inputDiamon, withdrawType);
        currentUser.isPayPassword();
    }

    private void onWithdrawRecordClick(View v) {
        CommonWebViewActivity.start(this, UriProvider.withdrawRecord());
    }

    private void onAccountInfoClick(View v) {
        if (currentUser == null) {
            SingleToastUtil.showToast(getString(R.string.user_info_is_null));
            return;
        }
        // The web settings page may change the payout account, so data is refetched on resume.
        needRefresh = true;
        CommonWebViewActivity.start(this, UriProvider.withdrawSetting());
    }

    private void onIdentityClick(View v) {
        // Status 2 is the state onGetWithdrawUserInfo shows as verified, so the identity screen is
        // not opened again.
        if (withdrawInfo.getWithDrawStatus() == 2) {
            return;
        }
        needRefresh = true;
        startActivity(new Intent(this, IdentityActivity.class));
    }

    private void setupListeners() {
        diamondNumInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Cancels the check posted by the previous keystroke, so only text left unchanged
                // for one second is validated. The delayed error clear is posted on the view, not
                // this handler, so it is not cancelled here.
                mainHandler.removeCallbacksAndMessages(null);
                amountChecker.pendingText = s;
                mainHandler.postDelayed(amountChecker, 1000L);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // 点击跳转到设置界面
        findViewById(R.id.flTopAccountInfo).setOnClickListener(this::onAccountInfoClick);

        identityView.setOnClickListener(this::onIdentityClick);
    }

    /**
     * The toolbar's right title opens the withdraw record web page.
     */
    public void setupTitleBar(String title) {
        AppToolBar mAppToolbar = findViewById(R.id.title_bar);
        if (mAppToolbar != null) {
            back(mAppToolbar);
            mAppToolbar.setTitle(title);
            mAppToolbar.getTvRightTitle().setOnClickListener(this::onWithdrawRecordClick);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(tag, "onActivityResult-requestCode:" + requestCode + " resultCode:" + resultCode);
        switch (requestCode) {
            case 1:
                // Toasts only when request 1 returns with third_platform_type equal to 1.
                if (data != null && data.getIntExtra("third_platform_type", 0) == 1) {
                    toast(getResources().getString(R.string.third_platform_bind_success));
                }
                break;

            default:
        }
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onBinderAccount() {
        toast(getResources().getString(R.string.third_platform_bind_success));
        // Refetches so the newly bound account replaces the unbound placeholder.
        requestWithdrawInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        setupTitleBar(getString(R.string.my_income_withdraw));

        bindViews();
        setupListeners();
        initData();
        currentUser = CoreManager.getCore(IUserCore.class).getCurrentUserInfo();
    }

    /**
     * 提现数据
     */
    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onGetWithdrawUserInfo(WithdrawInfo withdrawInfo) {
        // A null result is ignored and the previous withdrawInfo stays in use.
        if (withdrawInfo != null) {
            this.withdrawInfo = withdrawInfo;
            withdrawType = withdrawInfo.withDrawType;
            double finalDiamoneCount = withdrawInfo.diamondNum;
            // Formats the balance with one decimal in the US locale, so 250000 shows as
            // "250000.0".
            diamondNumsView.setText(String.format(Locale.US, "%.1f", finalDiamoneCount));
            if (this.withdrawInfo.getBankCard() == null) {
                platformAccountView.setText(R.string.s_1031_please_bind_withdraw_account);
            }
            // The default icon is set first and replaced by the user's avatar when a card is
            // bound.
            bindPlatformIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_default_avatar));
            if (withdrawInfo.bankCard != null) {
                UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCurrentUserInfo();
                if (userInfo != null) {
                    ImageRequestController.with(this).load(userInfo.getAvatar()).into(bindPlatformIcon);
                }
                userNameView.setVisibility(View.VISIBLE);
                cardNameView.setVisibility(View.VISIBLE);
                bindPlatformIcon.setVisibility(View.VISIBLE);
                if (userInfo != null) {
                    userNameView.setText(userInfo.getNick());
                }
                cardNameView.setText(withdrawInfo.bankCard.getBankCardName());
                platformAccountView.setVisibility(View.GONE);
            }

            // Status 1 shows the frozen label and disables the identity view.
            if ((withdrawInfo.getWithDrawStatus() == 1)) {
                identityView.setText(R.string.freeze_withdraw);
                identityView.setEnabled(false);
            }
            if ((withdrawInfo.getWithDrawStatus() == 2)) {
                identityView.setText(R.string.had_verify_face);
                DrawableExtKt.drawableStart(identityView, R.drawable.sharp_check_circle_24, 16);
                // Guarded because currentUser may still be null if this callback runs before
                // onCreate's assignment.
                if (currentUser != null) {
                    ImageLoadKt.loadUrlAsyncFlag(bindPlatformIcon, currentUser.getAvatar(), true);
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onGetWithdrawUserInfoFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onRequestExchange(ExchangerInfo exchangerInfo) {
        if (exchangerInfo != null) {
            if (diamondNumsView != null) {
                // Clearing the input fires afterTextChanged, but AmountChecker's parse of the
                // empty text throws and is ignored.
                diamondNumsView.setText(String.format(Locale.US, "%.1f", Double.valueOf(exchangerInfo.diamondNum)));
                diamondNumInput.setText("");

                toast(R.string.withdraw_success);
            }
        }
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient.class)
    public void onRequestExchangeFail(int code, String error) {
        // Dismisses any dialog from the dialog manager before showing the server error.
        getOrCreateDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is reset before requesting, so one return from another screen triggers
            // exactly one fetch.
            needRefresh = false;
            requestWithdrawInfo();
        }
    }

    /**
     * Checks the debounced text in order: above 10000000 (but below the balance), above the
     * balance, then not a multiple of 100000. Example with a balance of 450000: 500000 becomes
     * 400000 and 350000 becomes 300000. With a balance of 25000000, 12000000 becomes 10000000.
     * Values under 100000 are left alone here and rejected on click.
     */
    private class AmountChecker implements Runnable {
        public Editable pendingText;

        public void run() {
            try {
                long val = Long.parseLong(pendingText.toString());

                if ((val > 10000000L) && (val < withdrawInfo.diamondNum)) {
                    diamondNumInput.setError(getString(R.string.s_1041_cannot_exceed_1));
                    // 8 is the length of "10000000", so the cursor lands at the end.
                    diamondNumInput.setText("10000000");
                    diamondNumInput.setSelection(8);
                    scheduleErrorClear();
                } else if (val > withdrawInfo.diamondNum) {
                    diamondNumInput.setError(getString(R.string.s_1041_the_input_diamond_cannot_be_larger_than_the_current_diamond));
                    int corrected = (int) Math.floor(withdrawInfo.diamondNum);
                    corrected -= corrected % 100000;
                    // Rewriting the text reposts this checker, but the corrected value matches no
                    // branch, so it settles after one extra pass.
                    diamondNumInput.setText("" + corrected);
                    diamondNumInput.setSelection(("" + corrected).length());
                    scheduleErrorClear();
                } else if (val >= 100000L && (val % 100000L) > 0) {
                    diamondNumInput.setError(getString(R.string.s_1041_please_enter_a_multiple_of_100000));
                    int corrected = (int) Math.floor(val);
                    corrected -= corrected % 100000;
                    diamondNumInput.setText("" + corrected);
                    diamondNumInput.setSelection(("" + corrected).length());
                    scheduleErrorClear();
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
