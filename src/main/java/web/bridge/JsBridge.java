/*
 * Exposes app data and actions to script in a hosted WebView page, and pushes results back into
 * that page. Page script calls the methods marked with JavascriptInterface. Getters return user,
 * device, locale and room values as strings. Action methods open screens, pickers or dialogs on
 * the owning BaseWebViewActivity. Toolbar changes are posted with runOnUiThread before any view is
 * touched. Results travel back to the page through evaluateJavascript or loadUrl, which call
 * global page functions such as onHttpResponse, onImageChooserResult and
 * onNavigationBarRightItemDidClicked; the page must define these. The webView and activity fields
 * are fixed at construction and shared by every method, and position is the only field that
 * changes.
 */
package web.bridge;

import app.image.ImageLoadKt;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.MainActivity;
import com.mivafen.mobile.ui.match.QuickMatchActivity;
import com.mivafen.mobile.ui.me.user.activity.UserInvitePageActivity;
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity;
import com.mivafen.mobile.ui.web.activity.BaseWebViewActivity;
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity;
import com.mivafen.mobile.utils.NavigationHelper;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.jni.JniUtils;
import com.qualerix.library_utils.log.LogUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.erban.libcommon.utils.DeviceIdHelper;
import com.pelridor.erban.libcommon.utils.DensityUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.JsResponseInfo;
import com.pelridor.xchat_core.ext.res.ResExtKt;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.avd.SimulatorCheckUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.Json;
import com.pelridor.xchat_framework.util.util.SignUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.UIUtils;
import com.pelridor.xchat_framework.util.util.VersionUtil;
import com.pelridor.xchat_framework.util.util.json.JsonParser;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.roomdialog.ShareSheetDialog;
import language.AppLanguage;

public class JsBridge {
    /**
     * Log tag used by several bridge methods below.
     */
    private static final String TAG = "n";

    private final WebView webView;
    private final BaseWebViewActivity activity;

    /**
     * Set by the host through setPosition and read by page script through getPosition as a decimal
     * string; it stays 0 until set.
     */
    private int position;

    public JsBridge(WebView webView, BaseWebViewActivity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * return appVersion
     */
    @JavascriptInterface
    public String getAppVersion() {
        // String.valueOf keeps the result a String; if getLocalName returns a null reference, the
        // page receives the text "null".
        return String.valueOf(VersionUtil.getLocalName(BasicConfig.INSTANCE.getAppContext()));
    }

    /**
     * return deviceId
     */
    @JavascriptInterface
    public String getDeviceId() {
        // If the id lookup throws IOException, the failure is only logged and the page receives
        // null.
        try {
            return DeviceIdHelper.getInstance().getDeviceId(BasicConfig.INSTANCE.getAppContext());
        } catch (IOException e) {
            LogUtil.i("getJxUuid fail");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * return userPhoneNumber
     */
    @JavascriptInterface
    public String getUserPhoneNumber() {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // The phone is returned only when it is non-empty and differs from getErbanNo() written as
        // text; for example, phone "10086" with getErbanNo() 10086 yields "". No cached user also
        // yields "".
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone()) && !userInfo.getPhone().equals(String.valueOf(userInfo.getErbanNo()))) {
            return userInfo.getPhone();
        }
        return "";
    }

    /**
     * return language
     */
    @JavascriptInterface
    public String getLanguage() {
        return AppLanguage.instance.getLanguageCode();
    }

    /**
     * return area
     */
    @JavascriptInterface
    public String getArea() {
        return AppLanguage.instance.getArea();
    }

    /**
     * return userId
     */
    @JavascriptInterface
    public String getUid() {
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * return ticket
     */
    @JavascriptInterface
    public String getTicket() {
        return CoreManager.getCore(IAuthCore.class).getTicket();
    }

    /**
     * return position
     */
    @JavascriptInterface
    public String getPosition() {
        // Returns whatever setPosition last stored, or "0" if it was never called.
        return String.valueOf(position);
    }

    /**
     * 关闭
     */
    @JavascriptInterface
    public void closeWin() {
        // Finishing the host activity also ends this page.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 提升房间底部背包奖励引导
     */
    @JavascriptInterface
    public void upgradeRewardEvent(int actionType) {
        LogUtil.i(TAG, "upgradeRewardEvent：actionType" + actionType);
        // The room shortcut applies only when a current room exists, the room is not minimized and
        // a webView is attached. The event then goes to WebJsBridge.dispatchRoomEvent and this
        // page closes. Otherwise navigateByActionType opens the target screens directly.
        boolean autoAction = AvRoomDataManager.get() != null && AvRoomDataManager.get().getCurrentRoomInfo() != null
                && !AvRoomDataManager.get().isMinimize() && webView != null;
        if (autoAction) {
            WebJsBridge.dispatchRoomEvent(actionType, webView.getContext());
            if (activity != null) {
                activity.finish();
            }
        } else {
            navigateByActionType(actionType);
        }
    }

    /**
     * 提升房间底部背包奖励引导操作
     */
    private void navigateByActionType(int actionType) {
        // Only action types 2, 3, 4 and 5 do anything, and any other value is ignored. Types 5 and
        // 4 both open the current user's own room with the same arguments, except that the last
        // argument is 0 for type 5 and 10000 for type 4.
        switch (actionType) {
            case 5:
                com.mivafen.mobile.room.avroom.other.RoomEntryHelper.openRoomExtended(activity, CoreManager.getCore(IAuthCore.class).getCurrentUid(), 3, "", 0, false, 0);
                break;
            case 4:
                com.mivafen.mobile.room.avroom.other.RoomEntryHelper.openRoomExtended(
                        activity,
                        CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                        3,
                        "",
                        0,
                        false,
                        10000
                );
                break;
            case 2:
                // Type 2 returns to MainActivity with the DISPLAY_ROOM_AUDIO extra set to 1.
                Intent intent = new Intent(activity.getBaseContext(), MainActivity.class);
                intent.putExtra("DISPLAY_ROOM_AUDIO", 1);
                activity.startActivity(intent);
                break;
            case 3:
                UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                String message = null;
                // Type 3 lets a male cached user straight through to auto quick matching. A user
                // who is not male, or no cached user at all, must pass isLiveAllowed, or else a
                // toast explains the block.
                if ((userInfo == null || !userInfo.isMan()) && !isLiveAllowed()
                ) {
                    // The toast text depends on avatar state: state 1, or no cached user, asks for
                    // face verification, and any other state asks for an avatar upload.
                    if (userInfo == null || userInfo.getUserAvatarState() == 1) {
                        message = ResExtKt.getString(R.string.only_live_after_face_verify);
                    } else {
                        message = ResExtKt.getString(R.string.please_upload_avatar_to_live);
                    }
                    ToastUtils.showToast(activity.getBaseContext(), message);
                } else {
                    Intent quickMatchIntent = new Intent(activity, QuickMatchActivity.class);
                    quickMatchIntent.putExtra("KEY_AUTO_MATCHING", true);
                    activity.startActivity(quickMatchIntent);
                }
                break;
        }
    }

    /**
     * 用户是否能开启直播
     */
    public static boolean isLiveAllowed() {
        // Reads getCurrentUserInfo, while navigateByActionType reads getCacheLoginUserInfo, so the
        // two checks may see different user objects.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCurrentUserInfo();
        if (userInfo == null) return false;
        boolean ignoreCheckOpenLive = userInfo.isIgnoreCheckOpenLive();
        // Without the ignore flag, live is allowed only when avatar state is 1 and withdraw status
        // is 2; for example, states 1 and 0 give false. With the flag set, the result is always
        // true.
        if (!ignoreCheckOpenLive) {
            return userInfo.getUserAvatarState() == 1 && userInfo.getWithdrawStatus() == 2;
        } else {
            return true;
        }
    }

    /**
     * 打开个人主页
     *
     * @param uidStr
     */
    @JavascriptInterface
    public void openPersonPage(String uidStr) {
        LogUtil.i(TAG, "openPersonPage：" + uidStr);
        // Empty ids are ignored. Non-numeric ids such as "12a" throw NumberFormatException, which
        // is caught and printed, so nothing opens.
        if (!TextUtils.isEmpty(uidStr)) {
            try {
                long uid = Long.parseLong(uidStr);
                NavigationHelper.openUserInfo(activity, uid);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开房间
     *
     * @param
     */
    @JavascriptInterface
    public void openRoom(String uidStr) {
        LogUtil.i(TAG, "openRoom：" + uidStr);
        if (!TextUtils.isEmpty(uidStr)) {
            try {
                // Same parsing rules as openPersonPage; the parsed uid is passed to joinRoom along
                // with the fixed argument 6.
                long uid = Long.parseLong(uidStr);
                com.mivafen.mobile.room.avroom.other.RoomEntryHelper.joinRoom(activity, uid, 6);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开直播支付页面
     */
    @JavascriptInterface
    public void openChargePage() {
        // This no-argument overload always opens the wallet when an activity is present. The
        // String overload below can go straight to a product purchase.
        if (activity == null) return;
        WalletActivity.start(activity);
    }

    /**
     * 打开直播支付页面
     * <p>
     * {"productId":"...","arouse":false}
     */
    @JavascriptInterface
    public void openChargePage(String data) {
        // Expects a JSON string like the one in the doc comment; a missing activity or empty data
        // is only logged.
        if (activity == null || TextUtils.isEmpty(data)) {
            LogUtil.d(TAG, "openChargePage >> data error : " + String.valueOf(data));
            return;
        }

        try {
            Json json = Json.parse(data);

            String productId = json.str("productId");
            boolean needArouse = json.boo("arouse");
            // A direct product purchase happens only when arouse is true and productId is
            // non-empty. Any other case, for example arouse true with an empty productId, opens
            // the wallet through startClearTop.
            if (needArouse && StringUtils.isNotEmpty(productId)) {
                activity.startChargeWithProduct(productId);
            } else {
                LogUtil.d(TAG, "openChargePage startFromWeb");

                WalletActivity.startClearTop(activity);
            }
        } catch (Exception e) {
            // Malformed JSON or a failed start is caught here and only printed, so the page gets
            // no error signal.
            e.printStackTrace();
        }
    }

    /**
     * 跳转主页
     */
    @JavascriptInterface
    public void skipToHome() {
        // Opens MainActivity at page index 0.
        MainActivity.launchAtPage(activity, 0);
    }

    /**
     * 跳转到修改个人资料
     */
    @JavascriptInterface
    public void skipToEditPersonalInfo() {
        NavigationHelper.openUserInfoModify(activity, CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * 跳转到设置页面
     */
    @JavascriptInterface
    public void skipToSetting() {
        NavigationHelper.openSetting(activity);
    }

    /**
     * 跳转到引导注册页面
     */
    @JavascriptInterface
    public void skipToGuideRegister() {
        UserInvitePageActivity.launch(activity);
    }

    /**
     * Expects {"color": "..."}. JavascriptInterface methods run on a WebView background thread, so
     * the toolbar change is posted to the UI thread. Pages hosted outside CommonWebViewActivity,
     * or without a toolbar, are ignored.
     */
    @JavascriptInterface
    public void setupNavigationBarBackgroundColor(String param) {
        try {
            JSONObject json = new JSONObject(param);
            String color = json.getString("color");
            if (activity instanceof CommonWebViewActivity && activity.getToolBar() != null) {
                activity.runOnUiThread(() -> setNavBarColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects {"style": n}; getInt throws if the key is missing or not numeric, and the exception
     * is caught below.
     */
    @JavascriptInterface
    public void setupNavigationBarItemStyle(String param) {
        try {
            JSONObject json = new JSONObject(param);
            int itemStyle = json.getInt("style");
            if (activity instanceof CommonWebViewActivity && activity.getToolBar() != null) {
                activity.runOnUiThread(() -> setNavBarItemStyle(itemStyle));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNavBarColor(String color) {
        try {
            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name. Any
            // other text throws IllegalArgumentException, which is caught, and the toolbar keeps
            // its color.
            int bgColor = Color.parseColor(color);
            activity.getToolBar().setBackgroundColor(bgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNavBarItemStyle(int itemStyle) {
        AppToolBar toolBar = activity.getToolBar();
        // Style 2 selects a black back arrow and black title. Every other value, including 0,
        // selects white.
        if (itemStyle == 2) {
            toolBar.setLeftImgRes(R.drawable.arrow_left_black);
            toolBar.setTitleColor(ContextCompat.getColor(activity, R.color.black));
        } else {
            toolBar.setLeftImgRes(R.drawable.arrow_left_white);
            toolBar.setTitleColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    @JavascriptInterface
    public void setupNavigationBarRightItem(String config) {
        // Checks that the activity is not finishing before posting; showRightItem checks again
        // because the activity may finish before the posted task runs.
        if (activity instanceof CommonWebViewActivity &&
                !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(() -> showRightItem(config));
        }
    }

    private void showRightItem(String config) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getToolBar() == null)
            return;
        if (StringUtils.isEmpty(config)) return;

        // The config must look like {"data": {"imageUrl": "..."}}. A missing data object, a
        // missing key or an empty URL leaves the toolbar unchanged.
        Json json = Json.parse(config).json("data");
        if (json == null || !json.has("imageUrl")) return;

        String itemIcon = json.str("imageUrl");
        if (StringUtils.isEmpty(itemIcon)) return;
        ImageView ivRight = activity.getToolBar().getIvRight();
        // The cast requires the right icon's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRight.getLayoutParams();
        // Makes the icon a 35dp square, converted to pixels for the current screen density.
        layoutParams.height = layoutParams.width = DensityUtils.dpToPx(activity, 35f);
        ivRight.setLayoutParams(layoutParams);
        ivRight.setVisibility(View.VISIBLE);
        // Tapping the icon runs onNavigationBarRightItemDidClicked in the page, so the page must
        // define that function before setting the item.
        ivRight.setOnClickListener(this::onRightItemClicked);
        ImageLoadKt.loadUrlDefault(ivRight, itemIcon);
    }

    private void onRightItemClicked(View v) {
        if (webView != null) {
            // A javascript: URL runs the function in the current page without navigating away.
            webView.loadUrl("javascript:onNavigationBarRightItemDidClicked()");
        }
    }

    @JavascriptInterface
    public void showShareButton(boolean enable) {
        if (activity instanceof CommonWebViewActivity &&
                activity.getToolBar() != null) {
            // Visibility is changed on the UI thread, and only for CommonWebViewActivity hosts
            // that have a toolbar.
            activity.runOnUiThread(() -> setShareVisible(enable));
        }
    }

    private void setShareVisible(boolean show) {
        if (activity != null && activity.getToolBar() != null) {
            // Hiding uses GONE, so the button takes up no toolbar space.
            activity.getToolBar().setRightImageBtnVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param url          path appended to the web base url
     * @param requestType  1:post, 0:get
     * @param mapParameter {"jt" : "tag"}
     */
    @JavascriptInterface
    public void httpRequest(int requestType, String url, String mapParameter, String commonMap) {
        ArrayMap<String, String> bodyParams;
        ArrayMap<String, String> paramsMap;
        try {
            // Both JSON strings become string maps. Any parse failure is reported to the page as
            // an error response through webView.post, because WebView calls must run on the UI
            // thread and this method runs on the bridge thread.
            Map<String, Object> bodyMap = JsonParser.toMap(mapParameter);
            bodyParams = toArrayMap(bodyMap);

            Map<String, Object> commonParamMap = JsonParser.toMap(commonMap);
            paramsMap = toArrayMap(commonParamMap);
        } catch (Exception e) {
            e.printStackTrace();
            webView.post(() -> sendHttpResponse(url, true, "", e.getMessage()));
            return;
        }

        // Default common parameters are merged in first. uid and ticket are then put after them,
        // so they replace any same keys sent by the page.
        paramsMap = CommonParamUtil.getDefaultParam(paramsMap);
        paramsMap.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        paramsMap.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        // The page sends only a path, which is appended to JAVA_WEB_URL; for example, "user/get"
        // becomes JAVA_WEB_URL followed by "user/get". The response echoes the unmodified path as
        // urlController so the page can match it to its request.
        String urlStr = UriProvider.JAVA_WEB_URL.concat(url);
        // 发送Post请求
        if (requestType == 1) {
            OkHttpManager.getInstance().doPostRequest(
                    urlStr, bodyParams, paramsMap, new ResponseCallback<String>() {
                        @Override
                        public void onResponse(String response) {
                            sendHttpResponse(url, false, response, "");
                        }

                        @Override
                        public void onError(Exception e) {
                            sendHttpResponse(url, true, "", e.getMessage());
                        }
                    });
        }
        // 发送Get请求
        else {
            // Success and failure both reach the page through sendHttpResponse, with the same
            // path, so each request gets exactly one onHttpResponse call.
            OkHttpManager.getInstance().getRequest(
                    urlStr, bodyParams, paramsMap, new ResponseCallback<String>() {
                        @Override
                        public void onResponse(String response) {
                            sendHttpResponse(url, false, response, "");
                        }

                        @Override
                        public void onError(Exception e) {
                            sendHttpResponse(url, true, "", e.getMessage());
                        }
                    });
        }
    }

    /**
     * Serializes the result into a JsResponseInfo JSON object and passes it as the argument of the
     * page's global onHttpResponse. The JavaScript return value is ignored.
     */
    public void sendHttpResponse(String urlController, boolean isRequestError, String bodyString, String errorMsg) {
        JsResponseInfo info = new JsResponseInfo();
        info.setUrlController(urlController);
        info.setRequestError(isRequestError);
        info.setBodyString(bodyString);
        info.setErrorMsg(errorMsg);

        String jsonStr = JsonParser.toJson(info);
        webView.evaluateJavascript("onHttpResponse(" + jsonStr + ")", value -> {
        });
    }

    /**
     * A null map yields an empty map. Each value is stored as its toString text, so a nested JSON
     * object arrives as one string.
     */
    private ArrayMap<String, String> toArrayMap(Map<String, Object> map) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        if (map != null) {
            Set<Map.Entry<String, Object>> entrySet = map.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                arrayMap.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return arrayMap;
    }

    /**
     * 是否审核版本.
     *
     * @return 审核版本为true
     */
    @JavascriptInterface
    public boolean isAuditedVersion() {
        // Lets the page know whether the build is in the audited state, as decided by the gift
        // core.
        return CoreManager.getCore(IGiftCore.class).checkAuditedVersion();
    }

    @JavascriptInterface
    public String getCommonParams() {
        // Returns the default parameter map as the text of its toString, not as JSON.
        return CommonParamUtil.getDefaultParam().toString();
    }

    /**
     * 打开房间页面
     */
    @JavascriptInterface
    public void skipRoomFrame(String data) {
        try {
            // Empty data, or an activity that UIUtils reports as invalid, does nothing.
            if (!StringUtils.isEmpty(data) && UIUtils.checkActivityValid(activity)) {
                Json json = Json.parse(data);
                long roomUid = json.num_l("roomUid");
                int roomType = json.num("roomType");
                int gameType = json.num("gameType");
                String avatar = json.str("avatar");

                // A roomUid or roomType of -1 stops the call. gameType and avatar are passed on
                // without checks.
                if (roomUid == -1 || roomType == -1) return;
                com.mivafen.mobile.room.avroom.other.RoomEntryHelper.joinRoomWithViewType(activity, roomUid, roomType, avatar, gameType);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开分享界面
     */
    @JavascriptInterface
    public void openSharePage() {
        // The share sheet opens only in CommonWebViewActivity, which also becomes the listener
        // that receives the chosen share target.
        if (activity instanceof CommonWebViewActivity) {
            ShareSheetDialog dialog = new ShareSheetDialog(activity);
            dialog.setShareListener((CommonWebViewActivity) activity);
            dialog.show();
        }
    }

    /**
     * 请求选择一个图片
     */
    @JavascriptInterface
    public void requestImageChooser() {
        // The chosen file path later returns to the page through sendImageChooserResult, called by
        // the activity.
        if (activity != null) {
            activity.openImagePicker();
        }
    }

    /**
     * 请求选择一个音频
     */
    @JavascriptInterface
    public void requestAudioChooser() {
        if (activity != null) {
            // The chosen file path later returns to the page through sendAudioChooserResult.
            activity.openAudioPicker();
        }
    }

    @JavascriptInterface
    public void requestImageChooserFromAlbum() {
        if (activity != null) {
            activity.openGiftPicker();
        }
    }

    /**
     * H5礼物通知检测结果回调
     */

    @JavascriptInterface
    public void onGiftImageCheckSuccess(String filePath) {
        // The page calls this after it accepts a gift image, and the activity uploads the given
        // path; onGiftImageCheckFail only hides the progress indicator.
        if (activity != null) {
            activity.uploadFilePath(filePath);
        }
    }

    @JavascriptInterface
    public void onGiftImageCheckFail() {
        if (activity != null) {
            activity.hideProgressOnUi();
        }
    }

    /**
     * H5普通音频通知检测结果回调
     */
    @JavascriptInterface
    public void onAudioCheckSuccess(String filePath) {
        // Audio counterpart of the gift check. Success uploads the path, and failure dismisses the
        // progress dialog.
        if (activity != null) {
            activity.uploadAudioPath(filePath);
        }
    }

    @JavascriptInterface
    public void onAudioCheckFail() {
        if (activity != null) {
            activity.dismissProgressOnUi();
        }
    }

    @JavascriptInterface
    public void requestImageChooserFromAlbumForGiftCheck() {
        if (activity != null) {
            // Opens the picker used for the gift check; its result is reported back through
            // sendGiftImageProperty, and then the page answers through the check callbacks above.
            activity.openGiftCheckPicker();
        }
    }

    /**
     * 发送图片的本地路径给JS
     *
     * @param filePath 本地路径
     */
    public void sendImageChooserResult(String filePath) {
        // The path is placed inside single quotes as a JavaScript string literal for
        // onImageChooserResult.
        webView.evaluateJavascript("onImageChooserResult('" + filePath + "')", value -> {
        });
    }

    public void sendAudioProperty(String path, String duration, Long size) {
        // Locale.US keeps the %d numbers in ASCII digits whatever the device locale is. Path and
        // duration are quoted strings, and size is a bare number.
        String js = String.format(Locale.US, "onAudioPropertyCallback('%s', '%s', %d)", path, duration, size);
        webView.evaluateJavascript(js, value -> {
        });
    }

    public void sendGiftImageProperty(String path, String format, int width, int height, Long size) {
        // Width, height and size are bare numbers, and path and format are quoted strings, in the
        // argument order the page callback expects.
        String js = String.format(Locale.US, "onGiftImagePropertyCallback('%s', '%s', %d, %d, %d)",
                path, format, width, height, size);
        webView.evaluateJavascript(js, value -> {
        });
    }

    public void sendAudioChooserResult(String filePath) {
        webView.evaluateJavascript("onAudioChooserResult('" + filePath + "')", value -> {
        });
    }

    /**
     * 校验SignKey
     *
     * @param signKey 服务端返回signKey
     */
    @JavascriptInterface
    public String encryptSignKey(String signKey) {
        // An empty or null key returns "" without signing.
        if (StringUtils.isEmpty(signKey)) {
            return "";
        }
        String encStr = "";
        try {
            // The key is joined with the value from JniUtils.getDk for the app context, and the
            // joined string is signed with SignUtils.getSign. Any exception leaves the result "".
            encStr = SignUtils.getSign(signKey.concat(JniUtils.getDk(BasicConfig.INSTANCE.getAppContext())));
            LogUtil.d("encryptSignKey : " + encStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encStr;
    }

    @JavascriptInterface
    public String extractResponse(String url) {
        String requestResultData = null;
        try {
            // Any exception is printed, and the page receives null.
            requestResultData = JniUtils.a(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestResultData;
    }

    @JavascriptInterface
    public String buildRequest(String originalData) {
        String requestParam = null;
        try {
            // As with extractResponse, a failure returns null to the page; a successful result is
            // also logged.
            requestParam = JniUtils.b(activity, originalData);
            LogUtil.e("buildRequest:" + requestParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestParam;
    }

    @JavascriptInterface
    public String getRoomId() {
        String roomId = "";
        // Returns the current room id as text, or "" when there is no room info.
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo != null) {
            roomId = String.valueOf(roomInfo.getRoomId());
        }
        return roomId;
    }

    @JavascriptInterface
    public String getDeviceIsSimulator() {
        String isSimulator = "0";
        // Reports "1" when the simulator check returns a non-empty environment description, and
        // "0" otherwise.
        if (StringUtils.isNotEmpty(SimulatorCheckUtil.getCurrSimulatorEnv())) {
            isSimulator = "1";
        }
        return isSimulator;
    }

    public void notifyWebViewWillAppear() {
        // Called by the host when the page becomes visible; the page must define a global
        // onWebViewWillAppear.
        webView.evaluateJavascript("onWebViewWillAppear()", s -> {
        });
    }
}
