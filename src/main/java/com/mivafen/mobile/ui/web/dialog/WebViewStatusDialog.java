/*
 * Shows a web page in a bottom-anchored dialog fragment whose optional listener is told when the
 * user minimizes or closes it. The factories store the URL, a loading flag and an optional
 * width:height ratio in the arguments; onArgumentsParsed reads them back, initView wires the
 * minimize button and applies the ratio, and startLoading loads the page and sets up its clients.
 * The showLoading flag ties page-start and page-finish callbacks to the base class's loading
 * indicator. A recharge-finished core event makes the page refresh its user data one second later.
 */
package com.mivafen.mobile.ui.web.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.fragment.BaseStatusDialogFragment;
import com.qualerix.androidx.international.utils.LanguageUtils;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.count.IChargeClient;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.util.util.StringUtils;

import web.bridge.WebJsBridge;

/**
 * 类功能描述:WebViewBottomSheet
 */
public class WebViewStatusDialog extends BaseStatusDialogFragment {

    public static String TAG = "WebViewStatusDialog";
    private String webUrl;

    /**
     * Set by the minimize button so that onDismiss can tell a minimize apart from a real close.
     */
    private boolean minimized = false;

    private WebView webView;
    private boolean showLoading;
    /**
     * Kept only in this field and never placed in the arguments, so a fragment rebuilt from its
     * arguments has no listener.
     */
    private StatusDialogListener listener;
    /**
     * Stays empty unless created through one of the WithRatio or WithListener factories, and then
     * applyRatio leaves the layout unchanged.
     */
    private String ratio;

    /**
     * Loading indicator off, no ratio and no listener, so the minimize button is hidden.
     */
    public static WebViewStatusDialog newInstance(String url) {
        return newInstanceWithLoading(url, false);
    }

    public static WebViewStatusDialog newInstanceWithRatio(String string, String ratio, boolean showLoading) {
        Bundle args = new Bundle();
        args.putString("webUrl", string);
        args.putBoolean("showLoading", showLoading);
        args.putString("ratio", ratio);
        WebViewStatusDialog fragment = new WebViewStatusDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewStatusDialog newInstanceWithListener(String string, String ratio, boolean showLoading, StatusDialogListener listener) {
        Bundle args = new Bundle();
        args.putString("webUrl", string);
        args.putBoolean("showLoading", showLoading);
        args.putString("ratio", ratio);
        WebViewStatusDialog fragment = new WebViewStatusDialog();
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewStatusDialog newInstanceWithLoading(String string, boolean showLoading) {
        Bundle args = new Bundle();
        args.putString("webUrl", string);
        args.putBoolean("showLoading", showLoading);
        WebViewStatusDialog fragment = new WebViewStatusDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onArgumentsParsed(Bundle arguments) {
        // Missing arguments default to an empty URL and ratio and to no loading indicator.
        webUrl = arguments.getString("webUrl", "");
        ratio = arguments.getString("ratio", "");
        showLoading = arguments.getBoolean("showLoading", false);
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        LanguageUtils.applySavedLocale(context);
        webView = root.findViewById(R.id.webview);
        View ivMinimize = root.findViewById(R.id.iv_min);
        webView.setBackgroundColor(Color.TRANSPARENT);
        ivMinimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the listener check, but the button is visible only when a
                // listener exists, so in practice a click also minimizes and dismisses.
                minimized = true;
                if (listener != null) {
                    listener.onMinimize();
                    dismissAllowingStateLoss();
                }
            }
        });
        if (listener != null) {
            ivMinimize.setVisibility(View.VISIBLE);
        } else {
            ivMinimize.setVisibility(View.GONE);
        }
        applyRatio(ratio, webView);
        
    }

    private void applyRatio(String string, WebView webView) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Only a non-empty value containing ":" is applied, for example "3:4" as the
        // ConstraintLayout dimension ratio; any other value is just logged. The cast requires the
        // WebView to sit directly in a ConstraintLayout.
        if (!StringUtils.isEmpty(string) && string.contains(":")) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.dimensionRatio = string;
            LogUtil.v("WebViewStatusDialog", string);
            webView.setLayoutParams(layoutParams);
        } else {
            LogUtil.i("WebViewStatusDialog", string);
            LogUtil.d("WebViewStatusDialog", string);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_webview_bottom_sheet;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void startLoading() {
        // An empty URL returns before any settings, bridge or clients are installed, so the
        // WebView stays blank.
        if (StringUtils.isEmpty(webUrl)) {
            return;
        }
        webView.loadUrl(webUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setTextZoom(100);
        
        // Exposes the bridge to page scripts under the global name "androidJsObj".
        WebJsBridge jsBridge = new WebJsBridge(this);
        webView.addJavascriptInterface(jsBridge, "androidJsObj");
        
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Page start shows the base loading indicator and page finish hides it, but only
                // when showLoading was requested.
                if (showLoading) {
                    hideStatus();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (showLoading){
                    showLoading();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error goes to the dialog path, which cancels the load.
                showSslErrorDialog(view, handler, error);
            }
        });
        //Web setting
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "GimmeAppAndroid");
    }
    
    private void showSslErrorDialog(WebView view, final SslErrorHandler handler, SslError error) {
        LogUtil.d("WebViewStatusDialog", error.toString());
        // Cancels the request first, so the page does not load even if the warning dialog is never
        // shown because the activity is no longer valid.
        handler.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.notification_error_ssl_cert_invalid);
        builder.setNegativeButton(view.getContext().getResources().getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());
        Dialog dialog = builder.create();
        if (checkActivityValid()) {
            dialog.show();
        }
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void setWindowSize(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Removes background dimming; the window then spans the full width and the full screen
        // height.
        attributes.dimAmount = 0.0f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(context));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LanguageUtils.applySavedLocale(context);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports a close only for dismissals that did not come from the minimize button, such as
        // touching outside the window.
        if (!minimized && listener != null) {
            listener.onClose();
        }
    }
    
    private void refreshUserData2() {
        webView.evaluateJavascript("refreshUserData()", value -> {

        });
    }
    
    @CoreEvent(coreClientClass = IChargeClient.class)
    public void rechargeFinished() {
        // Waits 1000 ms after the recharge event before asking the page to run refreshUserData().
        webView.postDelayed(this::refreshUserData2, 1 * 1000);
    }
    public interface StatusDialogListener{
        void onMinimize();
        void onClose();
    }
}
