/*
 * Exposes methods to the JavaScript of a page shown in a WebViewStatusDialog. Getters return
 * device, locale, room and login data as strings, and actions show or hide the dialog's loading
 * state, close it, or open the wallet, web, gift and quick-match screens. The dialog and its
 * activity are captured once at construction, and each action that uses them checks them first.
 * Reward actions from the page go through the static dispatchRoomEvent, which either pushes a room
 * event onto the chat-room event stream or, for one action, checks whether the user may go live.
 */
package web.bridge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.fragment.BaseStatusDialogFragment;
import com.mivafen.mobile.ui.match.QuickMatchActivity;
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity;
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity;
import com.mivafen.mobile.ui.web.dialog.WebViewStatusDialog;
import com.qualerix.library_utils.log.LogUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.pelridor.erban.libcommon.utils.DeviceIdHelper;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.ext.res.ResExtKt;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.ThreadUtil;
import com.pelridor.xchat_framework.util.util.UIUtils;
import com.pelridor.xchat_framework.util.util.VersionUtil;

import language.AppLanguage;

import java.io.IOException;

public class WebJsBridge {

    public static int REASON_NORMAL = 2;
    public static int REASON_BLOCKED = 4;
    public static int REASON_LIMIT = 5;

    /**
     * Held as the base status-dialog type; only its loading, status and dismiss methods and its
     * context are used here.
     */
    private final BaseStatusDialogFragment dialog;
    private final FragmentActivity activity;
    private int position;

    public WebJsBridge(WebViewStatusDialog dialog) {
        this.dialog = dialog;
        // Read only once: if the dialog is not attached yet, getActivity() returns null, and every
        // activity-based action below then does nothing for as long as this bridge lives.
        this.activity = dialog.getActivity();
    }

    @JavascriptInterface
    public String canClose() {
        return "0";
    }

    @JavascriptInterface
    public void closeLoadingView() {
        // The isAdded() check makes a call from the page that comes after the dialog was removed
        // do nothing.
        if (dialog != null && dialog.isAdded()) {
            dialog.hideStatus();
        }
    }

    @JavascriptInterface
    public void closeWin() {
        if (dialog != null && dialog.isAdded()) {
            // Allowing state loss lets the page close the dialog even after the activity has saved
            // its state, where a plain dismiss() would throw.
            dialog.dismissAllowingStateLoss();
        }
    }

    @JavascriptInterface
    public String getAppVersion() {
        return String.valueOf(VersionUtil.getLocalName(BasicConfig.INSTANCE.getAppContext()));
    }

    @JavascriptInterface
    public String getArea() {
        return AppLanguage.INSTANCE.getArea();
    }

    @JavascriptInterface
    public String getDeviceId() {
        try {
            // The page receives null when the helper throws IOException; the failure is only
            // logged.
            return DeviceIdHelper.getInstance().getDeviceId(BasicConfig.INSTANCE.getAppContext());
        } catch (IOException e) {
            LogUtil.i("getJxUuid fail");
            e.printStackTrace();
        }
        return null;
    }

    @JavascriptInterface
    public String getDeviceIsSimulator() {
        return "1";
    }

    @JavascriptInterface
    public String getLanguage() {
        return AppLanguage.INSTANCE.getLanguage();
    }

    @JavascriptInterface
    public String getPosition() {
        return String.valueOf(this.position);
    }

    @JavascriptInterface
    public String getRoomId() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        // An empty string, not null, tells the page there is no current room.
        return roomInfo != null ? String.valueOf(roomInfo.getRoomId()) : "";
    }

    @JavascriptInterface
    public String getTicket() {
        return CoreManager.getCore(IAuthCore.class).getTicket();
    }

    @JavascriptInterface
    public String getUid() {
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @JavascriptInterface
    public String getUserPhoneNumber() {
        String phone = "";
        UserInfo cacheLoginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // The phone is withheld when it equals the account's erbanNo in text form: phone "5551234"
        // with erbanNo 5551234 returns "", while phone "5559999" with the same erbanNo is
        // returned.
        if (cacheLoginUserInfo != null && !TextUtils.isEmpty(cacheLoginUserInfo.getPhone()) &&
                !cacheLoginUserInfo.getPhone().equals(String.valueOf(cacheLoginUserInfo.getErbanNo()))) {
            phone = cacheLoginUserInfo.getPhone();
        }
        return phone;
    }

    @JavascriptInterface
    public boolean isAuditedVersion() {
        return CoreManager.getCore(IGiftCore.class).checkAuditedVersion();
    }

    @JavascriptInterface
    public void openChargePage() {
        if (activity != null) {
            WalletActivity.start(activity);
        }
    }

    @JavascriptInterface
    public void showFullScreenWebView(String url) {
        // Besides a null activity, this also refuses an empty url or an activity that UIUtils
        // reports invalid, so a late call after the screen closes starts nothing.
        if (activity == null || !UIUtils.checkActivityValid(activity) || StringUtils.isEmpty(url)) {
            return;
        }
        CommonWebViewActivity.start(activity, url);
    }

    @JavascriptInterface
    public void showGiftDialog() {
        if (activity != null && UIUtils.checkActivityValid(activity)) {
            // Clients are notified from the main thread, since JavascriptInterface methods are
            // invoked on the WebView's bridge thread rather than the UI thread.
            activity.runOnUiThread(() -> CoreManager.notifyClients(IRoomCoreClient.class, "onShowGiftSelector"));
        }
    }

    @JavascriptInterface
    public void showLoadingView() {
        if (dialog != null && dialog.isAdded()) {
            dialog.showLoading();
        }
    }

    @JavascriptInterface
    public void upgradeRewardEvent(int actionType) {
        LogUtil.i("upgradeRewardEvent", "upgradeRewardEvent：actionType" + actionType);
        // The dialog's context is read at call time and passed on; only the quick-match path uses
        // it.
        dispatchRoomEvent(actionType, dialog.getContext());
    }

    public static void dispatchRoomEvent(int actionType, final Context context) {
        // For actions 2, 4 and 5, event 143 is posted with the REASON_ field of the same value as
        // its reason number. Action 3 starts the quick-match check, and any other value is
        // ignored.
        switch (actionType) {
            case 2:
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(143).setReason_no(REASON_NORMAL));
                break;
            case 4:
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(143).setReason_no(REASON_BLOCKED));
                break;
            case 5:
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(143).setReason_no(REASON_LIMIT));
                break;
            case 3:
                // The cached-user lookup and everything after it run on the thread ThreadUtil
                // supplies, not on the caller's thread.
                ThreadUtil.runInThread(() -> {
                    UserInfo cacheLoginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                    // A missing cached user counts as not male, so the decision then rests on
                    // JsBridge.isLiveAllowed() alone.
                    boolean isMan = cacheLoginUserInfo != null && cacheLoginUserInfo.isMan();
                    if (isMan || JsBridge.isLiveAllowed()) {
                        Intent intent = new Intent(context, QuickMatchActivity.class);
                        intent.putExtra("KEY_AUTO_MATCHING", true);
                        context.startActivity(intent);
                    } else {
                        String msg;
                        // An avatar state other than 1 selects the upload-avatar message, while a
                        // null user or a state of 1 selects the face-verification message.
                        if (cacheLoginUserInfo != null && cacheLoginUserInfo.getUserAvatarState() != 1) {
                            msg = ResExtKt.getString(R.string.please_upload_avatar_to_live);
                        } else {
                            msg = ResExtKt.getString(R.string.only_live_after_face_verify);
                        }
                        ToastUtils.showToast(context, msg);
                    }
                });
                break;
        }
    }
}
