/*
 * Starts social shares to Facebook, WhatsApp or Line and reports completed shares to the server.
 * Each share method first attaches a SocialShare.ShareCallback. It then picks the platform by
 * comparing getPlatform() with the SocialShare tags, initializing the Facebook SDK on demand, and
 * passes text and URL to the matching SocialShare helper. On completion the callback calls
 * reportShare, which posts uid, ticket, share type and page id to the share endpoint and, on a
 * successful response, notifies IShareCoreClient listeners. Outcomes reach the UI either through
 * notifyClients with a method-name string or, for invitation shares, through toasts.
 */
package com.pelridor.xchat_core.share;

import android.app.Activity;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookSdk;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.R;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.redpacket.bean.ShareRedBagInfo;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.SingleToastUtil;

import language.AppLanguage;
import share.SocialShare;

import java.util.Map;

/**
 * <p> 分享 </p>
 */

public class ShareCoreImpl extends AbstractBaseCore implements IShareCore {
    /**
     * Registers this instance with CoreManager as a client as soon as the core is created.
     */
    public ShareCoreImpl() {
        CoreManager.addClient(this);
    }

    //type: 1=Facebook , 3=WhatsApp, 4=Line分享
    @Override
    public void reportShare(int sharePageId, SocialShare share) {
        LogUtil.i("reportShare", "1");
        // shareType stays 0 for a platform matching none of the three tags. For example,
        // whatsappTag gives 3, so the request carries shareType=3. getPlatform() is dereferenced
        // here, so it must not be null.
        int type = 0;
        if (share.getPlatform().equals(SocialShare.facebookTag)) {
            type = 1;
        } else if (share.getPlatform().equals(SocialShare.whatsappTag)) {
            type = 3;
        } else if (share.getPlatform().equals(SocialShare.lineTag)) {
            type = 4;
        }
        // Starts from the common request parameters, then adds the current uid and the login
        // ticket as token.
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("shareType", String.valueOf(type));
        params.put("sharePageId", sharePageId + "");
        params.put("token", CoreManager.getCore(IAuthCore.class).getTicket());

        OkHttpManager.getInstance().doPostRequest(UriProvider.getShareRedPacket(), params, new ResponseCallback<ServiceResult<ShareRedBagInfo>>() {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(ServiceResult<ShareRedBagInfo> response) {
                // Only a non-null, successful result notifies listeners; a failed result produces
                // no callback.
                if (null != response && response.isSuccess()) {
                    notifyClients(IShareCoreClient.class, "onShareReport");
                }
            }
        });
    }

    @Override
    public void shareH5(FragmentActivity activity, WebViewInfo webViewInfo, SocialShare share) {
        // share is dereferenced in this log before the null check on webViewInfo, so share must be
        // non-null even when webViewInfo is null.
        LogUtil.d("ShareCoreImpl", "shareH5 webViewInfo = " + webViewInfo + " " + share.getPlatform());
        if (webViewInfo == null)
            return;
        // The listener is attached before any platform share is started below.
        share.setListener(new SocialShare.ShareCallback() {
            @Override
            public void onComplete(SocialShare share) {
                // Page id 888 is used only when both the configured lottery page and the shared
                // URL contain the /mm/luckdraw path. For example, a showUrl ending in
                // /mm/luckdraw/index.html, while the lottery page also contains that path, reports
                // 888. Any other URL reports 1, and so does a null showUrl.
                if (UriProvider.getLotteryActivityPage().contains("/mm/luckdraw/index.html") && webViewInfo.getShowUrl() != null && webViewInfo.getShowUrl().contains("/mm/luckdraw/index.html")) {
                    reportShare(888, share);
                } else {
                    reportShare(1, share);
                }
                notifyClients(IShareCoreClient.class, "onShareH5", webViewInfo.getShowUrl());
            }

            @Override
            public void onCancel() {
                notifyClients(IShareCoreClient.class, "onShareH5Cancel");
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IShareCoreClient.class, "onShareH5Fail");
            }
        });


        // A platform matching none of the three tags starts no share from here.
        if (SocialShare.facebookTag.equals(share.getPlatform())) {
            // The Facebook SDK is initialized only when it is not already initialized. The
            // application id from resources is set first, so sdkInitialize runs with it.
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.setApplicationId(BasicConfig.INSTANCE.getAppContext().getString(R.string.facebook_app_id));
                FacebookSdk.sdkInitialize(BasicConfig.INSTANCE.getAppContext());
            }
            SocialShare.shareFacebookActivity(activity, webViewInfo.getTitle(), webViewInfo.getShowUrl());
        } else if (SocialShare.whatsappTag.equals(share.getPlatform())) {
            SocialShare.shareToWhatsappActivity(activity, webViewInfo.getTitle(), webViewInfo.getShowUrl());
        } else if (SocialShare.lineTag.equals(share.getPlatform())) {
            SocialShare.shareToLineActivity(activity, webViewInfo.getTitle(), webViewInfo.getShowUrl());
        }
    }


    //分享邀请链接H5页
    @Override
    public void shareInvitationH5(FragmentActivity activity,
                                  SocialShare share,
                                  String tipStr,
                                  String shareUrl
    ) {

        // Unlike shareH5, outcomes here become toasts rather than listener events. activity is
        // read inside each callback to load the toast strings.
        share.setListener(new SocialShare.ShareCallback() {
            @Override
            public void onComplete(SocialShare share) {
                // Makes the same 888-or-1 page choice as shareH5, but keyed on the /front/luckdraw
                // path. A null shareUrl reports 1.
                if (UriProvider.getLotteryActivityPage().contains("/front/luckdraw/index.html") && shareUrl != null && shareUrl.contains("/front/luckdraw/index.html")) {
                    reportShare(888, share);
                } else {
                    reportShare(1, share);
                }
                SingleToastUtil.showToast(activity.getString(R.string.common_share_success));
            }

            @Override
            public void onError(Exception e) {
                SingleToastUtil.showToast(activity.getString(R.string.common_share_failed));
                LogUtil.d("ShareCoreImpl", "shareInvitationH5 onError");
            }

            @Override
            public void onCancel() {
                SingleToastUtil.showToast(activity.getString(R.string.common_share_cancel));
                LogUtil.d("ShareCoreImpl", "shareInvitationH5 onCancel");
            }
        });

        // tipStr becomes the share text and shareUrl the link, whichever platform matches.
        if (SocialShare.facebookTag.equals(share.getPlatform())) {
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.setApplicationId(BasicConfig.INSTANCE.getAppContext().getString(R.string.facebook_app_id));
                FacebookSdk.sdkInitialize(BasicConfig.INSTANCE.getAppContext());
            }
            SocialShare.shareFacebookActivity(activity, tipStr, shareUrl);
        } else if (SocialShare.whatsappTag.equals(share.getPlatform())) {
            SocialShare.shareToWhatsappActivity(activity, tipStr, shareUrl);
        } else if (SocialShare.lineTag.equals(share.getPlatform())) {
            SocialShare.shareToLineActivity(activity, tipStr, shareUrl);
        }

    }


    //fragment分享直播间
    @Override
    public void shareRoom(Fragment fragment, SocialShare share, long roomUid) {
        // Only the cached user record is consulted. If the room owner is not cached, or share is
        // null, the method returns without sharing or notifying.
        final UserInfo info = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(roomUid);
        if (info == null || null == share) {
            return;
        }
        String shareUid = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Builds the invite link from the sharer's uid, the room owner's uid and the app language.
        // For example, current uid 1001 and roomUid 2002 give
        // /front/invite/index.html?shareUid=1001&uid=2002&lang= followed by the language code.
        String uid = String.valueOf(roomUid);
        // shareUrl带上当前语言参数
        String shareUrl =
                UriProvider.JAVA_WEB_H5_URL + "/front/invite/index.html" +
                        "?shareUid=" + shareUid +
                        "&uid=" + uid +
                        "&lang=" + AppLanguage.INSTANCE.getLanguageCode();
        LogUtil.d("ShareCoreImpl", "shareRoom url = " + shareUrl);
        Resources res = BasicConfig.INSTANCE.getAppContext().getResources();

        // The share text is a localized string with the room owner's nickname filled in.
        final String shareInfo = res.getString(R.string.invite_into_live_room, info.getNick());

        share.setListener(new SocialShare.ShareCallback() {
            @Override
            public void onComplete(SocialShare share) {
                // Room shares always report page id 1, with no lottery check.
                reportShare(1, share);
                notifyClients(IShareCoreClient.class, "onShareRoom");
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IShareCoreClient.class, "onShareRoomFail");
                LogUtil.d("Overseas", "2 shareRoomForOverseas onError");
            }

            @Override
            public void onCancel() {
                notifyClients(IShareCoreClient.class, "onShareRoomCancel");
                LogUtil.d("Overseas", "3 shareRoomForOverseas onCancel");
            }
        });

        if (SocialShare.facebookTag.equals(share.getPlatform())) {
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.setApplicationId(BasicConfig.INSTANCE.getAppContext().getString(R.string.facebook_app_id));
                FacebookSdk.sdkInitialize(BasicConfig.INSTANCE.getAppContext());
            }
            // These are the Fragment variants of the SocialShare helpers.
            SocialShare.shareFacebookFragment(fragment, shareInfo, shareUrl);
        } else if (SocialShare.whatsappTag.equals(share.getPlatform())) {
            SocialShare.shareToWhatsappFragment(fragment, shareInfo, shareUrl);
        } else if (SocialShare.lineTag.equals(share.getPlatform())) {
            SocialShare.shareToLineFragment(fragment, shareInfo, shareUrl);
        }
    }

    //activity分享直播间
    @Override
    public void shareRoom(Activity activity, SocialShare share, long roomUid) {
        // Mirrors the Fragment overload step for step: the same early return, URL, text and
        // listener events. Only the launch calls take an Activity.
        final UserInfo info = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(roomUid);
        if (info == null || null == share) {
            return;
        }
        String shareUid = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        String uid = String.valueOf(roomUid);
        // shareUrl带上当前语言参数
        String shareUrl =
                UriProvider.JAVA_WEB_H5_URL + "/front/invite/index.html" +
                        "?shareUid=" + shareUid +
                        "&uid=" + uid +
                        "&lang=" + AppLanguage.INSTANCE.getLanguageCode();
        LogUtil.d("ShareCoreImpl", "shareRoom url = " + shareUrl);
        Resources res = BasicConfig.INSTANCE.getAppContext().getResources();

        final String shareInfo = res.getString(R.string.invite_into_live_room, info.getNick());

        share.setListener(new SocialShare.ShareCallback() {
            @Override
            public void onComplete(SocialShare share) {
                reportShare(1, share);
                notifyClients(IShareCoreClient.class, "onShareRoom");
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IShareCoreClient.class, "onShareRoomFail");
                LogUtil.d("Overseas", "2 shareRoomForOverseas onError");
            }

            @Override
            public void onCancel() {
                notifyClients(IShareCoreClient.class, "onShareRoomCancel");
                LogUtil.d("Overseas", "3 shareRoomForOverseas onCancel");
            }
        });

        if (SocialShare.facebookTag.equals(share.getPlatform())) {
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.setApplicationId(BasicConfig.INSTANCE.getAppContext().getString(R.string.facebook_app_id));
                FacebookSdk.sdkInitialize(BasicConfig.INSTANCE.getAppContext());
            }
            SocialShare.shareFacebookActivity(activity, shareInfo, shareUrl);
        } else if (SocialShare.whatsappTag.equals(share.getPlatform())) {
            SocialShare.shareToWhatsappActivity(activity, shareInfo, shareUrl);
        } else if (SocialShare.lineTag.equals(share.getPlatform())) {
            SocialShare.shareToLineActivity(activity, shareInfo, shareUrl);
        }
    }
}
