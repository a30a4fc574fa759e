/*
 * Builds the ActionSheetItem entries of a room member menu (blacklists, mic control, kicking,
 * managers) and sends user reports. Each item pairs a localised label with a click lambda. Some
 * state is read when the item is built, such as the room id for blacklisting, while mic state is
 * read on click. Blacklist and kick actions first show a confirm dialog through the host
 * activity's DialogManager, then call IMNetEaseManager with BlackListCallback, BlackListConfirm or
 * ReportCallback to toast the result. All labels come from getString, which reads resources
 * through the application context.
 */
package com.mivafen.mobile.room.avroom.other;

import android.content.Context;

import com.mivafen.mobile.R;
import com.mivafen.mobile.base.activity.BaseClientActivity;
import com.mivafen.mobile.base.activity.BaseMvpActivity;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.erban.libcommon.widget.dialog.DialogManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.Map;

import actionsheet.ActionSheetItem;

public class RoomMemberActions {
    /**
     * Package-visible route to getString for the callback classes in this package.
     */
    static String getFormattedString(int resId, Object[] args) {
        return getString(resId, args);
    }

    /**
     * A removal always uses remove_black_list, so isPrivate only matters when adding.
     */
    private static ActionSheetItem buildBlackListAction(Context context, IMChatRoomMember member, boolean isPrivate, boolean isRemove) {
        String tip;
        if (isRemove) {
            tip = getString(R.string.remove_black_list);
        } else {
            tip = getString(isPrivate ? R.string.add_to_black_list : R.string.add_to_room_black_list);
        }
        // This is read when the item is built, not on click, so room info must already be loaded.
        // A null room info throws here before any menu is shown.
        long roomUid = AvRoomDataManager.get().getRoomInfo().getRoomId();
        String userId = member != null ? member.getAccount() : null;

        return new ActionSheetItem(tip,
                () -> {
                    // A null member still gets a menu entry; clicking it only logs.
                    if (member != null) {
                        // The cast requires the context to be a BaseMvpActivity; any other Context
                        // fails with ClassCastException on click.
                        DialogManager dialogManager = ((BaseMvpActivity) context).getOrCreateDialogManager();
                        // The add flag passed on is !isRemove, so the same call adds (true) or
                        // removes (false). BlackListCallback receives the label for its error
                        // toast and isRemove to pick its success text.
                        dialogManager.showConfirmDialog(getString(R.string.add_to_black_list_tip),
                                true,
                                () -> IMNetEaseManager.get()
                                        .addRoomBlackList(String.valueOf(roomUid), userId, !isRemove, true,
                                                new BlackListCallback(tip, isRemove)));

                    } else {
                        LogUtil.d("incomingChatObserver", "无用户信息");
                    }
                }
        );
    }

    /**
     * Public entry point that forwards unchanged to buildBlackListAction.
     */
    public static ActionSheetItem getBlackListAction(Context context, IMChatRoomMember member, boolean isPrivate, boolean isRemove) {
        return buildBlackListAction(context, member, isPrivate, isRemove);
    }

    public static ActionSheetItem getPersonalBlackListAction(Context context, IMChatRoomMember member, String tip) {
        // Unlike the room blacklist item, this one keeps the member and hands the whole request to
        // BlackListConfirm. That request runs only after the user confirms.
        return new ActionSheetItem(getString(R.string.add_to_personal_black_list),
                () -> {
                    if (member != null) {
                        ((BaseMvpActivity) context).getOrCreateDialogManager()
                                .showConfirmDialog(getString(R.string.no_again_receiver_back_list), true,
                                        new BlackListConfirm(member));
                    } else {
                        LogUtil.d("incomingChatObserver", "无用户信息");
                    }
                }
        );
    }

    public static ActionSheetItem getDownMicAction() {
        return new ActionSheetItem(getString(R.string.down_mic_text),
                () -> {
                    // The uid and its mic position are looked up at click time, so the current
                    // user leaves whichever seat they hold then. The null callback means no result
                    // is reported.
                    long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                    IMNetEaseManager.get().downMicroPhoneBySdk(AvRoomDataManager.get().getMicPosition(uid), null);
                }
        );
    }

    public static ActionSheetItem getNoForbidMicAction(int position, ActionSheetItem.ClickListener clickListener) {
        // Only the label is fixed here; the click behaviour comes entirely from the caller's
        // listener.
        return new ActionSheetItem(getString(R.string.no_forbid_mic), clickListener);
    }

    public static ActionSheetItem getEmbraceDownMicAction(String uid) {
        return new ActionSheetItem(getString(R.string.embrace_down_mic),
                () -> {
                    // If the target is no longer on a mic at click time, nothing happens. The uid
                    // string is parsed again for each lookup.
                    if (AvRoomDataManager.get().isOnMic(JavaUtil.str2long(uid))) {
                        int position = AvRoomDataManager.get().getMicPosition(JavaUtil.str2long(uid));
                        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
                        // The kick also needs the room id, so a missing room info silently skips
                        // it.
                        if (roomInfo != null)
                            IMNetEaseManager.get().kickMicroPhoneBySdk(position, JavaUtil.str2long(uid), roomInfo.getRoomId());
                    }
                }
        );
    }

    public static ActionSheetItem getKickOutRoomAction(Context context, String userId, String nickName) {
        return new ActionSheetItem(getString(R.string.kick_out_room),
                () -> {
                    DialogManager dialogManager = ((BaseMvpActivity) context).getOrCreateDialogManager();
                    // The nickname fills the confirm text. The kick runs only after confirmation,
                    // and ReportCallback toasts its outcome.
                    dialogManager.showConfirmDialog(getString(R.string.kit_out_user_room, nickName),
                            true,
                            () -> IMNetEaseManager.get().kickMember(userId, new ReportCallback()));
                }
        );
    }

    public static ActionSheetItem getForbidMicAction(int position, ActionSheetItem.ClickListener clickListener) {
        // As with the unforbid item, the caller's listener decides what the click does.
        return new ActionSheetItem(getString(R.string.forbid_mic), clickListener);
    }

    public static ActionSheetItem getManagerAction(final String roomUid,
                                                   final String memberUid,
                                                   final boolean isManger) {
        // One flag drives both the label and the request. True shows set_manager and calls
        // markManager with true; false shows remove_manager and calls it with false. With a null
        // callback, no result is shown.
        String tip = getString(isManger ? R.string.set_manager : R.string.remove_manager);
        return new ActionSheetItem(tip,
                () -> {
                    IMNetEaseManager.get().markManager(memberUid, isManger, null);
                }
        );
    }

    public static ActionSheetItem getAddPersonalBlackListAction(int position, ActionSheetItem.ClickListener clickListener) {
        return new ActionSheetItem(getString(R.string.add_to_personal_black_list), clickListener);
    }

    public static ActionSheetItem getRemovePersonalBlackListAction(int position, ActionSheetItem.ClickListener clickListener) {
        return new ActionSheetItem(getString(R.string.remove_to_personal_black_list), clickListener);
    }

    private static String getString(int resId, Object... args) {
        // Formats through Resources.getString, so a string with placeholders needs matching args.
        // It always uses the application context, never the activity passed to the actions.
        return BasicConfig.INSTANCE.getAppContext().getResources().getString(resId, args);
    }

    public static void reportUser(Context mContext, int feedType, int type, long uid) {
        // The success toast is shown before the request is sent, whatever its outcome. It appears
        // only when the context is one of the two activity types.
        if (mContext != null) {
            if (mContext instanceof BaseMvpActivity) {
                ((BaseMvpActivity) mContext).toast(getString(R.string.report_success_tip));
            } else if (mContext instanceof BaseClientActivity) {
                ((BaseClientActivity) mContext).toast(getString(R.string.report_success_tip));
            }
        }
        Map<String, String> param = CommonParamUtil.getDefaultParam();
        // Numbers are sent as strings; type fills reportType and feedType fills type.
        param.put("reportType", "" + type);
        param.put("type", "" + feedType);
        // A user with no cached login info is reported with an empty phone number instead of
        // failing.
        param.put("phoneNo", CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() == null ? "" : CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getPhone());
        param.put("reportUid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        param.put("uid", "" + uid);
        // The null callback means the server's answer is never read.
        OkHttpManager.getInstance().doPostRequest(UriProvider.reportUserUrl(), param, (ResponseCallback) null);
    }
}
