package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.actions.ImageAction;
import com.netease.nim.uikit.session.actions.VideoCallAction;
import com.netease.nim.uikit.session.activity.PersonalChatActivity;
import com.netease.nim.uikit.session.activity.PersonalChatDelegate;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;

/**
 * Entry of the chat UI: opens sessions, holds the registered message view holders, the delegate of
 * the chat screen in front and the source of chat partners' profiles.
 */
public final class NimUIKit {

    /** Receives the user actions of the chat screen shown last (activity or in-room fragment). */
    public static PersonalChatDelegate _delegate;

    private static String account;
    private static SessionCustomization p2pCustomization;
    private static CheckUserBlacklistListener checkUserBlacklistListener;
    private static final UserInfoProvider userInfoProvider = new DefaultUserInfoProvider();

    private NimUIKit() {
    }

    public static PersonalChatDelegate get_delegate() {
        return _delegate;
    }

    public static void set_delegate(PersonalChatDelegate delegate) {
        _delegate = delegate;
    }

    public static PersonalChatDelegate getPersonalChatDelegate() {
        return _delegate;
    }

    /** The logged-in IM account. */
    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void startP2PSession(Context context, String account) {
        PersonalChatActivity.start(context, account, p2pCustomization, null);
    }

    /** Team chats are opened in the same chat screen as one-to-one chats. */
    public static void startTeamSession(Context context, String tid) {
        PersonalChatActivity.start(context, tid, null, null);
    }

    /** Opens the chat from the couple page: the screen shows the gift panel at once. */
    public static void startTeamSessionFroCp(Context context, String account, IMMessage anchor) {
        PersonalChatActivity.start(context, account, p2pCustomization, anchor, PersonalChatActivity.Companion.getCP_TYPE());
    }

    /** The one-to-one chat offers the picture and video call actions and the sticker panel. */
    public static void initP2PSessionCustomization() {
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>(2);
        actions.add(new ImageAction());
        actions.add(new VideoCallAction());
        customization.actions = actions;
        customization.withSticker = true;
        p2pCustomization = customization;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(attach, viewHolder);
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /** The message list in front: it sends the texts and opens the pictures that passed the checks. */
    public static CheckUserBlacklistListener getCheckUserBlacklistListener() {
        return checkUserBlacklistListener;
    }

    public static void setCheckUserBlacklistListener(CheckUserBlacklistListener listener) {
        checkUserBlacklistListener = listener;
    }

    /** Result of the checks made before a message goes out. */
    public interface CheckUserBlacklistListener {
        /** The text may be sent. */
        void onTxtOperationResult(String text);

        /** A picture may be sent: the picker opens. */
        void onImageOperationResult(int type);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String account);
    }

    /**
     * The NIM profile, else the app's cached user (asked from the server when missing), else null.
     */
    private static final class DefaultUserInfoProvider implements UserInfoProvider {
        @Override
        public UserInfo getUserInfo(String account) {
            if (account == null || account.isEmpty()) {
                return null;
            }
            UserInfo nimUser = NIMClient.getService(UserService.class).getUserInfo(account);
            if (nimUser != null) {
                return nimUser;
            }
            long uid;
            try {
                uid = Long.parseLong(account);
            } catch (NumberFormatException e) {
                return null;
            }
            IUserCore userCore = CoreManager.getCore(IUserCore.class);
            final com.pelridor.xchat_core.user.bean.UserInfo user =
                    userCore == null ? null : userCore.getCacheUserInfoByUid(uid, true);
            if (user == null) {
                return null;
            }
            return new UserInfo() {
                @Override
                public String getAccount() {
                    return account;
                }

                @Override
                public String getName() {
                    return user.getNick();
                }

                @Override
                public String getAvatar() {
                    return user.getAvatar();
                }
            };
        }
    }
}
