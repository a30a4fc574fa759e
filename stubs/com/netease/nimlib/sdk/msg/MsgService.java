// Stand-in for the NetEase NIM SDK's message service: an in-memory message store and recent-contact list per account (as the SDK keeps one local database per account); a P2P message sent to another account is also delivered into that account's store, and, when it is the logged-in account, to the receive observers. Observers hear of changes on the main thread.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MsgService {
    private final Map<String, Box> boxes = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    MsgService() {
    }

    /** The messages and conversations of one account. */
    private static final class Box {
        final Map<String, IMMessage> messages = new LinkedHashMap<>();
        final Map<String, Recent> recents = new LinkedHashMap<>();

        Recent store(IMMessage message) {
            messages.put(message.getUuid(), message);
            String k = key(message.getSessionId(), message.getSessionType());
            Recent recent = recents.get(k);
            if (recent == null) {
                recent = new Recent(message.getSessionId(), message.getSessionType());
                recents.put(k, recent);
            }
            recent.update(message);
            return recent;
        }
    }

    private Box box(String account) {
        Box box = boxes.get(account);
        if (box == null) {
            box = new Box();
            boxes.put(account, box);
        }
        return box;
    }

    /** The store of the logged-in account. */
    private Box box() {
        return box(NIMClient.getCurrentAccount());
    }

    private static String key(String contactId, SessionTypeEnum type) {
        return type + "/" + contactId;
    }

    private MsgServiceObserve observers() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    /**
     * Stores the message as sent in the sender's store and updates its conversation; a P2P message to
     * another account also lands, as received and unread, in that account's store. A null message is ignored.
     */
    public void sendMessage(IMMessage message, boolean resend) {
        // The resend flag is never read; a repeated send of the same uuid is caught only by the
        // recipient-store check below.
        if (message == null) return;
        String me = NIMClient.getCurrentAccount();
        Recent recent;
        Message received = null;
        Recent receivedRecent = null;
        synchronized (this) {
            // The message is marked success at once, with no sending phase and no server, and the
            // method returns nothing; the SDK's sendMessage returns an InvocationFuture and
            // reports success only after the server accepts the message.
            message.setStatus(MsgStatusEnum.success);
            recent = box(message.getFromAccount()).store(message);
            String to = message.getSessionId();
            String from = message.getFromAccount();
            // a resent message reaches the recipient once
            if (message.getSessionType() == SessionTypeEnum.P2P && to != null && from != null && !to.equals(from)
                    && !box(to).messages.containsKey(message.getUuid())) {
                received = Message.receivedCopy(message);
                receivedRecent = box(to).store(received);
                receivedRecent.unreadCount++;
                if (!to.equals(me)) {
                    received = null;
                }
            }
        }
        List<RecentContact> changed = new ArrayList<>();
        if (message.getFromAccount() == null ? me == null : message.getFromAccount().equals(me)) changed.add(recent);
        if (received != null) changed.add(receivedRecent);
        List<IMMessage> incoming = received == null ? null : Collections.singletonList(received);
        main.post(() -> {
            MsgServiceObserve.notify(observers().msgStatus, message);
            if (incoming != null) MsgServiceObserve.notify(observers().receiveMessage, incoming);
            if (!changed.isEmpty()) MsgServiceObserve.notify(observers().recentContact, changed);
        });
    }

    /**
     * The stored messages of the anchor's session on the anchor's side (older or newer), at most limit of
     * those nearest to it, oldest first when asc. An anchor not in the store (MessageBuilder.createEmptyMessage)
     * is placed by its time; time 0 with QUERY_OLD means "from the newest".
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> session = new ArrayList<>();
        synchronized (this) {
            for (IMMessage m : box().messages.values()) {
                if (m.getSessionType() == anchor.getSessionType() && m.getSessionId() != null
                        && m.getSessionId().equals(anchor.getSessionId())) {
                    session.add(m);
                }
            }
        }
        session.sort((a, b) -> Long.compare(a.getTime(), b.getTime()));
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        int at = -1;
        for (int i = 0; i < session.size(); i++) {
            if (session.get(i).getUuid().equals(anchor.getUuid())) at = i;
        }
        List<IMMessage> side = new ArrayList<>();
        for (int i = 0; i < session.size(); i++) {
            IMMessage m = session.get(i);
            boolean onSide;
            if (at >= 0) onSide = old ? i < at : i > at;
            else if (old) onSide = anchor.getTime() == 0 || m.getTime() <= anchor.getTime();
            else onSide = m.getTime() >= anchor.getTime();
            if (onSide) side.add(m);
        }
        int count = Math.max(0, Math.min(limit, side.size()));
        List<IMMessage> page = new ArrayList<>(old ? side.subList(side.size() - count, side.size()) : side.subList(0, count));
        if (!asc) Collections.reverse(page);
        return InvocationFuture.succeeded(page);
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Recent r : box().recents.values()) total += r.unreadCount;
        return total;
    }

    public synchronized void updateIMMessage(IMMessage message) {
        box().messages.put(message.getUuid(), message);
    }

    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (String uuid : uuids) {
            IMMessage m = box().messages.get(uuid);
            if (m != null) found.add(m);
        }
        return found;
    }

    /** Newest conversation first. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>(box().recents.values());
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public synchronized void updateRecent(RecentContact recent) {
        Recent stored = box().recents.get(key(recent.getContactId(), recent.getSessionType()));
        if (stored != null) {
            stored.tag = recent.getTag();
            stored.msgStatus = recent.getMsgStatus();
        }
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Recent recent;
        synchronized (this) {
            recent = box().recents.get(key(account, sessionType));
            if (recent == null || recent.unreadCount == 0) return;
            recent.unreadCount = 0;
        }
        List<RecentContact> changed = Collections.singletonList(recent);
        main.post(() -> MsgServiceObserve.notify(observers().recentContact, changed));
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        Recent removed;
        synchronized (this) {
            removed = box().recents.remove(key(account, sessionType));
        }
        if (removed != null) main.post(() -> MsgServiceObserve.notify(observers().recentContactDeleted, removed));
    }

    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        box().messages.values().removeIf(m -> m.getSessionType() == sessionType && account.equals(m.getSessionId()));
    }

    static final class Message implements IMMessage {
        private final String uuid;
        private final String fromAccount;
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgTypeEnum msgType;
        private final MsgDirectionEnum direct;
        private final MsgAttachment attachment;
        private final long time;
        private String content;
        private String pushContent;
        private MsgStatusEnum status = MsgStatusEnum.sending;
        private Map<String, Object> localExtension;
        private Map<String, Object> remoteExtension;

        /** A new outgoing message from the logged-in account. */
        Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
            this(UUID.randomUUID().toString(), NIMClient.getCurrentAccount(), sessionId, sessionType, msgType,
                    MsgDirectionEnum.Out, content, attachment, System.currentTimeMillis());
        }

        private Message(String uuid, String fromAccount, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                        MsgDirectionEnum direct, String content, MsgAttachment attachment, long time) {
            this.uuid = uuid;
            this.fromAccount = fromAccount;
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.direct = direct;
            this.content = content;
            this.attachment = attachment;
            this.time = time;
        }

        /** An empty message of the session at the given time, used as a query anchor. */
        static Message empty(String sessionId, SessionTypeEnum sessionType, long time) {
            return new Message(UUID.randomUUID().toString(), NIMClient.getCurrentAccount(), sessionId, sessionType,
                    MsgTypeEnum.undef, MsgDirectionEnum.Out, null, null, time);
        }

        /** The recipient's copy of a sent P2P message: its session is the sender. */
        static Message receivedCopy(IMMessage sent) {
            Message m = new Message(sent.getUuid(), sent.getFromAccount(), sent.getFromAccount(), sent.getSessionType(),
                    sent.getMsgType(), MsgDirectionEnum.In, sent.getContent(), sent.getAttachment(), sent.getTime());
            m.status = MsgStatusEnum.success;
            m.pushContent = sent.getPushContent();
            m.remoteExtension = sent.getRemoteExtension();
            return m;
        }

        @Override public String getUuid() { return uuid; }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getFromAccount() { return fromAccount; }
        @Override public MsgTypeEnum getMsgType() { return msgType; }
        @Override public MsgDirectionEnum getDirect() { return direct; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
        @Override public String getContent() { return content; }
        @Override public void setContent(String content) { this.content = content; }
        @Override public String getPushContent() { return pushContent; }
        @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public long getTime() { return time; }
        @Override public Map<String, Object> getLocalExtension() { return localExtension; }
        @Override public void setLocalExtension(Map<String, Object> localExtension) { this.localExtension = localExtension; }
        @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
        @Override public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }
    }

    static final class Recent implements RecentContact {
        private final String contactId;
        private final SessionTypeEnum sessionType;
        private String fromAccount;
        private String recentMessageId;
        private MsgTypeEnum msgType;
        private MsgStatusEnum msgStatus;
        private String content;
        private MsgAttachment attachment;
        private long time;
        private int unreadCount;
        private long tag;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        void update(IMMessage m) {
            fromAccount = m.getFromAccount();
            recentMessageId = m.getUuid();
            msgType = m.getMsgType();
            msgStatus = m.getStatus();
            content = m.getContent();
            attachment = m.getAttachment();
            time = m.getTime();
        }

        @Override public String getContactId() { return contactId; }
        @Override public String getFromAccount() { return fromAccount; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getRecentMessageId() { return recentMessageId; }
        @Override public MsgTypeEnum getMsgType() { return msgType; }
        @Override public MsgStatusEnum getMsgStatus() { return msgStatus; }
        @Override public void setMsgStatus(MsgStatusEnum msgStatus) { this.msgStatus = msgStatus; }
        @Override public int getUnreadCount() { return unreadCount; }
        @Override public String getContent() { return content; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public long getTime() { return time; }
        @Override public long getTag() { return tag; }
        @Override public void setTag(long tag) { this.tag = tag; }
    }
}
