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
}
