/*
 * Declares the room view callbacks as default methods that do nothing, so a view overrides only
 * the events it cares about. Most methods in the presenter group below forward to a method in the
 * first group, so one override in a view handles both the first-group call and the presenter call
 * mapped to it. Because it extends IRedPackageView, implementers also take on that view's
 * contract.
 */
package redpacket.callback;

import com.mivafen.mobile.presenter.redpackage.IRedPackageView;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.room.bean.IMChatMembers;
import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

public interface RoomRedPackageCallbacks extends IRedPackageView {

    default void showLuckyPoundGift(LuckyPoundGiftInfo info) {
    }

    default void showActionDialogs(List<ActionDialogInfo> actions) {
    }

    default void onRedPackageSent() {
    }

    default void onRedPackageOpened() {
    }

    default void onRedPackageExpired() {
    }

    default void setRedPackageEnabled(boolean enabled) {
    }

    default void onRoomBlocked() {
    }

    default void onRoomLeft() {
    }

    default void onSwitchResult(Boolean success) {
    }

    default void onMembersUpdated(IMChatMembers members) {
    }

    default void onListRefreshed() {
    }

    default void onSendDone() {
    }

    default void onUserOnlineChanged(long uid, boolean online) {
    }

    default void onRoomJoined(HomeRoom room) {
    }

    default void onRoomClosed() {
    }

    default void onRefresh() {
    }

    default void onUserEntered(long uid, boolean entered, UserInfo userInfo) {
    }

    default void onGiftSent(int quantity, String giftUrl, int giftTargetMode) {
    }

    // The calls of BaseRoomDetailPresenter. Those that a room view handles under one of the names
    // above are handed on to it; the others default to doing nothing.

    default void onLuckyPoundLoaded(LuckyPoundGiftInfo info) {
        showLuckyPoundGift(info);
    }

    default void onActionDialogsLoaded(List<ActionDialogInfo> actions) {
        showActionDialogs(actions);
    }

    default void onRoomMembersLoaded(IMChatMembers members) {
        onMembersUpdated(members);
    }

    /**
     * The attention flag autoboxes into onSwitchResult's Boolean parameter, so that argument is
     * never null on this path.
     */
    default void onAttentionStateChanged(boolean attention) {
        onSwitchResult(attention);
    }

    /**
     * The blacklist flag arrives in onUserOnlineChanged as its online argument, so an override
     * sees true there when the user is in the blacklist.
     */
    default void onBlacklistChecked(long uid, boolean inBlackList) {
        onUserOnlineChanged(uid, inBlackList);
    }

    default void onUserBlacklistChecked(long uid, boolean inBlackList, UserInfo userInfo) {
        onUserEntered(uid, inBlackList, userInfo);
    }

    /**
     * The arguments map by position: errorCode becomes quantity, errorMsg becomes giftUrl and
     * barrageNum becomes giftTargetMode, so an override of onGiftSent must read them that way for
     * this call.
     */
    default void onBarrageResult(int errorCode, String errorMsg, int barrageNum) {
        onGiftSent(errorCode, errorMsg, barrageNum);
    }

    default void onPkInviteSent(HomeRoom room) {
        onRoomJoined(room);
    }

    /**
     * Reaches the view only as a plain onRefresh, with nothing to tell it apart from other
     * refreshes.
     */
    default void onInsufficientBalance() {
        onRefresh();
    }

    /**
     * This method and every method below it have no first-group counterpart and stay empty unless
     * a view overrides them directly.
     */
    default void onRoomManagersLoaded(boolean loaded) {
    }

    default void onMicPositionUnavailable() {
    }

    default void onMicInviteSent() {
    }

    default void onMicInviteUnavailable() {
    }

    default void onLinkDisconnected() {
    }

    default void onPkMatchStarted() {
    }

    default void onPkMatchCanceled() {
    }

    default void onPkInviteAgreed() {
    }

    default void onPkInviteRejected() {
    }
}
