/*
 * Server-filled room description whose flag fields hold small integer codes, read through boolean
 * helpers that each test one exact value, so an unexpected code makes both helpers of a pair
 * false. The room-type helpers go through getType, and the seat-layout check is a static method
 * over a pattern passed in rather than this room's own field. Plain getters and setters carry the
 * rest unchanged, and HourCharmRank rides along as a nested serializable part.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.gift.GiftInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A room as the backend describes it. Room types: 3 voice (audio) room, 6 solo video live,
 * 7 game room, 8 multi-seat video, 10 video room without the action view. type and roomType carry
 * the same code; whichever the server filled is used for both.
 */
public class RoomInfo implements Serializable {

    /**
     * The helpers compare these codes against getType rather than the raw fields, so a room with
     * only roomType filled still classifies.
     */
    public static final int ROOM_TYPE_AUDIO = 3;
    public static final int ROOM_TYPE_VIDEO_LIVE = 6;
    /**
     * No helper here tests the game code; isVideoRoom and isAudioLiveRoom both return false for
     * it.
     */
    public static final int ROOM_TYPE_GAME = 7;
    public static final int ROOM_TYPE_MULTI_VIDEO = 8;
    public static final int ROOM_TYPE_VIDEO = 10;

    private long roomId;
    private long uid;
    private long erbanNo;
    /**
     * Both type fields are read through fallbacks, so 0 in either one means not filled.
     */
    private int type;
    private int roomType;
    private int tagId;
    /** Picture of the room's tag. */
    private String tagPict;
    /** Whether the room is open (the owner is in it). */
    private boolean valid;
    private String title;
    private String nick;
    private String avatar;
    private String roomDesc;
    private String roomNotice;
    private String roomPwd;
    private String backPic;
    private String roomCover;
    /**
     * Public like roomPattern, so it can be set directly as well as through setHintPic.
     */
    public String hintPic;
    private String micPic;
    private String lockPic;
    private int seats;
    /** seat layout: 2 and 3 are video layouts, any other value an audio layout */
    public int roomPattern;
    private int onlineNum;
    private long receiveGold;
    private long receiveSum;
    private int roomLevel;
    private String roomLevelPic;
    private int audioLevel;
    private int gameType;
    private List<String> gameRoomBgPics;
    private List<String> gameRoomMusicList;
    private String token;
    /** 0 gift effects shown, 1 hidden */
    private int giftEffectSwitch;
    /** 1 gift messages shown, 2 blocked */
    private int isBlockGiftMsg;
    /** 0 public chat open, 1 closed */
    private int publicChatSwitch;
    /** 1 theme effect on, 2 off */
    private int effectSwitch;
    private int managerPlaysMusic;
    /** 1 paid (fee) room open */
    private int feeRoomStatus;
    private boolean paidRoomTicketState;
    /** 1: members take a seat without applying */
    private int freeMicroState;
    /** Face captures of the live so far (logged by the face check) */
    private int captureCount;
    private GiftInfo enterRoomGift;
    private AnchorMissionInfo mission;
    private HourCharmRank hourCharmRank;

    /**
     * Audio seat layouts are every pattern but the video ones (2 and 3).
     */
    public static boolean isAudioMicType(int roomPattern) {
        // Example: 2 and 3 give false, while 0, 1 and 4 give true, including 0 from an unset
        // pattern.
        return roomPattern != 2 && roomPattern != 3;
    }

    public boolean isVideoRoom() {
        // Read through getType so the fallback applies: type 0 with roomType 8 counts as a video
        // room.
        int t = getType();
        // Types 6, 8 and 10 are video; 3 and 7 are not.
        return t == ROOM_TYPE_VIDEO_LIVE || t == ROOM_TYPE_MULTI_VIDEO || t == ROOM_TYPE_VIDEO;
    }

    public boolean isAudioLiveRoom() {
        // Only code 3 counts, so a game room (7) is neither audio nor video here.
        return getType() == ROOM_TYPE_AUDIO;
    }

    public boolean isOpenFeeRoom() {
        // Any status other than 1, including an unset 0, reads as not open.
        return feeRoomStatus == 1;
    }

    public boolean isFreeMicroState() {
        // Any value but 1, including 0, reads as false.
        return freeMicroState == 1;
    }

    public boolean isPaidRoomTicketState() {
        // A plain boolean, unlike the coded status fields around it, and settable.
        return paidRoomTicketState;
    }

    public void setPaidRoomTicketState(boolean paidRoomTicketState) {
        this.paidRoomTicketState = paidRoomTicketState;
    }

    public boolean isOpenedPublicChatSwitch() {
        // 0 is also the unset value, so a room with this field unset reads as open.
        return publicChatSwitch == 0;
    }

    public boolean isClosedPublicChatSwitch() {
        // Not simply the opposite of isOpenedPublicChatSwitch: a code such as 2 makes both helpers
        // false.
        return publicChatSwitch == 1;
    }

    public boolean isBlockGiftMsg() {
        // Code 2 blocks; an unset 0 makes both this and isUnBlockGiftMsg false.
        return isBlockGiftMsg == 2;
    }

    public boolean isUnBlockGiftMsg() {
        return isBlockGiftMsg == 1;
    }

    public boolean isEffectSwitch() {
        // Only 1 is on; 2 and an unset 0 both read as off.
        return effectSwitch == 1;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public int getType() {
        // Falls back to roomType when type is 0: type 0 and roomType 3 give 3. Both 0 gives 0,
        // which matches none of the room-type codes.
        return type != 0 ? type : roomType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRoomType() {
        // Mirror of getType, preferring roomType; when both are set and differ, the two getters
        // return different codes.
        return roomType != 0 ? roomType : type;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public boolean isValid() {
        return valid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public String getHintPic() {
        return hintPic;
    }

    public void setHintPic(String hintPic) {
        this.hintPic = hintPic;
    }

    public String getMicPic() {
        return micPic;
    }

    public String getLockPic() {
        return lockPic;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public int getRoomPattern() {
        // isAudioMicType only sees this when a caller passes it in; a value of 0 counts as an
        // audio layout there.
        return roomPattern;
    }

    public void setRoomPattern(int roomPattern) {
        this.roomPattern = roomPattern;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public long getReceiveGold() {
        return receiveGold;
    }

    public void setReceiveGold(long receiveGold) {
        this.receiveGold = receiveGold;
    }

    public long getReceiveSum() {
        return receiveSum;
    }

    public void setReceiveSum(long receiveSum) {
        this.receiveSum = receiveSum;
    }

    public int getRoomLevel() {
        return roomLevel;
    }

    public void setRoomLevel(int roomLevel) {
        this.roomLevel = roomLevel;
    }

    public String getRoomLevelPic() {
        return roomLevelPic;
    }

    public void setRoomLevelPic(String roomLevelPic) {
        this.roomLevelPic = roomLevelPic;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public List<String> getGameRoomBgPics() {
        return gameRoomBgPics;
    }

    public List<String> getGameRoomMusicList() {
        return gameRoomMusicList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getGiftEffectSwitch() {
        // Returned raw; no boolean helper wraps it, so callers compare the code themselves.
        return giftEffectSwitch;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    /**
     * No raw getter exists for this code; it is read back only through isBlockGiftMsg and
     * isUnBlockGiftMsg.
     */
    public void setIsBlockGiftMsg(int isBlockGiftMsg) {
        this.isBlockGiftMsg = isBlockGiftMsg;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    /**
     * Like the gift-message code, this one is read back only through isEffectSwitch.
     */
    public void setEffectSwitch(int effectSwitch) {
        this.effectSwitch = effectSwitch;
    }

    public int getManagerPlaysMusic() {
        return managerPlaysMusic;
    }

    public int getCaptureCount() {
        return captureCount;
    }

    public void setManagerPlaysMusic(int managerPlaysMusic) {
        this.managerPlaysMusic = managerPlaysMusic;
    }

    public int getFeeRoomStatus() {
        return feeRoomStatus;
    }

    public void setFeeRoomStatus(int feeRoomStatus) {
        this.feeRoomStatus = feeRoomStatus;
    }

    public GiftInfo getEnterRoomGift() {
        return enterRoomGift;
    }

    public void setEnterRoomGift(GiftInfo enterRoomGift) {
        this.enterRoomGift = enterRoomGift;
    }

    public AnchorMissionInfo getMission() {
        return mission;
    }

    public HourCharmRank getHourCharmRank() {
        return hourCharmRank;
    }

    @Override
    public String toString() {
        // Prints getType, so the fallback to roomType shows here too; the token, the password and
        // the remaining fields are left out.
        return "RoomInfo{roomId=" + roomId + ", uid=" + uid + ", type=" + getType() + ", title='" + title
                + "', seats=" + seats + ", roomPattern=" + roomPattern + ", onlineNum=" + onlineNum + '}';
    }

    /**
     * The room's place in the hourly charm ranking and the distance to the room ahead.
     */
    public static class HourCharmRank implements Serializable {
        private int rank;
        private long distance;

        public int getRank() {
            return rank;
        }

        public long getDistance() {
            return distance;
        }
    }
}
