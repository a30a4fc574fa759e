package app.invitation;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.bean.RankingItemInfo;
import com.pelridor.xchat_core.couple.CoupleInfo;
import com.pelridor.xchat_core.user.bean.GiftWallInfo;
import com.pelridor.xchat_core.user.bean.MedalDetailInfo;
import com.pelridor.xchat_core.user.bean.MedalInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.WatchHistoryInfo;

import java.util.List;

/**
 * View of MinePresenter, shared by the profile, medal, couple, history and settings screens. Each
 * screen overrides only the results of the requests it makes.
 */
public interface MineView extends MvpView {
    /** The new password was set (reset-password screen). */
    default void onResetFinished() {}

    default void onBindAccountSuccess(String account) {}

    default void callbackCheckPwd(int status) {}

    default void onCheckPwdFailed(String msg) {}

    /** The phone was bound again; the reset-password step follows. */
    default void navigateToResetPwd() {}

    default void onBlacklistStatus(boolean checkBothSides, boolean inBlacklist, boolean inTgUserBlacklist) {}

    /** The phone is bound. */
    default void onBindPhoneChecked() {}

    default void onPhoneNotBound(String msg) {}

    /** Whether the bound account still has to set a password. */
    default void onResetPwd(boolean resetPwdRequired) {}

    default void onRequestFailed(String msg) {}

    /** The watch history was cleared. */
    default void showEmptyView() {}

    default void onChangePasswordSuccess() {}

    default void showToast(String msg) {}

    default void onCoupleRemoved(CoupleInfo coupleInfo, int code) {}

    /** Null when the request failed. */
    default void onCoupleListLoaded(List<CoupleInfo> list) {}

    /** Null when the request failed or the list is empty. */
    default void showGiftContribution(List<RankingItemInfo> list) {}

    default void onMedalDetail(MedalDetailInfo medalDetailInfo) {}

    /** Medals of one type of a user; null when the request failed. */
    default void onMedalList(List<MedalInfo> medals) {}

    /** The current user's medals; null when the request failed. */
    default void showMedalList(List<MedalInfo> medals) {}

    /** The worn medals after a new order was saved. */
    default void onMedalsLoaded(List<MedalInfo> medals) {}

    default void showUserInfo(UserInfo info) {}

    /** Null when the request failed. */
    default void showWatchHistory(List<WatchHistoryInfo> list) {}

    default void onLiveAuthSubmitted() {}

    default void onLiveAuthFailed(String msg) {}

    /** The anchor of a history item was followed. */
    default void removeHistoryItem(WatchHistoryInfo info, int position) {}

    default void onGiftWallLoaded(List<GiftWallInfo> list) {}

    default void onLanguageChanged(String languageCode) {}
}
