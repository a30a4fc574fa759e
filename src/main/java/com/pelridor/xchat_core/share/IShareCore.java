/*
 * Sharing operations of a core: reporting a share by page id, sharing H5 pages and invitation
 * links, and sharing a room by roomUid from either a fragment or an activity.
 */
package com.pelridor.xchat_core.share;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import share.SocialShare;

public interface IShareCore extends IBaseCore {

    void reportShare(int sharePageId, SocialShare share);

    void shareH5(FragmentActivity activity, WebViewInfo webViewInfo, SocialShare share);

    void shareInvitationH5(FragmentActivity activity, SocialShare share, String title, String url);

    void shareRoom(Fragment fragment, SocialShare share, long roomUid);

    void shareRoom(Activity activity, SocialShare share, long roomUid);
}
