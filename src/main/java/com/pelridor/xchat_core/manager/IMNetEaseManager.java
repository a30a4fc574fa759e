/*
 * Maintains the client state of one voice room over the IM socket. Raw notices are parsed on a
 * single background thread, routed by their route name on the main thread, and applied to
 * AvRoomDataManager's seats, managers and room info before matching RoomEvents or chat messages
 * are published. Outgoing work goes one of two ways: text and custom messages and seat requests go
 * over the socket, and manager, mute, kick and blacklist changes go through HTTP with the shared
 * room parameters. onEnterRoomResult must seed the room before per-seat notices arrive, because
 * they patch that snapshot.
 */
package com.pelridor.xchat_core.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.net.rxnet.callback.ResponseCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.flow.FlowKey;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;
import com.pelridor.xchat_core.room.bean.pk.PkReadyInfo;
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo;
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMemberComeInfo;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.im.custom.bean.BoxGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachParser;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMiningBannerAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomTipAttachment;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.AudioMultiDiamondInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.VideoMultiDiamondInfo;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.pelridor.xchat_framework.im.listener.IMProCallBack;
import com.pelridor.xchat_framework.im.listener.ImNoticeMsgListener;
import com.pelridor.xchat_framework.util.util.Json;
import com.qualerix.library_utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.ResultCallback;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.PublishSubject;

/**
 * The room IM: turns the room socket's notices into chat messages (getChatRoomMsgFlowable,
 * getMessages) and room events (getChatRoomEventObservable), keeps AvRoomDataManager's seats,
 * managers and members in step, and sends the room requests (text, tips, seat invitations and
 * kicks over the socket; manager, mute, kick and black lists over HTTP).
 *
 * Notices (route: req_data): sendTextReport / sendMessageReport / ChatRoomTip {room_id, content,
 * custom, member, aitAccount, aitNick, aitIndex}; chatRoomMemberIn / chatRoomMemberExit {member};
 * QueueMemberUpdateNotice {position, micInfo, member (absent when the seat was left), kick};
 * QueueMicUpdateNotice {position, micInfo}; roomInfoUpdateNotice {roomInfo};
 * managerAddNotice / managerRemoveNotice {member}; memberMuteNotice {account, mute};
 * publicChatSwitchNotice {publicChatSwitch}; inviteUpMicNotice {uid, position}; sendBarrage {content, member};
 * kickRoomNotice {account, reason_msg}; closeRoomNotice {}; micDiamondsNotice {audio, video};
 * videoCallNotice {a VideoCallInfo: type, id, matchUid, ...}, handed on to KEY_VIDEO_CALL_RESULT;
 * roomPkInvite / roomPkReject {room_info: the other live (HomeRoom)};
 * sendPkMsg {event: start / value / finish, pk: the PK from this room's side};
 * roomMicApply {a RoomMicroApplyInfo: applyUid, userInfo, total} to the owner; roomMicAgree / roomMicReject {reason_msg}
 * to the applicant.
 */
public class IMNetEaseManager {

    private static final String TAG = "IMNetEaseManager";
    /**
     * Upper bound on the chat history kept in messages; addMessage drops the oldest entries once
     * it is exceeded.
     */
    private static final int MAX_MESSAGES = 500;

    /** event codes this class sends */
    public static final int EVENT_ENTER_ROOM = 1;
    /**
     * Only sendTipMsg publishes this code, so the sender sees its own tip without waiting for the
     * socket echo.
     */
    public static final int EVENT_RECEIVE_MSG = 3;
    public static final int EVENT_KICK_DOWN_MIC = 4;
    public static final int EVENT_INVITE_UP_MIC = 5;
    public static final int EVENT_UP_MIC = 6;
    /**
     * Used both for a single seat change (QueueMicUpdateNotice) and for micDiamondsNotice, which
     * sends Integer.MIN_VALUE as the position.
     */
    public static final int EVENT_MIC_STATE_CHANGE = 7;
    public static final int EVENT_DOWN_MIC = 9;
    public static final int EVENT_ROOM_INFO_UPDATE = 10;
    public static final int EVENT_ADD_MANAGER = 11;
    public static final int EVENT_REMOVE_MANAGER = 12;
    public static final int EVENT_ROOM_EXIT = 33;
    public static final int EVENT_MEMBER_IN = 34;
    public static final int EVENT_MEMBER_EXIT = 35;
    public static final int EVENT_LUCKY_GIFT = 52;
    public static final int EVENT_BAN_SEND_MSG = 53;
    public static final int EVENT_MICRO_APPLY_ANSWER = 54;
    public static final int EVENT_MICRO_APPLY = 55;
    public static final int EVENT_BARRAGE = 72;
    public static final int EVENT_PUBLIC_CHAT_SWITCH = 87;
    public static final int EVENT_LUCKY_GIFT_BANNER = 89;
    public static final int EVENT_IM_RECONNECT_SUCCESS = 94;
    public static final int EVENT_IM_RECONNECT_FAIL = 95;
    public static final int EVENT_MINING_BANNER = 133;
    public static final int EVENT_BOX_GIFT_BANNER = 134;
    public static final int EVENT_BOX_GIFT = 135;
    public static final int EVENT_PK_INVITE = 117;
    public static final int EVENT_PK_INVITE_REJECT = 118;
    public static final int EVENT_PK_START = 108;
    public static final int EVENT_PK_VALUE = 110;
    public static final int EVENT_PK_RESULT = 111;
    public static final int EVENT_LUCKY_BAG = 120;
    public static final int EVENT_ROOM_LEVEL_UPGRADE = 140;
    public static final int EVENT_FULL_SERVICE = 148;

    /**
     * volatile makes the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    private static volatile IMNetEaseManager instance;

    /**
     * Room events are always emitted from the main thread, because sendEvent posts to mainHandler
     * when called from anywhere else.
     */
    private final PublishSubject<RoomEvent> chatRoomEventObservable = PublishSubject.create();
    /**
     * Each emission is a one-element batch built in addMessage; the complete history is read
     * separately through getMessages.
     */
    private final PublishProcessor<List<ChatRoomMessage>> msgProcessor = PublishProcessor.create();
    /**
     * Shared by the main thread (addMessage, onEnterRoomResult) and callers of getMessages.
     * Compound steps lock on the list itself, not only through the synchronized wrapper.
     */
    private final List<ChatRoomMessage> messages = Collections.synchronizedList(new ArrayList<>());
    /**
     * A single thread keeps notice parsing in arrival order, so seat updates are never applied out
     * of sequence.
     */
    private final ExecutorService parseExecutor = Executors.newSingleThreadExecutor();
    /**
     * Every notice handler and every event emission runs on this main-looper handler.
     * AvRoomDataManager's maps and lists are therefore only changed from one thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ImNoticeMsgListener noticeListener = new ImNoticeMsgListener() {
        @Override
        public void onNotice(Json noticeMsg) {
            if (noticeMsg != null) {
                // The notice is turned back into a string and parsed off the main thread; a null
                // notice is dropped before anything is queued.
                parseExecutor.execute(new MsgParseRunnable(IMNetEaseManager.this, noticeMsg.toString()));
            }
        }

        @Override
        public void onDisConnectImLoginSuccess() {
            // A reconnect outside a room is ignored, because only the room screens react to this
            // event.
            if (AvRoomDataManager.get().getRoomInfo() != null) {
                sendEvent(new RoomEvent().setEvent(EVENT_IM_RECONNECT_SUCCESS));
            }
        }

        @Override
        public void onLoginError(int errno, String errmsg) {
            // The error text becomes the event's reason_msg, so listeners can display why the
            // reconnect failed.
            if (AvRoomDataManager.get().getRoomInfo() != null) {
                sendEvent(new RoomEvent().setEvent(EVENT_IM_RECONNECT_FAIL).setReason_msg(errmsg));
            }
        }
    };

    private IMNetEaseManager() {
        // Registering in the constructor means the listener is installed exactly once, when get()
        // first creates the singleton.
        ReUsedSocketFactory.setImNoticeMsgListener(noticeListener);
    }

    public static IMNetEaseManager get() {
        if (instance == null) {
            synchronized (IMNetEaseManager.class) {
                if (instance == null) {
                    instance = new IMNetEaseManager();
                }
            }
        }
        return instance;
    }

    // ---------------------------------------------------------------- streams

    public PublishSubject<RoomEvent> getChatRoomEventObservable() {
        return chatRoomEventObservable;
    }

    /**
     * Events go to the consumer on the main thread until the owner is destroyed.
     */
    public void subscribeChatRoomEventObservable(Consumer<RoomEvent> consumer, LifecycleOwner owner) {
        // The error consumer logs failures instead of letting them reach RxJava's global error
        // handler; the subscription itself stays until it is disposed.
        Disposable disposable = chatRoomEventObservable.subscribe(consumer,
                e -> LogUtil.e(TAG, "room event consumer failed: " + e.getMessage()));
        // With a null owner, nothing ever disposes the subscription, so the caller has to keep it
        // alive or release it some other way.
        if (owner != null) {
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner lifecycleOwner) {
                    // Disposing on destroy stops events reaching a finished screen. Removing the
                    // observer afterwards lets the lifecycle drop its reference to this callback.
                    disposable.dispose();
                    lifecycleOwner.getLifecycle().removeObserver(this);
                }
            });
        }
    }

    public Flowable<List<ChatRoomMessage>> getChatRoomMsgFlowable() {
        // The buffer holds batches for slow subscribers. Batches emitted before a subscription are
        // not replayed, which is why getMessages exists for the backlog.
        return msgProcessor.onBackpressureBuffer();
    }

    /**
     * The messages received in the current room, oldest first.
     */
    public List<ChatRoomMessage> getMessages() {
        synchronized (messages) {
            // Copying under the lock gives callers a snapshot that stays stable while the parse
            // and main threads keep appending.
            return new ArrayList<>(messages);
        }
    }

    private void sendEvent(RoomEvent event) {
        // When already on the main thread the event goes out at once and in order. Otherwise it is
        // queued behind earlier posts on the same looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            chatRoomEventObservable.onNext(event);
        } else {
            mainHandler.post(() -> chatRoomEventObservable.onNext(event));
        }
    }

    private void addMessage(ChatRoomMessage message) {
        synchronized (messages) {
            messages.add(message);
            // Trimming from the front keeps the newest MAX_MESSAGES entries. For example, adding
            // the 501st message removes index 0, so size returns to 500 and oldest-first order is
            // kept.
            while (messages.size() > MAX_MESSAGES) {
                messages.remove(0);
            }
        }
        // The new message is published even when the trim above removed older ones; subscribers
        // only ever get the latest addition.
        List<ChatRoomMessage> batch = new ArrayList<>();
        batch.add(message);
        msgProcessor.onNext(batch);
    }

    // ---------------------------------------------------------------- room

    public boolean isImRoomConnection() {
        // Both conditions are required: an open socket alone is not enough unless a room has also
        // been entered and cached in AvRoomDataManager.
        return !ReUsedSocketFactory.isDisConnect() && AvRoomDataManager.get().getRoomInfo() != null;
    }

    /**
     * The RTC channel is joined: the room is entered.
     */
    public void joinAvRoom() {
        // Sends whatever room info is currently cached, which is null if onEnterRoomResult has not
        // stored one yet.
        sendEvent(new RoomEvent().setEvent(EVENT_ENTER_ROOM).setRoomInfo(AvRoomDataManager.get().getRoomInfo()));
    }

    /**
     * The reply data of enterChatRoom: the room, its seats and managers.
     */
    void onEnterRoomResult(Json data) {
        if (data == null) {
            return;
        }
        JSONObject json = JSON.parseObject(data.toString());
        AvRoomDataManager manager = AvRoomDataManager.get();
        // History is cleared first, so a new room never shows chat from the previous room, even
        // when the reply turns out to lack some sections.
        synchronized (messages) {
            messages.clear();
        }
        JSONObject roomJson = json.getJSONObject("roomInfo");
        if (roomJson != null) {
            // Room info is replaced only when the reply carries it; otherwise the earlier RoomInfo
            // stays cached.
            manager.setCurrentRoomInfo(JSON.toJavaObject(roomJson, RoomInfo.class));
        }
        // The seat map is always cleared, then rebuilt only from queue_list. A reply without
        // queue_list leaves every seat empty.
        manager.mMicQueueMemberMap.clear();
        JSONArray queue = json.getJSONArray("queue_list");
        if (queue != null) {
            for (int i = 0; i < queue.size(); i++) {
                // Each entry goes through the same code that per-seat notices use, so the initial
                // snapshot and later updates produce the same RoomQueueInfo shape.
                applyQueueItem(queue.getJSONObject(i));
            }
        }
        JSONArray managers = json.getJSONArray("manager_list");
        if (managers != null) {
            // The manager list is replaced wholesale, not merged; a reply without manager_list
            // keeps the previous list.
            manager.mRoomManagerList = new ArrayList<>(managers.toJavaList(IMChatRoomMember.class));
        }
        if (json.containsKey("timestamp")) {
            // The timestamp is stored only when the key exists, so a missing key cannot reset it
            // to 0.
            manager.setTimestamp(json.getLongValue("timestamp"));
        }
    }

    /**
     * Writes one seat into AvRoomDataManager and returns the stored entry. The mic settings and
     * the member are both optional: a missing member stores the seat as empty.
     */
    private RoomQueueInfo applyQueueItem(JSONObject item) {
        if (item == null) {
            return null;
        }
        int position = item.getIntValue("position");
        JSONObject micJson = item.getJSONObject("micInfo");
        RoomMicInfo micInfo = micJson != null ? JSON.toJavaObject(micJson, RoomMicInfo.class) : null;
        if (micInfo != null) {
            // The seat number lives on the outer item, so it is copied into micInfo for code that
            // reads the position from the mic settings alone.
            micInfo.setPosition(position);
        }
        JSONObject memberJson = item.getJSONObject("member");
        IMChatRoomMember member = memberJson != null ? toMember(memberJson) : null;
        RoomQueueInfo info = AvRoomDataManager.get().updateQueue(position, micInfo, member);
        // onMicType is overwritten only when present, so notices without it keep the seat's
        // earlier value.
        if (item.containsKey("onMicType")) {
            info.setOnMicType(item.getIntValue("onMicType"));
        }
        return info;
    }

    /**
     * Converts a member object and fills uid from the string account, e.g. account "10086" gives
     * uid 10086.
     */
    private static IMChatRoomMember toMember(JSONObject json) {
        IMChatRoomMember member = JSON.toJavaObject(json, IMChatRoomMember.class);
        if (member != null && member.getAccount() != null) {
            try {
                member.uid = Long.parseLong(member.getAccount());
            } catch (NumberFormatException ignored) {
                // non-numeric accounts keep uid 0
            }
        }
        return member;
    }

    private static long currentUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    private static boolean isMe(String account) {
        // Compares against the decimal form of the current uid: with uid 42, only "42" matches. A
        // null account is never the current user.
        return account != null && account.equals(String.valueOf(currentUid()));
    }

    // ---------------------------------------------------------------- notices

    /**
     * Parses one notice (on the parse thread) and applies it on the main thread.
     */
    static void handleMessageJson(IMNetEaseManager manager, Json json) {
        // Runs on the parse thread; only the parsing happens here, and nothing touches room state
        // before the post below.
        JSONObject notice = JSON.parseObject(json.toString());
        if (notice == null) {
            return;
        }
        String route = notice.getString("route");
        JSONObject data = notice.getJSONObject("req_data");
        // Notices without a route or req_data carry nothing to apply and are dropped silently.
        if (route == null || data == null) {
            return;
        }
        // Handing the parsed object to the main thread serializes every state change with the UI
        // code that reads AvRoomDataManager.
        manager.mainHandler.post(() -> manager.handleNotice(route, data));
    }

    private void handleNotice(String route, JSONObject data) {
        AvRoomDataManager roomData = AvRoomDataManager.get();
        RoomInfo roomInfo = roomData.getRoomInfo();
        String roomId = data.getString("room_id");
        // Notices for another room are dropped. With room 1001 cached, room_id "1002" is ignored,
        // while a notice without room_id, or one arriving before any room is cached, is handled.
        if (roomInfo != null && roomId != null && !roomId.equals(String.valueOf(roomInfo.getRoomId()))) {
            return;
        }
        switch (route) {
            case "roomLuckyBagCreate": // the bag floats over the room (LuckyBagFloatView) and has its chat line
                // There is no break here, so after the float event the bag notice falls through
                // and is also added to the chat as a message.
                sendEvent(new RoomEvent().setEvent(EVENT_LUCKY_BAG).setLuckyBagInfo(data.getObject("luckyBag", LuckyBagInfo.class)));
            case "sendTextReport":
            case "ChatRoomTip":
            case "customize_room_activities":
            case "call":
                addMessage(toMessage(route, data));
                break;
            case "sendPkMsg":
                onPkNotice(route, data);
                break;
            case "roomPkInvite":
            case "roomPkReject": {
                JSONObject roomJson = data.getJSONObject("room_info");
                // One branch serves both routes. The route picks the event code, and the other
                // live comes from room_info, or is null when that is absent.
                sendEvent(new RoomEvent().setEvent("roomPkInvite".equals(route) ? EVENT_PK_INVITE : EVENT_PK_INVITE_REJECT)
                        .setHomeRoom(roomJson != null ? JSON.toJavaObject(roomJson, HomeRoom.class) : null));
                break;
            }
            case "roomMicApply":
                sendEvent(new RoomEvent().setEvent(EVENT_MICRO_APPLY).setRoomMicroApplyInfo(JSON.toJavaObject(data, RoomMicroApplyInfo.class)));
                break;
            case "roomMicAgree":
            case "roomMicReject":
                // The route alone decides agreement: roomMicAgree sets it true and roomMicReject
                // false, and both carry reason_msg.
                sendEvent(new RoomEvent().setEvent(EVENT_MICRO_APPLY_ANSWER).setLianMicroAgree("roomMicAgree".equals(route))
                        .setReason_msg(data.getString("reason_msg")));
                break;
            case "videoCallNotice":
                // Video call notices bypass the room event stream and go to the app-wide FlowBus
                // key, tied to the process lifecycle rather than a screen.
                FlowBus.Companion.<VideoCallInfo>with(FlowKey.KEY_VIDEO_CALL_RESULT)
                        .send(JSON.toJavaObject(data, VideoCallInfo.class), ProcessLifecycleOwner.get());
                break;
            case "sendMessageReport":
                onCustomMessage(toMessage(route, data));
                break;
            case "chatRoomMemberIn": {
                // The message is built before the come-in record is stored, and the same message
                // object is used both in the chat list and in the event.
                ChatRoomMessage message = toMessage(route, data);
                JSONObject memberJson = data.getJSONObject("member");
                if (memberJson != null) {
                    roomData.addMemberComeInfo(JSON.toJavaObject(memberJson, RoomMemberComeInfo.class));
                }
                addMessage(message);
                sendEvent(new RoomEvent().setEvent(EVENT_MEMBER_IN).setChatRoomMember(message.getImChatRoomMember())
                        .setChatRoomMessage(message));
                break;
            }
            case "chatRoomMemberExit": {
                JSONObject memberJson = data.getJSONObject("member");
                IMChatRoomMember member = memberJson != null ? toMember(memberJson) : null;
                // Exits only produce an event; the message is attached to the event but is never
                // added to the chat history.
                sendEvent(new RoomEvent().setEvent(EVENT_MEMBER_EXIT).setChatRoomMember(member)
                        .setChatRoomMessage(toMessage(route, data)));
                break;
            }
            case "QueueMemberUpdateNotice":
                onQueueMemberUpdate(data);
                break;
            case "QueueMicUpdateNotice": {
                RoomQueueInfo info = applyQueueMic(data);
                int position = data.getIntValue("position");
                // The position is read again from the notice because applyQueueMic can return null
                // when the seat does not exist yet.
                sendEvent(new RoomEvent().setEvent(EVENT_MIC_STATE_CHANGE).setMicPosition(position).setRoomQueueInfo(info));
                break;
            }
            case "roomInfoUpdateNotice": {
                JSONObject roomJson = data.getJSONObject("roomInfo");
                if (roomJson != null) {
                    RoomInfo updated = JSON.toJavaObject(roomJson, RoomInfo.class);
                    // Room updates may omit the token. The old token is then carried over, so code
                    // using it keeps working after the update.
                    if (updated.getToken() == null && roomInfo != null) {
                        updated.setToken(roomInfo.getToken());
                    }
                    roomData.setCurrentRoomInfo(updated);
                    sendEvent(new RoomEvent().setEvent(EVENT_ROOM_INFO_UPDATE).setRoomInfo(updated));
                }
                break;
            }
            case "managerAddNotice":
            case "managerRemoveNotice": {
                JSONObject memberJson = data.getJSONObject("member");
                IMChatRoomMember member = memberJson != null ? toMember(memberJson) : null;
                // A notice without a member cannot be matched, so it changes nothing and sends no
                // event.
                if (member == null) {
                    break;
                }
                boolean add = "managerAddNotice".equals(route);
                if (roomData.mRoomManagerList == null) {
                    roomData.mRoomManagerList = new ArrayList<>();
                }
                // Walking backwards lets remove(i) run without skipping the next entry, and
                // removes every duplicate of the account.
                for (int i = roomData.mRoomManagerList.size() - 1; i >= 0; i--) {
                    IMChatRoomMember old = roomData.mRoomManagerList.get(i);
                    if (old != null && member.getAccount() != null && member.getAccount().equals(old.getAccount())) {
                        roomData.mRoomManagerList.remove(i);
                    }
                }
                // Removing first, then adding, means repeated add notices leave exactly one entry
                // for the account.
                if (add) {
                    roomData.mRoomManagerList.add(member);
                }
                sendEvent(new RoomEvent().setEvent(add ? EVENT_ADD_MANAGER : EVENT_REMOVE_MANAGER)
                        .setAccount(member.getAccount()).setChatRoomMember(member));
                break;
            }
            case "sendBarrage": {
                JSONObject memberJson = data.getJSONObject("member");
                sendEvent(new RoomEvent().setEvent(EVENT_BARRAGE).setBarrageMsg(data.getString("content"))
                        .setChatRoomMember(memberJson != null ? toMember(memberJson) : null));
                break;
            }
            case "memberMuteNotice":
                sendEvent(new RoomEvent().setEvent(EVENT_BAN_SEND_MSG).setAccount(data.getString("account"))
                        .setBanSendMsg(data.getBooleanValue("mute")));
                break;
            case "publicChatSwitchNotice": {
                int publicChatSwitch = data.getIntValue("publicChatSwitch");
                if (roomInfo != null) {
                    // The cached RoomInfo is changed in place, so holders of the same instance see
                    // the new switch without a reload.
                    roomInfo.setPublicChatSwitch(publicChatSwitch);
                }
                sendEvent(new RoomEvent().setEvent(EVENT_PUBLIC_CHAT_SWITCH).setPublicChatSwitch(publicChatSwitch));
                break;
            }
            case "inviteUpMicNotice":
                // Invitations are broadcast to the room, but only the invited user gets the event.
                if (isMe(data.getString("uid"))) {
                    sendEvent(new RoomEvent().setEvent(EVENT_INVITE_UP_MIC).setMicPosition(data.getIntValue("position")));
                }
                break;
            case "kickRoomNotice":
                if (isMe(data.getString("account"))) {
                    // The room state is released before the event goes out, so listeners handling
                    // the exit already find no room cached.
                    roomData.release();
                    sendEvent(new RoomEvent().setEvent(EVENT_ROOM_EXIT).setReason_msg(data.getString("reason_msg")));
                }
                break;
            case "closeRoomNotice":
                // The owner is not released by a close notice, presumably because the owner closed
                // the room through another path.
                if (!roomData.isRoomOwner()) {
                    roomData.release();
                    sendEvent(new RoomEvent().setEvent(EVENT_ROOM_EXIT));
                }
                break;
            case "micDiamondsNotice": {
                JSONArray audio = data.getJSONArray("audio");
                JSONArray video = data.getJSONArray("video");
                if (audio != null) {
                    roomData.setAudioMultiDiamonds(audio.toJavaList(AudioMultiDiamondInfo.class));
                }
                if (video != null) {
                    roomData.setVideoMultiDiamonds(video.toJavaList(VideoMultiDiamondInfo.class));
                }
                // Integer.MIN_VALUE is never a seat index; it marks a change that covers all seats
                // rather than one position.
                sendEvent(new RoomEvent().setEvent(EVENT_MIC_STATE_CHANGE).setMicPosition(Integer.MIN_VALUE));
                break;
            }
            default:
                LogUtil.d(TAG, "unhandled notice " + route);
                break;
        }
    }

    /**
     * Updates only the mic settings of one seat and keeps its member. Without micInfo it returns
     * the current entry, or null, unchanged.
     */
    private RoomQueueInfo applyQueueMic(JSONObject data) {
        int position = data.getIntValue("position");
        JSONObject micJson = data.getJSONObject("micInfo");
        if (micJson == null) {
            return AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        }
        RoomMicInfo micInfo = JSON.toJavaObject(micJson, RoomMicInfo.class);
        micInfo.setPosition(position);
        RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        if (info == null) {
            // A seat not seen yet is created with these mic settings and no member.
            return AvRoomDataManager.get().updateQueue(position, micInfo, null);
        }
        // Replacing the field in place keeps the member and any onMicType already stored on the
        // entry.
        info.mRoomMicInfo = micInfo;
        return info;
    }

    private void onQueueMemberUpdate(JSONObject data) {
        AvRoomDataManager roomData = AvRoomDataManager.get();
        int position = data.getIntValue("position");
        // The previous occupant is taken before applyQueueItem overwrites the seat. Without this
        // snapshot, the down-mic events could not say who left.
        RoomQueueInfo before = roomData.getRoomQueueMemberInfoByMicPosition(position);
        IMChatRoomMember previous = before != null ? before.mChatRoomMember : null;
        RoomQueueInfo info = applyQueueItem(data);
        IMChatRoomMember member = info != null ? info.mChatRoomMember : null;
        if (member != null) {
            // a member moving seats leaves his old seat
            for (int i = 0; i < roomData.mMicQueueMemberMap.size(); i++) {
                int key = roomData.mMicQueueMemberMap.keyAt(i);
                RoomQueueInfo other = roomData.mMicQueueMemberMap.valueAt(i);
                if (key != position && other != null && other.mChatRoomMember != null
                        && member.getAccount() != null && member.getAccount().equals(other.mChatRoomMember.getAccount())) {
                    other.mChatRoomMember = null;
                }
            }
            sendEvent(new RoomEvent().setEvent(EVENT_UP_MIC).setAccount(member.getAccount())
                    .setMicPosition(position).setChatRoomMember(member).setRoomQueueInfo(info));
        } else {
            String account = previous != null ? previous.getAccount() : null;
            // The kick event goes only to the user who was removed, and before the general down
            // event, so that user can react before the seat refresh.
            if (data.getBooleanValue("kick") && isMe(account)) {
                sendEvent(new RoomEvent().setEvent(EVENT_KICK_DOWN_MIC).setAccount(account).setMicPosition(position));
            }
            // Every listener gets the down event with the previous occupant, including when the
            // seat was already empty and the account is null.
            sendEvent(new RoomEvent().setEvent(EVENT_DOWN_MIC).setAccount(account).setMicPosition(position)
                    .setChatRoomMember(previous).setRoomQueueInfo(info));
        }
    }

    private ChatRoomMessage toMessage(String route, JSONObject data) {
        ChatRoomMessage message = ChatRoomMessage.create(route, data.getString("room_id"));
        message.setContent(data.getString("content"));
        // Absent keys leave the bag null, so this call is harmless on every route except
        // roomLuckyBagCreate.
        message.setLuckyBagInfo(data.getObject("luckyBag", LuckyBagInfo.class)); // roomLuckyBagCreate's bag
        JSONObject memberJson = data.getJSONObject("member");
        if (memberJson != null) {
            message.setImChatRoomMember(toMember(memberJson));
        }
        JSONObject custom = data.getJSONObject("custom");
        if (custom != null) {
            message.setAttachment(IMCustomAttachParser.parse(custom.toJSONString()));
        }
        // The mention fields are set together only when aitAccount exists; aitIndex defaults to 0
        // if only the account is sent.
        if (data.containsKey("aitAccount")) {
            message.setAitAccount(data.getString("aitAccount"));
            message.setAitNick(data.getString("aitNick"));
            message.setAitIndex(data.getIntValue("aitIndex"));
        }
        // getIntValue gives 0 for a missing grade, so messages without one show no VIP level
        // rather than failing.
        message.setUserVipGrade(data.getIntValue("userVipGrade"));
        message.setChatFrameUrl(data.getString("chatFrameUrl"));
        message.gloryLevelPic = data.getString("gloryLevelPic");
        return message;
    }

    /**
     * A PK notice: its start and end show as chat lines; the PK views read the running values
     * (AvRoomDataManager's pkInfo) and the start, value and result events.
     */
    private void onPkNotice(String route, JSONObject data) {
        String event = data.getString("event");
        JSONObject pk = data.getJSONObject("pk");
        // Value ticks would flood the chat, so only start, finish and other non-value events
        // become chat lines.
        if (!"value".equals(event)) {
            addMessage(toMessage(route, data));
        }
        // Without a pk object only the chat line above is produced, and pkInfo plus the PK views
        // stay as they were.
        if (pk == null) {
            return;
        }
        if ("finish".equals(event)) {
            sendEvent(new RoomEvent().setEvent(EVENT_PK_RESULT).setPkResultInfo(pk.toJavaObject(PkResultInfo.class)));
            return;
        }
        // Any event other than finish, including a null one, takes this path: pkInfo is replaced,
        // then start sends the ready info and anything else sends the value info.
        PkValueInfo value = pk.toJavaObject(PkValueInfo.class);
        AvRoomDataManager.get().setPkInfo(value);
        sendEvent("start".equals(event) ? new RoomEvent().setEvent(EVENT_PK_START).setPkStartInfo(pk.toJavaObject(PkReadyInfo.class))
                : new RoomEvent().setEvent(EVENT_PK_VALUE).setPkValueInfo(value));
    }

    /**
     * A custom message: shown in the chat, then handed to the gift and face cores and turned into
     * the banner events of its type.
     */
    private void onCustomMessage(ChatRoomMessage message) {
        IMCustomAttachment attachment = message.getAttachment();
        // The message enters the chat before dispatch, so it appears even when its attachment is
        // null or its first value matches no case.
        addMessage(message);
        if (attachment == null) {
            return;
        }
        IMChatRoomMember sender = message.getImChatRoomMember();
        boolean fromMe = sender != null && isMe(sender.getAccount());
        int first = attachment.getFirst();
        // Dispatch is keyed on the attachment's first value. Values the switch does not list are
        // shown in the chat only.
        switch (first) {
            case 3:
            case 12:
                // own gifts were already shown when the send succeeded
                if (!fromMe) {
                    CoreManager.getCore(IGiftCore.class).onReceiveChatRoomMessages(message);
                }
                break;
            case 14:
                // Unlike 3 and 12, this value goes to the gift core whether or not the sender is
                // the current user.
                CoreManager.getCore(IGiftCore.class).onReceiveChatRoomMessages(message);
                break;
            case 9:
            case 18:
                CoreManager.getCore(IFaceCore.class).onReceiveChatRoomMessages(message);
                break;
            case 34:
                sendEvent(new RoomEvent().setEvent(EVENT_LUCKY_GIFT).setChatRoomMessage(message).setAttachment(attachment));
                // Two events are sent for the same message, one for the in-room effect and one for
                // the banner, in that order.
                sendEvent(new RoomEvent().setEvent(EVENT_LUCKY_GIFT_BANNER).setChatRoomMessage(message).setAttachment(attachment));
                break;
            case 74:
                sendEvent(new RoomEvent().setEvent(EVENT_BOX_GIFT).setChatRoomMessage(message).setAttachment(attachment));
                // The banner needs the typed attachment, so only a BoxGiftAttachment gets one,
                // while the box event is always sent.
                if (attachment instanceof BoxGiftAttachment) {
                    sendEvent(new RoomEvent().setEvent(EVENT_BOX_GIFT_BANNER).setBoxGiftInfo((BoxGiftAttachment) attachment));
                }
                break;
            case 73:
                // The banner is skipped unless the attachment has the mining type and its params
                // are set.
                if (attachment instanceof RoomMiningBannerAttachment && ((RoomMiningBannerAttachment) attachment).params != null) {
                    sendEvent(new RoomEvent().setEvent(EVENT_MINING_BANNER)
                            .setMiningBannerInfo(((RoomMiningBannerAttachment) attachment).params));
                }
                break;
            case 80:
                sendEvent(new RoomEvent().setEvent(EVENT_ROOM_LEVEL_UPGRADE).setAttachment(attachment));
                break;
            case 36:
                sendEvent(new RoomEvent().setEvent(EVENT_FULL_SERVICE).setAttachment(attachment));
                break;
            default:
                break;
        }
    }

    /**
     * Replays a logged notice after the delay (debug tools).
     */
    public void debugSendMsg(String content, long delayMillis) {
        if (content == null) {
            return;
        }
        // The delay runs on the main handler, then the text enters the same parse queue as real
        // notices, so the replay follows the normal path.
        mainHandler.postDelayed(() -> parseExecutor.execute(new MsgParseRunnable(this, content)), delayMillis);
    }

    // ---------------------------------------------------------------- sending

    public void sendTextMsg(long roomId, String content, ResultCallback<String> callback) {
        // A null aitAccount means no mention, so the -1 index is never written to the message.
        sendTextMsg(roomId, content, null, null, -1, callback);
    }

    public void sendTextMsg(long roomId, String content, String aitAccount, String aitNick, int aitIndex,
                            ResultCallback<String> callback) {
        ChatRoomMessage message = ChatRoomMessage.create("sendText", String.valueOf(roomId));
        message.setContent(content);
        if (aitAccount != null) {
            message.setAitAccount(aitAccount);
            message.setAitNick(aitNick);
            message.setAitIndex(aitIndex);
        }
        // Success and failure are reported only through the plain callbacks; the report callback
        // does nothing here.
        ReUsedSocketFactory.sendTxtMessage(String.valueOf(roomId), null, null, 0, message, 1, new IMProCallBack() {
            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onSuccessPro(IMReportBean result) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Tells the room the current user followed targetUid (a tip message of the given type); the
     * sender sees it at once.
     */
    public void sendTipMsg(long targetUid, int type) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The nicks come from the user core's caches. Empty strings stand in when the current or
        // target user is not cached, so the message is still sent.
        RoomTipAttachment attachment = new RoomTipAttachment(2, type);
        UserInfo me = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        attachment.setUid(currentUid());
        attachment.setNick(me != null ? me.getNick() : "");
        attachment.setTargetUid(targetUid);
        UserInfo target = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(targetUid);
        attachment.setTargetNick(target != null ? target.getNick() : "");
        ChatRoomMessage message = ChatRoomMessage.create("sendMessageReport", String.valueOf(roomInfo.getRoomId()));
        message.setAttachment(attachment);
        // The socket send is not awaited: the local event below fires whether or not the send
        // later succeeds.
        CoreManager.getCore(IIMRoomCore.class).sendMessage(message);
        sendEvent(new RoomEvent().setEvent(EVENT_RECEIVE_MSG).setChatRoomMessage(message));
    }

    /**
     * A system message about a room setting change (second 153-156) by uid.
     */
    public void systemNotificationBySdk(long uid, int second, int position) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The second argument is the setting code from the caller, and the uid is sent as a
        // string.
        RoomQueueMsgAttachment attachment = new RoomQueueMsgAttachment(8, second);
        attachment.setUid(String.valueOf(uid));
        ChatRoomMessage message = ChatRoomMessage.create("sendMessageReport", String.valueOf(roomInfo.getRoomId()));
        message.setAttachment(attachment);
        CoreManager.getCore(IIMRoomCore.class).sendMessage(message);
    }

    /**
     * Silently does nothing outside a room. It adds room_id to the caller's JSON, which is
     * mutated, before sending.
     */
    private void roomRequest(String route, JSONObject data, IMProCallBack callBack) {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        data.put("room_id", roomInfo.getRoomId());
        // Callers that pass no callback get a default one that only logs failures, so errors are
        // never lost without a trace.
        ReUsedWebSocketManager.INSTANCE.request(route, data, callBack != null ? callBack : new IMProCallBack() {
            @Override
            public void onSuccessPro(IMReportBean result) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtil.d(TAG, route + " failed: " + errorMsg);
            }
        });
    }

    public void inviteMicroPhoneBySdk(long account, int position) {
        JSONObject data = new JSONObject();
        // The invited user id and the target seat are both required by inviteUpMic; the room id is
        // added by roomRequest.
        data.put("uid", account);
        data.put("position", position);
        roomRequest("inviteUpMic", data, null);
    }

    public void kickMicroPhoneBySdk(int micPosition, long account, long roomId) {
        JSONObject data = new JSONObject();
        data.put("uid", account);
        data.put("position", micPosition);
        roomRequest("kickDownMic", data, null);
    }

    public void downMicroPhoneBySdk(int micPosition, IMProCallBack callBack) {
        JSONObject data = new JSONObject();
        // Leaving a seat always names the current user, never another member; kicks use
        // kickMicroPhoneBySdk.
        data.put("uid", currentUid());
        data.put("position", micPosition);
        roomRequest("downMic", data, callBack);
    }

    // ---------------------------------------------------------------- HTTP room operations

    /**
     * Common params with the login and the current room; null outside a room.
     */
    public Map<String, String> getImDefaultParamsMap() {
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) {
            return null;
        }
        // A new default map is extended with the login and room keys. Every HTTP room call below
        // returns without sending, and without calling its callback, when this is null.
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(currentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        return params;
    }

    public void markManager(String account, boolean mark, RequestCallback<Object> callback) {
        Map<String, String> params = getImDefaultParamsMap();
        if (params == null) {
            return;
        }
        params.put("account", account);
        // The flag is sent as the string "true" or "false".
        params.put("is_add", String.valueOf(mark));
        OkHttpManager.getInstance().doPostRequest(UriProvider.markChatRoomManager(), params, callback);
    }

    public <T> void kickMember(String account, ResponseCallback<T> callback) {
        Map<String, String> params = getImDefaultParamsMap();
        if (params == null) {
            return;
        }
        params.put("account", account);
        OkHttpManager.getInstance().doPostRequest(UriProvider.kickMember(), params, callback);
    }

    public <T> void markChatRoomMute(String targetUid, int mute, ResponseCallback<T> callback) {
        Map<String, String> params = getImDefaultParamsMap();
        if (params == null) {
            return;
        }
        params.put("account", targetUid);
        // The mute value is passed through as the caller's integer, turned into its decimal
        // string.
        params.put("mute", String.valueOf(mute));
        OkHttpManager.getInstance().doPostRequest(UriProvider.markChatRoomMute(), params, callback);
    }

    public <T> void fetchChatRoomMuteList(long account, ResponseCallback<T> callback) {
        Map<String, String> params = getImDefaultParamsMap();
        if (params == null) {
            return;
        }
        params.put("account", String.valueOf(account));
        OkHttpManager.getInstance().getRequest(UriProvider.fetchChatRoomMuteList(), params, callback);
    }

    public <T> void addRoomBlackList(String roomId, String account, boolean enable, boolean isTemporary,
                                     ResponseCallback<T> callback) {
        Map<String, String> params = getImDefaultParamsMap();
        if (params == null) {
            return;
        }
        // This overwrites the current roomId from getImDefaultParamsMap with the caller's value,
        // while the room check still applies.
        params.put("roomId", roomId);
        params.put("account", account);
        params.put("mark", String.valueOf(enable));
        params.put("temporary", String.valueOf(isTemporary));
        OkHttpManager.getInstance().doPostRequest(UriProvider.addRoomBlackList(), params, callback);
    }

    public void addUserBlackList(String account, RequestCallback<Object> callback) {
        // User blacklist calls do not need a room, so they build the login parameters directly
        // instead of using getImDefaultParamsMap.
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(currentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("tgUid", account);
        OkHttpManager.getInstance().doPostRequest(UriProvider.addUserBlackList(), params, callback);
    }

    public void removeUserBlackList(long account, RequestCallback<Object> callback) {
        // Delegates with the decimal string form of the uid, so both overloads send the same
        // tgUid.
        removeUserBlackList(String.valueOf(account), callback);
    }

    public void removeUserBlackList(String account, RequestCallback<Object> callback) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(currentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("tgUid", account);
        OkHttpManager.getInstance().doPostRequest(UriProvider.removeUserBlacklist(), params, callback);
    }
}
