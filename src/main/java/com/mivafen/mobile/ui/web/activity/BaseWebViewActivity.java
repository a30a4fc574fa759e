/*
 * Base activity for in-app web pages that also serve as a recharge screen. It gets a WebView from
 * the subclass and turns on JavaScript, a JsBridge exposed as androidJsObj, and clients for
 * navigation, SSL errors, console output and progress. onCreate sets the order: apply the locale,
 * set the layout, read the "url" extra, create the WebView, run the onContentReady hook, load the
 * page, then register the audio picker. Public methods called from the page (pickers, charging,
 * uploads) switch to the UI thread. Photo picks, uploads and audio picks report back to the page
 * through the JsBridge, and links with schemes other than http(s) are handed to other apps instead
 * of being loaded.
 */
package com.mivafen.mobile.ui.web.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.wallet.activity.BaseMvpRechargeActivity;
import com.mivafen.mobile.ui.me.wallet.presenter.PayPresenter;
import com.mivafen.mobile.utils.FileUploadValidator;
import com.google.gson.JsonSyntaxException;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.qualerix.androidx.international.utils.LanguageUtils;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nim.uikit.session.module.input.Url2file;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.count.IChargeClient;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.file.IFileCoreClient;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.keyboard.AndroidBugWorkaround;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.json.JsonParser;

import actionsheet.ActionSheetItem;

import bills.BillsBaseView;

import web.bridge.JsBridge;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses supply the layout, the toolbar and the WebView. The type parameters tie the page to
 * the wallet MVP view and presenter.
 */
public abstract class BaseWebViewActivity<V extends BillsBaseView, P extends PayPresenter<V>>
        extends BaseMvpRechargeActivity<V, P> {
    /**
     * Only these schemes stay inside the WebView; interceptUrl hands every other scheme, including
     * a missing one, to an external app.
     */
    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https");
    protected WebView webView;
    protected String url;
    protected Handler handler = new Handler();
    /**
     * Share data from the page's shareInfo() function, refreshed after each page load. It stays
     * null until a page returns parsable JSON, and it keeps its previous value when the page
     * returns "null" or bad JSON.
     */
    protected WebViewInfo shareInfo = null;
    protected WebChromeClient webChromeClient;

    protected JsBridge jsBridge;
    protected ActivityResultLauncher<Intent> audioPickLauncher;
    /**
     * Set by whichever chooser opened last and read in takeSuccess to choose the validation
     * branch; it starts as NORMAL.
     */
    protected ImageChooseType imageChooseType = ImageChooseType.NORMAL;

    protected abstract int getLayoutId();
    public abstract AppToolBar getToolBar();
    /**
     * Called once, from initWebView during onCreate. It must return a usable view because initData
     * configures it right away.
     */
    protected abstract WebView createWebView();

    /**
     * Runs inside initData after the bridge is built and before it is attached to the WebView.
     * Because openUrl calls initData on every load, this can run more than once.
     */
    protected void onJsBridgeReady(JsBridge jsBridge) {
    }

    /**
     * Runs after the WebView exists but before the first URL is loaded.
     */
    protected void onContentReady() {
    }

    /**
     * Each open* method posts its work through runOnUiThread, so callers on other threads can use
     * them.
     */
    public void openAudioPicker() {
        runOnUiThread(() -> checkAudioPermissionAndPick());
    }

    public void openImagePicker() {
        runOnUiThread(() -> showImageChooser());
    }

    public void openGiftPicker() {
        runOnUiThread(() -> showGiftChooser());
    }

    public void openGiftCheckPicker() {
        runOnUiThread(() -> showGiftCheckChooser());
    }

    /**
     * Fills the recharge fields inherited from the base class (product id, request type "web", and
     * a ChargeItemInfo built with 0 that holds only the product id) before starting payment.
     */
    public void startChargeWithProduct(String productId) {
        chargeId = productId;
        reqType = "web";
        chargeItemInfo = new ChargeItemInfo(0);
        chargeItemInfo.setChargeProdId(productId);
        startGooglePayment(getPayType());
    }

    /**
     * Runs initData again before every load, so each call builds a new JsBridge, registers it
     * again as androidJsObj and replaces both web clients.
     */
    public void openUrl(String url) {
        initData();
        webView.loadUrl(url);
    }

    protected void readUrlFromIntent(Intent intent) {
        // Null when the intent has no "url" extra; onCreate passes this value straight to openUrl.
        url = intent.getStringExtra("url");
    }

    protected void initWebView() {
        webView = createWebView();
    }

    /**
     * Core event for charge results. The action string is ignored; the page is asked for its
     * status by calling getStatus() through the handler.
     */
    @CoreEvent(coreClientClass = IChargeClient.class)
    public void chargeAction(String chargeAction) {
        try {
            handler.post(() -> queryChargeStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setTextZoom(100);
        jsBridge = new JsBridge(webView, this);
        onJsBridgeReady(jsBridge);
        // Page scripts reach the bridge as window.androidJsObj.
        webView.addJavascriptInterface(jsBridge, "androidJsObj");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // After each page load, the page's shareInfo() function is run and its
                    // JSON-encoded return value goes to parseShareInfo.
                    webView.evaluateJavascript("shareInfo()", shareInfo ->
                            parseShareInfo(shareInfo));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A URL that contains "hideNav" anywhere, such as a query of ?hideNav=1, hides the
                // toolbar for that page; any other URL shows it.
                getToolBar().setVisibility(url.contains("hideNav") ? View.GONE : View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                onPageError(view, request, error);
            }

            // 重写 shouldOverrideUrlLoading 方法【API24及以后】
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A null request or URI becomes "", which interceptUrl does not intercept, so
                // default loading continues.
                String url = request != null && request.getUrl() != null ? request.getUrl().toString() : "";
                LogUtil.d("BaseWebViewActivity", "shouldOverrideUrlLoading url=" + url);
                // True means the activity has dealt with the link itself and the WebView must not
                // load it.
                if (dispatchUrlLoading(BaseWebViewActivity.this, view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            // 重写 shouldOverrideUrlLoading 方法【API24以前】
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("BaseWebViewActivity", "shouldOverrideUrlLoading url=" + url);
                if (dispatchUrlLoading(BaseWebViewActivity.this, view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error goes to showSslErrorDialog, which cancels the load.
                handleSslError(BaseWebViewActivity.this, view, handler, error);
            }

            private void parseShareInfo(String shareInfo) {
                // evaluateJavascript returns JSON: "null" when the function gives nothing, or a
                // quoted and escaped string. Removing all backslashes and then one leading and one
                // trailing quote turns "{\"title\":\"a\"}" into {"title":"a"}. Backslashes inside
                // the content are removed too.
                if (StringUtils.isNotEmpty(shareInfo) && !shareInfo.equals("null")) {
                    shareInfo = shareInfo.replace("\\", "");
                    if (shareInfo.indexOf("\"") == 0) {
                        shareInfo = shareInfo.substring(1, shareInfo.length());
                    }
                    if (shareInfo.lastIndexOf("\"") == shareInfo.length() - 1) {
                        shareInfo = shareInfo.substring(0, shareInfo.length() - 1);
                    }
                    try {
                        // A JsonSyntaxException is only printed, so the previous shareInfo stays.
                        BaseWebViewActivity.this.shareInfo = JsonParser.parseJsonObject(shareInfo, WebViewInfo.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Kept in a field so subclasses can reach the chrome client.
        webChromeClient = new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.d("onConsoleMessage", "sourceId >> " + consoleMessage.sourceId());
                LogUtil.d("onConsoleMessage", "message >> " + consoleMessage.message());
                LogUtil.d("onConsoleMessage", "lineNumber >> " + consoleMessage.lineNumber());
                LogUtil.d("onConsoleMessage", "messageLevel >> " + consoleMessage.messageLevel().name());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a full load (100) reaches onPageProgress; values below that are dropped.
                if (newProgress == 100) {
                    onPageProgress(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                onPageTitle(view, title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        // Appends a fixed token directly after the default user agent, with no separator.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "GimmeAppAndroid");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved locale is applied before super.onCreate so that resources loaded by this
        // activity use it.
        LanguageUtils.applySavedLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        AndroidBugWorkaround.Companion.assistActivity(this);
        readUrlFromIntent(getIntent());
        initWebView();
        onContentReady();
        openUrl(url);
        // registerForActivityResult must run before the activity is started, which is why it is
        // called here in onCreate.
        registerAudioPicker();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // cancelPendingCallbacks is an empty hook in this class; after it runs the handler is
            // dropped.
            cancelPendingCallbacks(handler);
            handler = null;
        }
        LanguageUtils.applySavedLocale(this);
        // audioPickLauncher is assigned in the last step of onCreate, so this call relies on
        // onCreate having finished.
        audioPickLauncher.unregister();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Every onStart, including a return from another screen, calls the page's onStart()
            // function; posting it runs the call after the current UI work.
            handler.post(() -> notifyPageStart());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUpload(String url) {
        getOrCreateDialogManager().dismissDialog();
        jsBridge.sendImageChooserResult(url);
    }

    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUploadAudio(String url) {
        getOrCreateDialogManager().dismissDialog();
        jsBridge.sendAudioChooserResult(url);
    }

    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUploadAudioFail() {
        getOrCreateDialogManager().dismissDialog();
        jsBridge.sendAudioChooserResult("");
        toast(getString(R.string.upload_failed));
    }

    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUploadFail() {
        getOrCreateDialogManager().dismissDialog();
        jsBridge.sendImageChooserResult("");
        toast(getString(R.string.upload_failed));
    }

    public void dismissProgressOnUi() {
        runOnUiThread(() -> dismissProgress());
    }

    /**
     * A missing file only shows a toast and dismisses the dialog on the UI thread; on success the
     * result arrives later through onUploadAudio or onUploadAudioFail.
     */
    public void uploadAudioPath(String filePath) {
        File uploadFile = new File(filePath);
        if (uploadFile.exists()) {
            CoreManager.getCore(IFileCore.class).uploadAudio(uploadFile);
        } else {
            runOnUiThread(() -> onAudioUploadFailed());
        }
    }

    public void hideProgressOnUi() {
        runOnUiThread(() -> hideProgressDialog());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
        jsBridge.sendImageChooserResult("");
    }

    @Override
    public void takeSuccess(TResult result) {
        // A null result returns without telling the page anything.
        if (result == null || result.getImage() == null) {
            return;
        }
        // originalFile holds the compressed path and srcFile the untouched original. NORMAL
        // validates the compressed image, GIFT validates the original as a video, and GIFT_CHECK
        // reads the original's properties.
        File originalFile = new File(result.getImage().getCompressPath());
        File srcFile = new File(result.getImage().getOriginalPath());
        // Each validator returns true to reject; a rejected file returns quietly without
        // uploading.
        boolean rejected = false;
        switch (imageChooseType) {
            case NORMAL:
                rejected = FileUploadValidator.INSTANCE.validateImageFile(originalFile);
                break;
            case GIFT:
                rejected = FileUploadValidator.INSTANCE.validateVideoFile(srcFile);
                break;
            case GIFT_CHECK:
                // GIFT_CHECK uploads nothing. It sends the compressed path, the three values from
                // getImageInfo and the compressed file size to the page, then leaves the progress
                // dialog open for a later dismiss call such as dismissProgressOnUi.
                kotlin.Triple<String, Integer, Integer> videoPropertyInfo = FileUploadValidator.INSTANCE.getImageInfo(srcFile);
                jsBridge.sendGiftImageProperty(
                        originalFile.getAbsolutePath(),
                        videoPropertyInfo.getFirst(),
                        videoPropertyInfo.getSecond(),
                        videoPropertyInfo.getThird(),
                        originalFile.length()
                );
                getOrCreateDialogManager().showProgressDialog();
                return;
        }
        if (rejected) {
            return;
        }
        // The dialog stays open until the onUpload or onUploadFail core event dismisses it.
        getOrCreateDialogManager().showProgressDialog();
        CoreManager.getCore(IFileCore.class).upload(originalFile);
    }

    /**
     * Image version of uploadAudioPath; success and failure arrive through the onUpload and
     * onUploadFail core events.
     */
    public void uploadFilePath(String filePath) {
        File uploadFile = new File(filePath);
        if (uploadFile.exists()) {
            CoreManager.getCore(IFileCore.class).upload(uploadFile);
        } else {
            runOnUiThread(() -> onImageUploadFailed());
        }
    }

    protected void onPageProgress(WebView view, int newProgress) {

    }

    protected void onPageError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    protected void onPageTitle(WebView view, String title) {

    }

    /**
     * 通知网页 onStart()
     */
    private void notifyPageStart() {
        // The value the page returns is ignored.
        webView.evaluateJavascript("onStart()", value -> {
        });
    }

    /**
     * 查询充值状态
     */
    private void queryChargeStatus() {
        webView.evaluateJavascript("getStatus()", value -> {
        });
    }

    /**
     * Empty hook called by onDestroy with the handler before it is cleared, so subclasses can
     * remove callbacks they posted.
     */
    protected void cancelPendingCallbacks(Handler handler) {

    }

    private void dismissProgress() {
        getOrCreateDialogManager().dismissDialog();
    }

    private void onAudioUploadFailed() {
        toast(getString(R.string.upload_failed));
        getOrCreateDialogManager().dismissDialog();
    }

    private void hideProgressDialog() {
        getOrCreateDialogManager().dismissDialog();
    }

    private void onImageUploadFailed() {
        toast(getString(R.string.upload_failed));
        getOrCreateDialogManager().dismissDialog();
    }

    /**
     * 使用外部应用打开链接
     */
    public static void openInBrowser(Context context, String url, boolean newTask) {
        // Does nothing for a null context or an empty url. Failures from startActivity, such as no
        // app handling the scheme, are caught and only printed.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用默认/Google Play应用市场打开链接
     */
    public static void openMarketUrl(Context context, String url, boolean googlePlay) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The intent is bound to com.android.vending when googlePlay is true or when that
            // package can handle it. If startActivity then fails, for example because the package
            // is absent, the catch block falls back to openInBrowser. FLAG_ACTIVITY_NEW_TASK is
            // always added so a context that is not an Activity still works.
            if (googlePlay || canHandleWithPackage(context, intent, "com.android.vending")) {
                intent.setPackage("com.android.vending");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                openInBrowser(context, url, true);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * 拦截WebView内链接点击事件
     */
    private boolean interceptUrl(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri intentUri = Uri.parse(url);
            if (intentUri != null) {
                String scheme = intentUri.getScheme();
                if ("intent".equals(scheme)) {
                    try {
                        Intent intent = Intent.parseUri(intentUri.toString(), Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            PackageManager packageManager = this.getPackageManager();
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                this.startActivity(intent);
                                return true;
                            }
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (!TextUtils.isEmpty(fallbackUrl)) {
                                if (fallbackUrl.startsWith("market://")) {
                                    openMarketUrl(this, fallbackUrl, false);
                                } else {
                                    webView.loadUrl(fallbackUrl);
                                }
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An intent: URI that failed to parse or had no fallback also ends up here,
                // because "intent" is not a web scheme.
                if (!WEB_SCHEMES.contains(scheme)) {
                    openInBrowser(this, url, true);
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean canHandleWithPackage(Context context, Intent intent, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // True if any activity matching the intent belongs to the package; an empty query result
        // gives false.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    static boolean dispatchUrlLoading(BaseWebViewActivity activity, WebView view, String url) {
        return activity.interceptUrl(view, url);
    }

    /**
     * 启动图片选择器
     */
    private void showImageChooser() {
        // Each chooser sets imageChooseType first so that takeSuccess uses the matching branch.
        // Compression limits the image to the screen's largest pixel size and 2*1024*1024 =
        // 2,097,152 bytes.
        imageChooseType = ImageChooseType.NORMAL;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxPixel(DensityUtils.getScreenMaxPixel(this))
                .setMaxSize(2 * 1024 * 1024).create();
        getTakePhotoImpl().onEnableCompress(config, true);
        // The camera option asks for CAMERA permission before capturing.
        ActionSheetItem takePicItem = new ActionSheetItem(getString(R.string.take_pic_upload), () -> checkCameraPermissionAndCapture());
        ActionSheetItem localAlbumItem = new ActionSheetItem(getString(R.string.local_album), () -> pickImageFromAlbum());
        List<ActionSheetItem> list = new ArrayList<>();
        list.add(takePicItem);
        list.add(localAlbumItem);
        getOrCreateDialogManager().showActionSheet(list, getString(R.string.cancel), false);
    }

    /**
     * 选择图片
     */
    private void pickImageFromAlbum() {
        getTakePhotoImpl().onPickFromGallery();
    }

    /**
     * 拍摄图片
     */
    private void capturePhoto() {
        // The photo is written to the temp file provided by the base class.
        Uri uri = Uri.fromFile(getTakePhotoTempFile());
        getTakePhotoImpl().onPickFromCapture(uri);
    }

    /**
     * 启动打赏图片
     */
    private void showGiftChooser() {
        // Gift images use quality compression only, with no pixel downscaling, under the same 2 MB
        // cap, and only the album is offered.
        imageChooseType = ImageChooseType.GIFT;
        CompressConfig config = new CompressConfig.Builder()
                .enableQualityCompress(true)
                .enablePixelCompress(false)
                .setMaxSize(2 * 1024 * 1024).create();
        getTakePhotoImpl().onEnableCompress(config, true);
        ActionSheetItem localAlbumItem = new ActionSheetItem(getString(R.string.local_album), () -> pickGiftImage());
        List<ActionSheetItem> list = new ArrayList<>();
        list.add(localAlbumItem);
        getOrCreateDialogManager().showActionSheet(list, getString(R.string.cancel), false);
    }

    /**
     * 选择打赏图片
     */
    private void pickGiftImage() {
        getTakePhotoImpl().onPickFromGallery();
    }

    /**
     * 启动打赏校验图片
     */
    private void showGiftCheckChooser() {
        // Same compression and album-only sheet as the gift chooser, but takeSuccess reports
        // properties instead of uploading.
        imageChooseType = ImageChooseType.GIFT_CHECK;
        CompressConfig config = new CompressConfig.Builder()
                .enableQualityCompress(true)
                .enablePixelCompress(false)
                .setMaxSize(2 * 1024 * 1024).create();
        getTakePhotoImpl().onEnableCompress(config, true);
        ActionSheetItem localAlbumItem = new ActionSheetItem(getString(R.string.local_album), () -> pickGiftCheckImage());
        List<ActionSheetItem> list = new ArrayList<>();
        list.add(localAlbumItem);
        getOrCreateDialogManager().showActionSheet(list, getString(R.string.cancel), false);
    }

    /**
     * 选择打赏校验图片
     */
    private void pickGiftCheckImage() {
        getTakePhotoImpl().onPickFromGallery();
    }

    /**
     * SSL证书校验失败弹窗
     */
    private void showSslErrorDialog(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled before the dialog is built, so the page never continues past an
        // SSL error. The dialog only informs and is shown only if checkActivityValid passes.
        handler.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebViewActivity.this);
        builder.setMessage(R.string.notification_error_ssl_cert_invalid);
        builder.setNegativeButton(view.getContext().getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        final Dialog dialog = builder.create();
        if (BaseWebViewActivity.this.checkActivityValid()) {
            dialog.show();
        }
    }

    static void handleSslError(BaseWebViewActivity activity, WebView view, SslErrorHandler handler, SslError error) {
        activity.showSslErrorDialog(view, handler, error);
    }

    private void registerAudioPicker() {
        // The callback routes each picker result to onAudioPickResult.
        audioPickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
                onAudioPickResult(result));
    }

    private void onAudioPickResult(ActivityResult result) {
        // Only RESULT_OK with a data URI goes on. The file is copied via Url2file, the page
        // receives its path, MIME type and size, and the progress dialog stays open until a
        // dismiss or upload callback closes it.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data.getData() != null) {
                File file = Url2file.INSTANCE.copyFileWithUri(data.getData(), this);
                String typeName = FileUploadValidator.INSTANCE.extractMimeType(file);
                jsBridge.sendAudioProperty(file.getAbsolutePath(), typeName, file.length());
                getDialogManager().showProgressDialog();
            }
        }
    }

    private void checkAudioPermissionAndPick() {
        String permission;
        // Android 13 (TIRAMISU, API 33) and later need READ_MEDIA_AUDIO; earlier versions need
        // READ_EXTERNAL_STORAGE. The picker opens only through checkPermission's callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_AUDIO;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        checkPermission(() -> {
                    launchAudioPicker();
                },
                R.string.tip_permission_storage, permission);
    }

    private void checkCameraPermissionAndCapture() {
        checkPermission(
                () -> {
                    capturePhoto();
                },
                R.string.ask_camera,
                Manifest.permission.CAMERA);
    }

    private void launchAudioPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        audioPickLauncher.launch(intent);
    }

    /**
     * Records which chooser started the current photo pick, and so which branch takeSuccess takes.
     */
    protected enum ImageChooseType {
        NORMAL,
        GIFT,
        GIFT_CHECK
    }
}
