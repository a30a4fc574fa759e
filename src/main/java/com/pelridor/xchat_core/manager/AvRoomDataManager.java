/*
 * Process-wide holder of the current room. One lazily built instance keeps the room info, roomUid,
 * the seat map, the member lists and many flags that room screens read and set. Seat lookups scan
 * mMicQueueMemberMap by account or read it by position. Role checks compare accounts against
 * either the logged-in uid or roomUid. updateQueue fills seats and records the owner member.
 * release ends the RTC channel and resets nearly all of this state, keeping roomUid on a
 * reconnect. Public fields let callers change the map and lists directly.
 */
package com.pelridor.xchat_core.manager;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMemberComeInfo;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.listener.SkipRoomInterceptor;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.AudioMultiDiamondInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.VideoMultiDiamondInfo;
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.AppDataCache;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * State of the room the user is in: the room, its owner, the mic seats (position -1 is the
 * owner's seat, 0.. the others), managers, online members and the flags of the room screens.
 * IMNetEaseManager keeps it in step with the room socket.
 */
public class AvRoomDataManager {

    /** a position no seat has */
    public static final int NO_POSITION = Integer.MIN_VALUE;

    /**
     * volatile, so the double-checked get() never hands out a partly built instance.
     */
    private static volatile AvRoomDataManager instance;

    private RoomInfo mCurrentRoomInfo;
    /**
     * The owner uid, kept apart from mCurrentRoomInfo so a reconnect release can clear the room
     * info yet keep this value. Every room-owner check compares against it, and 0 means no owner
     * is bound.
     */
    private long roomUid;
    /**
     * Filled by setOwnerMember, or by updateQueue when a seated member's account is roomUid's
     * text. release clears it.
     */
    private IMChatRoomMember mOwnerMember;
    /** seat position -> seat and member */
    public final SparseArray<RoomQueueInfo> mMicQueueMemberMap = new SparseArray<>();
    /**
     * Public and reassignable, so isRoomAdmin and release check it for null.
     */
    public List<IMChatRoomMember> mRoomManagerList = new ArrayList<>();
    /**
     * getOnlineMemberList hands out this same list rather than a copy, so changes made through it
     * show up here.
     */
    private final List<IMChatRoomMember> mOnlineMemberList = new ArrayList<>();
    /**
     * A queue of arrivals: addMemberComeInfo appends non-null entries, and
     * getAndRemoveFirstMemberComeInfo takes the oldest.
     */
    private final LinkedList<RoomMemberComeInfo> memberComeList = new LinkedList<>();
    /** members invited to a seat, by account, until their invitation times out */
    public final SparseArray<IMChatRoomMember> inviteDelayArray = new SparseArray<>();
    /**
     * Replaced wholesale by its setter and searched by uid text. The video list below works the
     * same way.
     */
    private final List<AudioMultiDiamondInfo> audioMultiDiamonds = new ArrayList<>();
    private final List<VideoMultiDiamondInfo> videoMultiDiamonds = new ArrayList<>();
    /**
     * A main-looper handler shared through getDelayHandler. release removes every pending callback
     * and message on it, so delayed work for a left room does not run.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    /** open the mic when the user takes a seat by himself (not invited) */
    public boolean mIsNeedOpenMic = true;

    /**
     * release replaces it with a new array rather than clearing it, so an array passed to
     * setMicPoint is left as it was.
     */
    private SparseArray<Point> micPoint = new SparseArray<>();
    private Point launchPortPoint;
    private SkipRoomInterceptor skipRoomInterceptor;
    private PkValueInfo pkInfo;
    private HomeRoom staredPkInviteInfo;
    private String roomRule;
    private String cndUrl;
    private String pullRtmpUrl;
    /**
     * release does not touch timestamp, microType, displayLuckyBoxBanner, autoLink, showMatchNext,
     * startPlayFull or the skip interceptor, so these keep their values across rooms.
     */
    private long timestamp;
    private int microType;
    private boolean minimize;
    private boolean banSendMsg;
    /**
     * Starts true, and release sets it back to true, whereas most other flags return to false.
     */
    private boolean notClearScreen = true;
    private boolean applyLianMicro;
    private boolean inLianMicro;
    private boolean applyMicroInMultiVideoRoom;
    private boolean displayLuckyBoxBanner = true;
    private boolean localVideoSteamMuteByMyself;
    private boolean needResetRendView;
    private boolean autoLink;
    private boolean showMatchNext;
    private boolean privateChat;
    private boolean canConnectMic;
    private boolean onBackground;
    private boolean forceAgoraRtc;
    private boolean startPlayFull = true;

    /**
     * Double-checked locking: the unsynchronized read serves the usual case, and the second check
     * inside the lock stops two threads from each building an instance.
     */
    public static AvRoomDataManager get() {
        if (instance == null) {
            synchronized (AvRoomDataManager.class) {
                if (instance == null) {
                    instance = new AvRoomDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * The logged-in user's uid from the auth core, read afresh on each call.
     */
    private static long currentUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    // ---------------------------------------------------------------- room

    public RoomInfo getRoomInfo() {
        return mCurrentRoomInfo;
    }

    public RoomInfo getCurrentRoomInfo() {
        // Returns the same field as getRoomInfo.
        return mCurrentRoomInfo;
    }

    /**
     * The room entered; also binds its owner.
     */
    public void setCurrentRoomInfo(RoomInfo roomInfo) {
        // A null room clears the info but leaves roomUid as it was.
        mCurrentRoomInfo = roomInfo;
        if (roomInfo != null) {
            roomUid = roomInfo.getUid();
        }
    }

    public int getCurrentRoomType() {
        // 0 when no room is set.
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getType();
    }

    public void bindRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void updateToken(String token) {
        if (mCurrentRoomInfo != null) {
            mCurrentRoomInfo.setToken(token);
        }
    }

    public boolean roomTypeValid(int roomType) {
        // Accepts five room types; any other value is invalid.
        return roomType == RoomInfo.ROOM_TYPE_AUDIO || roomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE
                || roomType == RoomInfo.ROOM_TYPE_GAME || roomType == RoomInfo.ROOM_TYPE_MULTI_VIDEO
                || roomType == RoomInfo.ROOM_TYPE_VIDEO;
    }

    public boolean isVideoRoom(int roomType) {
        // Three of those types count as video; audio and game rooms do not.
        return roomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE || roomType == RoomInfo.ROOM_TYPE_MULTI_VIDEO
                || roomType == RoomInfo.ROOM_TYPE_VIDEO;
    }

    public boolean isAudioRoom() {
        return getCurrentRoomType() == RoomInfo.ROOM_TYPE_AUDIO;
    }

    public boolean isVideoLiveRoom() {
        return getCurrentRoomType() == RoomInfo.ROOM_TYPE_VIDEO_LIVE;
    }

    public boolean isMultiVideoRoom() {
        return getCurrentRoomType() == RoomInfo.ROOM_TYPE_MULTI_VIDEO;
    }

    public boolean isSameRoom(long roomUid, int roomType) {
        // Both the owner uid and the type must match. With no room set this is false, which makes
        // isFirstEnterRoomOrChangeOtherRoom true.
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == roomUid
                && mCurrentRoomInfo.getType() == roomType;
    }

    public boolean isFirstEnterRoomOrChangeOtherRoom(long roomUid, int roomType) {
        return !isSameRoom(roomUid, roomType);
    }

    /**
     * Ticket (paid) mode of the current live room.
     */
    public boolean isRoomTicketMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isOpenFeeRoom();
    }

    public boolean isRoomCheckSpeakerExceptionEnable(long roomId) {
        // Compares the room id, not the owner uid.
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getRoomId() == roomId;
    }

    public String getRoomRule() {
        return roomRule;
    }

    public void setRoomRule(String roomRule) {
        this.roomRule = roomRule;
    }

    public void skipRoom(long roomUid, int roomType, String avatar) {
        // Without a bound interceptor, the request is dropped.
        if (skipRoomInterceptor != null) {
            skipRoomInterceptor.intercept(roomUid, roomType, avatar);
        }
    }

    public void bindSkipRoomInterceptor(SkipRoomInterceptor interceptor) {
        skipRoomInterceptor = interceptor;
    }

    // ---------------------------------------------------------------- owner and roles

    /** Whether uid is the current user (the owner of the room the caller holds). */
    public boolean isOwner(long uid) {
        // Checks against the logged-in uid, not roomUid. A uid of 0 never matches.
        return uid != 0 && uid == currentUid();
    }

    public boolean isOwner(String account) {
        // A text comparison with the logged-in uid in decimal, so "10086" matches uid 10086.
        return account != null && account.equals(String.valueOf(currentUid()));
    }

    public boolean isRoomOwner() {
        return isRoomOwner(currentUid());
    }

    public boolean isRoomOwner(String account) {
        // Compares with roomUid in decimal text.
        return account != null && account.equals(String.valueOf(roomUid));
    }

    public boolean isRoomOwner(long uid) {
        // A uid of 0 never matches, so once release has cleared roomUid, every long check here is
        // false.
        return uid != 0 && uid == roomUid;
    }

    public boolean isRoomAdmin() {
        return isRoomAdmin(String.valueOf(currentUid()));
    }

    public boolean isRoomAdmin(String account) {
        if (account == null || mRoomManagerList == null) {
            return false;
        }
        // A linear scan of the manager list by account, skipping null entries.
        for (IMChatRoomMember member : mRoomManagerList) {
            if (member != null && account.equals(member.getAccount())) {
                return true;
            }
        }
        return false;
    }

    public IMChatRoomMember getOwnerMember() {
        return mOwnerMember;
    }

    public void setOwnerMember(IMChatRoomMember ownerMember) {
        mOwnerMember = ownerMember;
    }

    /**
     * The owner as a member, built from the owner's user info when the owner sent none.
     */
    public IMChatRoomMember getRoomOwnerDefaultMemberInfo() {
        // A stored owner member wins. Otherwise a new member is built on every call with its
        // account set to roomUid's text. Its nick, avatar and gender come from the cached owner
        // info; failing that, the nick and avatar come from the room info; failing both, only the
        // account is set.
        if (mOwnerMember != null) {
            return mOwnerMember;
        }
        IMChatRoomMember member = new IMChatRoomMember();
        member.setAccount(String.valueOf(roomUid));
        UserInfo owner = getRoomOwnerUserInfo();
        if (owner != null) {
            member.setNick(owner.getNick());
            member.setAvatar(owner.getAvatar());
            member.setGender(owner.getGender());
        } else if (mCurrentRoomInfo != null) {
            member.setNick(mCurrentRoomInfo.getNick());
            member.setAvatar(mCurrentRoomInfo.getAvatar());
        }
        return member;
    }

    public UserInfo getRoomOwnerUserInfo() {
        // With no owner bound, this returns null without asking the user core.
        if (roomUid == 0) {
            return null;
        }
        return CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(roomUid, true);
    }

    public UserInfo getRoomUserInfo() {
        // Returns the same result as getRoomOwnerUserInfo.
        return getRoomOwnerUserInfo();
    }

    public boolean isRoomOwnerBackground() {
        // Position -1 is the owner's seat, and its background state comes from that seat's mic
        // info.
        RoomQueueInfo owner = mMicQueueMemberMap.get(-1);
        return owner != null && owner.mRoomMicInfo != null && owner.mRoomMicInfo.isBackgroundState();
    }

    // ---------------------------------------------------------------- mic seats

    public RoomQueueInfo getRoomQueueMemberInfoByMicPosition(int position) {
        return mMicQueueMemberMap.get(position);
    }

    public RoomQueueInfo getRoomQueueMemberInfoByAccount(String account) {
        if (account == null) {
            return null;
        }
        // Scans the seats in ascending position order and returns the first whose member has this
        // account.
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null && info.mChatRoomMember != null && account.equals(info.mChatRoomMember.getAccount())) {
                return info;
            }
        }
        return null;
    }

    public RoomQueueInfo getRoomQueueMemberInfoMyself() {
        return getRoomQueueMemberInfoByAccount(String.valueOf(currentUid()));
    }

    public int getAccountMicPosition(String account) {
        if (account == null) {
            // NO_POSITION, rather than -1, marks a miss, because -1 is the owner's seat.
            return NO_POSITION;
        }
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null && info.mChatRoomMember != null && account.equals(info.mChatRoomMember.getAccount())) {
                // Returns the key, which is the seat position, of the first seat holding this
                // account.
                return mMicQueueMemberMap.keyAt(i);
            }
        }
        return NO_POSITION;
    }

    public int getMicPosition(long uid) {
        return getAccountMicPosition(String.valueOf(uid));
    }

    public int getMicPosition(String account) {
        return getAccountMicPosition(account);
    }

    public boolean isOnMic(String account) {
        return getAccountMicPosition(account) != NO_POSITION;
    }

    public boolean isOnMic(long uid) {
        return isOnMic(String.valueOf(uid));
    }

    /** The current user holds a seat (its callers: a guest on a seat moves rather than applies, and speaks). */
    public boolean isOwnerOnMic() {
        return isOnMic(currentUid());
    }

    /**
     * The owner's seat carries video.
     */
    public boolean checkOwnerOnMicroByVideoMedia() {
        // Finds the owner by account, so this holds on whichever seat the owner sits.
        RoomQueueInfo owner = getRoomQueueMemberInfoByAccount(String.valueOf(roomUid));
        return owner != null && owner.mRoomMicInfo != null && owner.mRoomMicInfo.isVideoMedia();
    }

    /**
     * A video room whose owner is on his seat with video.
     */
    public boolean checkVideoRoomStart() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isVideoRoom() && checkOwnerOnMicroByVideoMedia();
    }

    /**
     * Someone other than the owner is linked on a seat.
     */
    public boolean hasMemberOnLinkMic() {
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            // Skips the owner's seat and any seat held by the logged-in user. For example, with
            // seat 0 taken by someone else and the user on seat 1, this is true because of seat 0.
            if (mMicQueueMemberMap.keyAt(i) != -1 && info != null && info.mChatRoomMember != null
                    && !isOwner(info.mChatRoomMember.getAccount())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first seat (not the owner's) that is neither taken nor locked; NO_POSITION when none.
     */
    public int findMultiMicroFreePosition() {
        // SparseArray keeps its keys ascending, so the lowest free seat wins. With seats -1 and 0
        // taken, 1 locked and 2 empty, it returns 2. A seat with no mic info counts as unlocked.
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            int position = mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (position != -1 && info != null && info.mChatRoomMember == null
                    && (info.mRoomMicInfo == null || !info.mRoomMicInfo.isMicLock())) {
                return position;
            }
        }
        return NO_POSITION;
    }

    public boolean isHaveEmptyMicroOnMultiVideoRoom() {
        return findMultiMicroFreePosition() != NO_POSITION;
    }

    public boolean isHaveMemberOnMultiVideoRoomMicroPosition(int position) {
        RoomQueueInfo info = mMicQueueMemberMap.get(position);
        return info != null && info.mChatRoomMember != null;
    }

    /**
     * The seat shown at a view index: seats are laid out in position order, owner first.
     */
    public int getHomePartyMicroViewPosition(int viewPosition) {
        return getMicPositionByMicroViewPosition(viewPosition);
    }

    public int getMicPositionByMicroViewPosition(int viewPosition) {
        // Indexes into the sorted seats: with seats -1, 0 and 1, index 0 gives -1 and index 2
        // gives 1. An index outside the map falls back to the index minus one, so 5 gives 4.
        if (viewPosition >= 0 && viewPosition < mMicQueueMemberMap.size()) {
            return mMicQueueMemberMap.keyAt(viewPosition);
        }
        return viewPosition - 1;
    }

    public void setMicroType(int microType) {
        this.microType = microType;
    }

    public void setMicPoint(SparseArray<Point> micPoint) {
        this.micPoint = micPoint;
    }

    public SparseArray<Point> getMicPoint() {
        return micPoint;
    }

    public void setLaunchPortPoint(Point point) {
        launchPortPoint = point;
    }

    public AudioMultiDiamondInfo getAudioMultiDiamonds(String account) {
        if (account == null) {
            return null;
        }
        // Matches the account against each entry's uid in decimal.
        for (AudioMultiDiamondInfo info : audioMultiDiamonds) {
            if (account.equals(String.valueOf(info.getUid()))) {
                return info;
            }
        }
        return null;
    }

    public void setAudioMultiDiamonds(List<AudioMultiDiamondInfo> list) {
        // Copies the given entries into the held list; null just empties it.
        audioMultiDiamonds.clear();
        if (list != null) {
            audioMultiDiamonds.addAll(list);
        }
    }

    public VideoMultiDiamondInfo getVideoMultiDiamonds(String account) {
        if (account == null) {
            return null;
        }
        for (VideoMultiDiamondInfo info : videoMultiDiamonds) {
            if (account.equals(String.valueOf(info.getUid()))) {
                return info;
            }
        }
        return null;
    }

    public void setVideoMultiDiamonds(List<VideoMultiDiamondInfo> list) {
        videoMultiDiamonds.clear();
        if (list != null) {
            videoMultiDiamonds.addAll(list);
        }
    }

    // ---------------------------------------------------------------- members

    public List<IMChatRoomMember> getOnlineMemberList() {
        return mOnlineMemberList;
    }

    public void removeMemberInOnlineMemberList(String account) {
        if (account == null) {
            return;
        }
        // Walks backwards so that removing an entry does not shift one still to be checked. Every
        // entry with the account is removed.
        for (int i = mOnlineMemberList.size() - 1; i >= 0; i--) {
            IMChatRoomMember member = mOnlineMemberList.get(i);
            if (member != null && account.equals(member.getAccount())) {
                mOnlineMemberList.remove(i);
            }
        }
    }

    public void addMemberComeInfo(RoomMemberComeInfo info) {
        if (info != null) {
            memberComeList.add(info);
        }
    }

    public RoomMemberComeInfo getAndRemoveFirstMemberComeInfo() {
        // Returns null when the queue is empty.
        return memberComeList.poll();
    }

    public int getMemberComeSize() {
        return memberComeList.size();
    }

    public Handler getDelayHandler() {
        return delayHandler;
    }

    // ---------------------------------------------------------------- pk

    public PkValueInfo getPkInfo() {
        return pkInfo;
    }

    public void setPkInfo(PkValueInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

    public void clearPkInfo() {
        pkInfo = null;
    }

    public boolean hasMemberInPk() {
        // True whenever pk info is set; hasNoMemberInPk is its negation.
        return pkInfo != null;
    }

    public boolean hasNoMemberInPk() {
        return pkInfo == null;
    }

    public HomeRoom getStaredPkInviteInfo() {
        return staredPkInviteInfo;
    }

    public void setStaredPkInviteInfo(HomeRoom staredPkInviteInfo) {
        this.staredPkInviteInfo = staredPkInviteInfo;
    }

    public boolean isStaredPkState() {
        // A stored pk invite means the invite state is on.
        return staredPkInviteInfo != null;
    }

    // ---------------------------------------------------------------- streams

    public String getCndUrl() {
        return cndUrl;
    }

    public String getPullRtmpUrl() {
        return pullRtmpUrl;
    }

    public boolean isCanAddPublishStreamUrl() {
        // Only the room owner with a non-empty cndUrl passes. cndUrl is null after release, so
        // this is then false.
        return isRoomOwner() && cndUrl != null && !cndUrl.isEmpty();
    }

    public boolean isForceAgoraRtc() {
        return forceAgoraRtc;
    }

    // ---------------------------------------------------------------- flags

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isMinimize() {
        return minimize;
    }

    public void setMinimize(boolean minimize) {
        this.minimize = minimize;
    }

    public boolean isBanSendMsg() {
        return banSendMsg;
    }

    public void setBanSendMsg(boolean banSendMsg) {
        this.banSendMsg = banSendMsg;
    }

    public boolean isNotClearScreen() {
        return notClearScreen;
    }

    public void setNotClearScreen(boolean notClearScreen) {
        this.notClearScreen = notClearScreen;
    }

    public boolean isApplyLianMicro() {
        return applyLianMicro;
    }

    public void setApplyLianMicro(boolean applyLianMicro) {
        this.applyLianMicro = applyLianMicro;
    }

    public boolean isInLianMicro() {
        return inLianMicro;
    }

    public void setInLianMicro(boolean inLianMicro) {
        this.inLianMicro = inLianMicro;
    }

    public boolean isApplyMicroInMultiVideoRoom() {
        return applyMicroInMultiVideoRoom;
    }

    public void setApplyMicroInMultiVideoRoom(boolean applyMicroInMultiVideoRoom) {
        this.applyMicroInMultiVideoRoom = applyMicroInMultiVideoRoom;
    }

    public boolean isDisplayLuckyBoxBanner() {
        return displayLuckyBoxBanner;
    }

    public void setDisplayLuckyBoxBanner(boolean displayLuckyBoxBanner) {
        this.displayLuckyBoxBanner = displayLuckyBoxBanner;
    }

    public boolean isLocalVideoSteamMuteByMyself() {
        return localVideoSteamMuteByMyself;
    }

    public void setLocalVideoSteamMuteByMyself(boolean mute) {
        this.localVideoSteamMuteByMyself = mute;
    }

    public boolean isNeedResetRendView() {
        return needResetRendView;
    }

    public void setNeedResetRendView(boolean needResetRendView) {
        this.needResetRendView = needResetRendView;
    }

    /**
     * Auto-link: a matched 1v1 video call run in a live room. The socket heartbeat reads the flag
     * too.
     */
    public boolean isAutoLink() {
        return autoLink;
    }

    public void setAutoLink(boolean autoLink) {
        this.autoLink = autoLink;
        // Mirrored into AppDataCache so readers outside this class see the same value. release
        // resets neither copy.
        AppDataCache.INSTANCE.setAutoLink(autoLink);
    }

    public boolean isShowMatchNext() {
        return showMatchNext;
    }

    public void setShowMatchNext(boolean showMatchNext) {
        this.showMatchNext = showMatchNext;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(boolean privateChat) {
        this.privateChat = privateChat;
    }

    public boolean isCanConnectMic() {
        return canConnectMic;
    }

    public void setCanConnectMic(boolean canConnectMic) {
        this.canConnectMic = canConnectMic;
    }

    public boolean isOnBackground() {
        return onBackground;
    }

    public boolean isStartPlayFull() {
        return startPlayFull;
    }

    // ---------------------------------------------------------------- release

    public void release() {
        // A full leave, so roomUid is cleared too.
        release(false);
    }

    /**
     * Leaves the room's RTC channel and clears its state; a reconnect keeps the owner binding.
     */
    public void release(boolean isReconnect) {
        // RTC is stopped first, mixing and then the channel, before the state it used is cleared.
        RtcEngineManager.get().stopAudioMixing();
        RtcEngineManager.get().leaveChannel();
        mCurrentRoomInfo = null;
        if (!isReconnect) {
            // A reconnect keeps roomUid, so owner checks still work until the room is set again.
            roomUid = 0;
        }
        mOwnerMember = null;
        mMicQueueMemberMap.clear();
        if (mRoomManagerList != null) {
            mRoomManagerList.clear();
        }
        mOnlineMemberList.clear();
        memberComeList.clear();
        // Every collection is emptied in place except micPoint, which is replaced below.
        inviteDelayArray.clear();
        audioMultiDiamonds.clear();
        videoMultiDiamonds.clear();
        // Drops delayed tasks that were posted for this room.
        delayHandler.removeCallbacksAndMessages(null);
        micPoint = new SparseArray<>();
        launchPortPoint = null;
        pkInfo = null;
        staredPkInviteInfo = null;
        roomRule = null;
        cndUrl = null;
        pullRtmpUrl = null;
        // Flags go back to their field defaults: the mic opens on self-seating and the screen is
        // kept, while the other flags here become false.
        mIsNeedOpenMic = true;
        minimize = false;
        banSendMsg = false;
        notClearScreen = true;
        applyLianMicro = false;
        inLianMicro = false;
        applyMicroInMultiVideoRoom = false;
        localVideoSteamMuteByMyself = false;
        needResetRendView = false;
        privateChat = false;
        canConnectMic = false;
        onBackground = false;
        forceAgoraRtc = false;
    }

    /**
     * Puts a member on a seat (or clears it with a null member); the seat is created when new.
     */
    public RoomQueueInfo updateQueue(int position, RoomMicInfo micInfo, IMChatRoomMember member) {
        RoomQueueInfo info = mMicQueueMemberMap.get(position);
        // A new seat gets the given mic info, or a default RoomMicInfo for the position.
        if (info == null) {
            info = new RoomQueueInfo(micInfo != null ? micInfo : new RoomMicInfo(position), member);
            mMicQueueMemberMap.put(position, info);
        } else {
            // On an existing seat, a null micInfo keeps the old mic info. The member, however, is
            // always replaced, so a null member empties the seat.
            if (micInfo != null) {
                info.mRoomMicInfo = micInfo;
            }
            info.mChatRoomMember = member;
        }
        // Seating the owner's account records it as the owner member. For example, with roomUid
        // 10086, member "10086" on seat -1 sets mOwnerMember. Emptying that seat later does not
        // clear it.
        if (member != null && Objects.equals(member.getAccount(), String.valueOf(roomUid))) {
            mOwnerMember = member;
        }
        return info;
    }
}
