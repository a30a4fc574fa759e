/*
 * Carries the payload of one room event as a mutable bean: a sender creates it, sets the event
 * code and whichever fields that event needs through chained setters, then passes it on, and
 * receivers read the fields back through the getters. Nothing ties a field to an event code, so
 * any field the sender left unset holds its Java default: 0 for ints, false for booleans, null for
 * objects and lists. Every setter stores its argument unchecked, null included, and every getter
 * returns the stored value itself. Objects and lists are therefore shared between sender and
 * readers rather than copied, and equality is identity because equals and hashCode are not
 * overridden.
 */
package com.pelridor.xchat_core.manager.log;

import android.os.Bundle;

import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.bean.UserExperienceUpdateInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.im.bean.NotifyInfo;
import com.pelridor.xchat_core.im.custom.bean.BoxGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.room.bean.LuckyPoundBannerInfo;
import com.pelridor.xchat_core.room.bean.MiningBannerInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_core.room.bean.pk.PkReadyInfo;
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo;
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo;

import java.util.List;

/**
 * One room event on IMNetEaseManager's event stream. event is the event code (0: none); the other
 * fields carry what that event is about. Setters return this so events are built in one chain.
 */
public class RoomEvent {
    /**
     * Nothing limits its range: any int is stored as given, and the class never checks it against
     * the other fields.
     */
    private int event;
    private String account;
    /**
     * A plain int, so a seat explicitly set to 0 and a seat never set read back the same; this
     * field alone can't tell the two apart.
     */
    private int micPosition;
    private RoomInfo roomInfo;
    private IMChatRoomMember chatRoomMember;
    /**
     * Reads false unless setBanSendMsg(true) was called, so an event built without it looks the
     * same as one that set it to false.
     */
    private boolean banSendMsg;
    /**
     * reason_msg and reason_no keep their underscores in the accessor names (getReason_msg,
     * setReason_no), so renaming either field means renaming the accessors at every caller.
     */
    private String reason_msg;
    /**
     * Defaults to 0 when no reason number is set.
     */
    private int reason_no;
    private UserExperienceUpdateInfo userExperienceUpdateInfo;
    /**
     * Held as an int rather than a boolean; the code here gives its values no meaning and accepts
     * any int.
     */
    private int publicChatSwitch;
    private String roomId;
    private String barrageMsg;
    /**
     * receiveGold and receiveSum are Strings, while feeRoomReceiveSum is an int; the text is
     * stored as given, with no parsing or number check, so a caller that needs a number must parse
     * it itself.
     */
    private String receiveGold;
    private String receiveSum;
    /**
     * A mutable Bundle held by reference: changes made to it after setRenderBundle are visible to
     * every reader of this event.
     */
    private Bundle renderBundle;
    private ChatRoomMessage chatRoomMessage;
    private HomeRoom homeRoom;
    private int giftId;
    private int status;
    private String clientType;
    private int feeRoomReceiveSum;
    private RoomMicroApplyInfo roomMicroApplyInfo;
    private boolean lianMicroAgree;
    /**
     * Its getter is named getSwitchMicroPosState rather than isSwitchMicroPosState, so Kotlin sees
     * it as the property switchMicroPosState, while isBanSendMsg and isLianMicroAgree keep their
     * is-names as properties.
     */
    private boolean switchMicroPosState;
    private NotifyInfo notifyInfo;
    private LuckyPoundBannerInfo luckyPoundBannerInfo;
    /**
     * Holds the caller's own list, not a copy; adding to or clearing that list later also changes
     * what getMicPositionList returns. Null until set.
     */
    private List<RtcVolumeInfo> micPositionList;
    private PkValueInfo pkValueInfo;
    private PkResultInfo pkResultInfo;
    /**
     * Despite its name, this field holds a PkReadyInfo; its accessors are getPkStartInfo and
     * setPkStartInfo.
     */
    private PkReadyInfo pkStartInfo;
    private LuckyBagInfo luckyBagInfo;
    private RoomQueueInfo roomQueueInfo;
    /**
     * The custom attachment is kept as the IMCustomAttachment base type; a reader that needs a
     * subtype has to check and cast it.
     */
    private IMCustomAttachment attachment;
    private String exceptionUid;
    private BoxGiftAttachment boxGiftInfo;
    private MiningBannerInfo miningBannerInfo;

    public int getEvent() {
        return event;
    }

    /**
     * Returns this, so an event can be built as new RoomEvent().setEvent(code).setAccount(account)
     * and handed on in the same expression.
     */
    public RoomEvent setEvent(int event) {
        this.event = event;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public RoomEvent setAccount(String account) {
        this.account = account;
        return this;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public RoomEvent setMicPosition(int micPosition) {
        this.micPosition = micPosition;
        return this;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public RoomEvent setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    public IMChatRoomMember getChatRoomMember() {
        return chatRoomMember;
    }

    public RoomEvent setChatRoomMember(IMChatRoomMember chatRoomMember) {
        this.chatRoomMember = chatRoomMember;
        return this;
    }

    public boolean isBanSendMsg() {
        return banSendMsg;
    }

    public RoomEvent setBanSendMsg(boolean banSendMsg) {
        this.banSendMsg = banSendMsg;
        return this;
    }

    /**
     * Null unless setReason_msg was called; an empty string and a missing message are different
     * values here.
     */
    public String getReason_msg() {
        return reason_msg;
    }

    public RoomEvent setReason_msg(String reason_msg) {
        this.reason_msg = reason_msg;
        return this;
    }

    public int getReason_no() {
        return reason_no;
    }

    public RoomEvent setReason_no(int reason_no) {
        this.reason_no = reason_no;
        return this;
    }

    public UserExperienceUpdateInfo getUserExperienceUpdateInfo() {
        return userExperienceUpdateInfo;
    }

    public RoomEvent setUserExperienceUpdateInfo(UserExperienceUpdateInfo userExperienceUpdateInfo) {
        this.userExperienceUpdateInfo = userExperienceUpdateInfo;
        return this;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public RoomEvent setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
        return this;
    }

    public String getRoomId() {
        return roomId;
    }

    public RoomEvent setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public String getBarrageMsg() {
        return barrageMsg;
    }

    public RoomEvent setBarrageMsg(String barrageMsg) {
        this.barrageMsg = barrageMsg;
        return this;
    }

    public String getReceiveGold() {
        return receiveGold;
    }

    public RoomEvent setReceiveGold(String receiveGold) {
        this.receiveGold = receiveGold;
        return this;
    }

    public String getReceiveSum() {
        return receiveSum;
    }

    public RoomEvent setReceiveSum(String receiveSum) {
        this.receiveSum = receiveSum;
        return this;
    }

    public Bundle getRenderBundle() {
        return renderBundle;
    }

    public RoomEvent setRenderBundle(Bundle renderBundle) {
        this.renderBundle = renderBundle;
        return this;
    }

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }

    public RoomEvent setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
        return this;
    }

    public HomeRoom getHomeRoom() {
        return homeRoom;
    }

    public RoomEvent setHomeRoom(HomeRoom homeRoom) {
        this.homeRoom = homeRoom;
        return this;
    }

    public int getGiftId() {
        return giftId;
    }

    public RoomEvent setGiftId(int giftId) {
        this.giftId = giftId;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public RoomEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getClientType() {
        return clientType;
    }

    public RoomEvent setClientType(String clientType) {
        this.clientType = clientType;
        return this;
    }

    public int getFeeRoomReceiveSum() {
        return feeRoomReceiveSum;
    }

    public RoomEvent setFeeRoomReceiveSum(int feeRoomReceiveSum) {
        this.feeRoomReceiveSum = feeRoomReceiveSum;
        return this;
    }

    public RoomMicroApplyInfo getRoomMicroApplyInfo() {
        return roomMicroApplyInfo;
    }

    public RoomEvent setRoomMicroApplyInfo(RoomMicroApplyInfo roomMicroApplyInfo) {
        this.roomMicroApplyInfo = roomMicroApplyInfo;
        return this;
    }

    public boolean isLianMicroAgree() {
        return lianMicroAgree;
    }

    public RoomEvent setLianMicroAgree(boolean lianMicroAgree) {
        this.lianMicroAgree = lianMicroAgree;
        return this;
    }

    /**
     * Returns false for any event that never called setSwitchMicroPosState.
     */
    public boolean getSwitchMicroPosState() {
        return switchMicroPosState;
    }

    public RoomEvent setSwitchMicroPosState(boolean switchMicroPosState) {
        this.switchMicroPosState = switchMicroPosState;
        return this;
    }

    public NotifyInfo getNotifyInfo() {
        return notifyInfo;
    }

    public RoomEvent setNotifyInfo(NotifyInfo notifyInfo) {
        this.notifyInfo = notifyInfo;
        return this;
    }

    public LuckyPoundBannerInfo getLuckyPoundBannerInfo() {
        return luckyPoundBannerInfo;
    }

    public RoomEvent setLuckyPoundBannerInfo(LuckyPoundBannerInfo luckyPoundBannerInfo) {
        this.luckyPoundBannerInfo = luckyPoundBannerInfo;
        return this;
    }

    /**
     * Returns the stored list itself, or null if none was set. Callers that change it also change
     * it for every other reader.
     */
    public List<RtcVolumeInfo> getMicPositionList() {
        return micPositionList;
    }

    /**
     * Stores the reference as given. Passing null clears any earlier list.
     */
    public RoomEvent setMicPositionList(List<RtcVolumeInfo> micPositionList) {
        this.micPositionList = micPositionList;
        return this;
    }

    public PkValueInfo getPkValueInfo() {
        return pkValueInfo;
    }

    public RoomEvent setPkValueInfo(PkValueInfo pkValueInfo) {
        this.pkValueInfo = pkValueInfo;
        return this;
    }

    public PkResultInfo getPkResultInfo() {
        return pkResultInfo;
    }

    public RoomEvent setPkResultInfo(PkResultInfo pkResultInfo) {
        this.pkResultInfo = pkResultInfo;
        return this;
    }

    public PkReadyInfo getPkStartInfo() {
        return pkStartInfo;
    }

    public RoomEvent setPkStartInfo(PkReadyInfo pkStartInfo) {
        this.pkStartInfo = pkStartInfo;
        return this;
    }

    public LuckyBagInfo getLuckyBagInfo() {
        return luckyBagInfo;
    }

    public RoomEvent setLuckyBagInfo(LuckyBagInfo luckyBagInfo) {
        this.luckyBagInfo = luckyBagInfo;
        return this;
    }

    public RoomQueueInfo getRoomQueueInfo() {
        return roomQueueInfo;
    }

    public RoomEvent setRoomQueueInfo(RoomQueueInfo roomQueueInfo) {
        this.roomQueueInfo = roomQueueInfo;
        return this;
    }

    public IMCustomAttachment getAttachment() {
        return attachment;
    }

    public RoomEvent setAttachment(IMCustomAttachment attachment) {
        this.attachment = attachment;
        return this;
    }

    public String getExceptionUid() {
        return exceptionUid;
    }

    public RoomEvent setExceptionUid(String exceptionUid) {
        this.exceptionUid = exceptionUid;
        return this;
    }

    public MiningBannerInfo getMiningBannerInfo() {
        return miningBannerInfo;
    }

    public RoomEvent setMiningBannerInfo(MiningBannerInfo miningBannerInfo) {
        this.miningBannerInfo = miningBannerInfo;
        return this;
    }

    /**
     * Null unless setBoxGiftInfo was called. The attachment object is returned itself, not a copy.
     */
    public BoxGiftAttachment getBoxGiftInfo() {
        return boxGiftInfo;
    }

    public RoomEvent setBoxGiftInfo(BoxGiftAttachment boxGiftInfo) {
        this.boxGiftInfo = boxGiftInfo;
        return this;
    }
}
