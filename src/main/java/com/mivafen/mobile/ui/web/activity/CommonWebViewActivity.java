/*
 * Hosts an H5 page in a WebView under a toolbar, on top of a base web activity that is bound to a
 * charge presenter. Extras from the launching Intent drive setup: "url" and "position" are read in
 * readUrlFromIntent, and "titleType" and "clickType" are read in initWebView, which also finds the
 * toolbar and progress bar. initData starts a simulated progress loop on the shared handler, and
 * the first real progress callback fills and hides the bar. Back navigation walks the WebView
 * history before the activity closes, and pay results and resume events are pushed back into the
 * page through JavaScript.
 */
package com.mivafen.mobile.ui.web.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter;
import com.mivafen.mobile.utils.WhatsAppOpener;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.library_utils.storage.StorageType;
import com.qualerix.library_utils.storage.StorageUtil;
import com.pelridor.erban.libcommon.utils.NoOpLogHelper;
import com.pelridor.xchat_core.share.IShareCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import web.bridge.JsBridge;

import app.roomdialog.ShareDelegate;

import bills.BillsView;

import share.SocialShare;

import mvp.BindPresenter;

/**
 * 类功能描述:用来专门处理H5 网页的commonWebView
 */
@BindPresenter(ChargePresenter.class)
public class CommonWebViewActivity extends BaseWebViewActivity<BillsView, ChargePresenter> implements ShareDelegate {

    /**
     * Both views are looked up in initWebView, so any method that touches them depends on that
     * method having run first.
     */
    private AppToolBar toolbar;
    private ProgressBar progressBar;
    /**
     * Set in readUrlFromIntent and handed unchanged to the JsBridge once it is ready.
     */
    private int position;

    /**
     * Holds the "clickType" extra, which is 0 when absent; only the value 10001 changes the right
     * icon and makes the right button act.
     */
    private int clickType;//标题栏右边功能
    /**
     * Simulated progress value, starting at 0 and raised only by progressRunnable; it is never
     * reset.
     */
    private int progress;

    /**
     * Only "url" is set here, so the page gets position 1, and titleType and clickType fall back
     * to 0, leaving the default toolbar and an inert right button.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onJsBridgeReady(JsBridge jsBridge) {
        jsBridge.setPosition(position);
    }

    /**
     * Mirrors the Back key: it steps back through WebView history, and finishes the activity only
     * when there is no history left.
     */
    private void onBackClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Any clickType other than 10001 makes the right button do nothing.
     */
    private void onRightClick(View v) {
        if (clickType == 10001) {
            WhatsAppOpener.openWhatsApp(this);
        }
    }

    @Override
    protected void onContentReady() {
        toolbar.setOnBackBtnListener(this::onBackClick);
        toolbar.setOnRightBtnClickListener(this::onRightClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void readUrlFromIntent(Intent intent) {
        super.readUrlFromIntent(intent);
        // The page position is the "position" extra plus one, so a missing extra gives 1 and an
        // extra of 2 gives 3. This value is later handed to the JsBridge in onJsBridgeReady.
        position = intent.getIntExtra("position", 0) + 1;

    }

    @Override
    public AppToolBar getToolBar() {
        NoOpLogHelper.INSTANCE.logMessage("mToolBar");
        return toolbar;
    }

    @Override
    protected WebView createWebView() {
        return findViewById(R.id.webview);
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        //关闭DOM存储
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(false);

        StorageUtil.getDirectoryByDirType(StorageType.TYPE_APPLICATION_CACHE);

        // Together with DOM storage being turned off above, every load fetches from the network
        // instead of reusing cached content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁用文件系统
        webView.getSettings().setAllowFileAccess(false);
        // Appends a fixed suffix straight onto the existing user agent, with no separating space.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "GimmeAppAndroid");
        toolbar = findViewById(R.id.toolbar);
        // A value of 1 switches to the coloured toolbar with white arrow, white title and a share
        // icon; any other value keeps the layout defaults.
        int titleType = getIntent().getIntExtra("titleType", 0);
        clickType = getIntent().getIntExtra("clickType", 0);
        if (titleType == 1) {
            toolbar.setBackgroundColor(0XFF7F47F8);
            toolbar.setLeftImgRes(R.drawable.arrow_left_white);
            toolbar.setTitleColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setRightBtnImage(R.drawable.ic_share_white);
            toolbar.setLineBackgroundColor(0XFF7F47F8);
        }
        // This check runs after the titleType branch, so when titleType is 1 and clickType is
        // 10001, this icon replaces the share icon.
        if (clickType == 10001) {
            toolbar.setRightBtnImage(R.drawable.icon_customer_black);
        }
        progressBar = findViewById(R.id.progress_bar);

    }

    @Override
    protected void onPayResult(String resultCode) {
        // The result code is inserted without quotes, so the page receives it as a JavaScript
        // expression: a code of 1 yields openChargePageResult(1).
        webView.evaluateJavascript("openChargePageResult(" + resultCode + ")", value -> {
        });
    }

    @Override
    protected void initData() {

        // Starts the simulated progress ticking on the handler before the base initData runs.
        handler.post(progressRunnable);
        super.initData();
    }

    @Override
    protected String getPayType() {
        return "inapp";
    }

    @Override
    public void shareToSocial(SocialShare type) {
        // With no share info, the call returns and nothing is shared.
        if (shareInfo == null)
            return;
        CoreManager.getCore(IShareCore.class).shareH5(this, shareInfo, type);
    }

    /**
     * Back first walks the WebView history and only falls through to super when there is none.
     * Every other key is passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override

    protected void onResume() {
        super.onResume();
        // Tells the page it is appearing each time the activity resumes, including the first time.
        jsBridge.notifyWebViewWillAppear();
    }

    @Override
    protected void onPageProgress(WebView view, int newProgress) {
        // Whatever newProgress is, the first callback fills and hides the bar; progressRunnable
        // may keep updating the hidden bar until it reaches 96.
        progressBar.setProgress(100);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onPageTitle(WebView view, String title) {
        toolbar.setTitle(title);
    }

    @Override
    protected void cancelPendingCallbacks(Handler handler) {
        super.cancelPendingCallbacks(handler);
        // Stops the self-reposting progress loop along with whatever the base class cancels.
        handler.removeCallbacks(progressRunnable);
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds 3 every 10 ms and reposts itself only while below 96: starting from 0, it runs
            // 32 times (0, 3, …, 93 becomes 96) and then stops posting.
            if (progress < 96) {
                progress += 3;
                progressBar.setProgress(progress);
                handler.postDelayed(progressRunnable, 10);
            }
        }
    };
}
