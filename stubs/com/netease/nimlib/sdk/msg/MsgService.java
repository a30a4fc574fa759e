// Stand-in for the NetEase NIM SDK's message service: stores sent messages and the recent-contact list in memory; observers hear of changes on the main thread.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MsgService {
    private final Map<String, IMMessage> messages = new LinkedHashMap<>();
    private final Map<String, Recent> recents = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    MsgService() {
    }

    private static String key(String contactId, SessionTypeEnum type) {
        return type + "/" + contactId;
    }

    private MsgServiceObserve observers() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    /** Stores the message as sent and updates its conversation; a null message is ignored. */
    public void sendMessage(IMMessage message, boolean resend) {
        if (message == null) return;
        Recent recent;
        synchronized (this) {
            message.setStatus(MsgStatusEnum.success);
            messages.put(message.getUuid(), message);
            String k = key(message.getSessionId(), message.getSessionType());
            recent = recents.get(k);
            if (recent == null) {
                recent = new Recent(message.getSessionId(), message.getSessionType());
                recents.put(k, recent);
            }
            recent.update(message);
        }
        List<RecentContact> changed = Collections.singletonList(recent);
        main.post(() -> {
            MsgServiceObserve.notify(observers().msgStatus, message);
            MsgServiceObserve.notify(observers().recentContact, changed);
        });
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Recent r : recents.values()) total += r.unreadCount;
        return total;
    }

    public synchronized void updateIMMessage(IMMessage message) {
        messages.put(message.getUuid(), message);
    }

    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (String uuid : uuids) {
            IMMessage m = messages.get(uuid);
            if (m != null) found.add(m);
        }
        return found;
    }

    /** Newest conversation first. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>(recents.values());
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public synchronized void updateRecent(RecentContact recent) {
        Recent stored = recents.get(key(recent.getContactId(), recent.getSessionType()));
        if (stored != null) {
            stored.tag = recent.getTag();
            stored.msgStatus = recent.getMsgStatus();
        }
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Recent recent;
        synchronized (this) {
            recent = recents.get(key(account, sessionType));
            if (recent == null || recent.unreadCount == 0) return;
            recent.unreadCount = 0;
        }
        List<RecentContact> changed = Collections.singletonList(recent);
        main.post(() -> MsgServiceObserve.notify(observers().recentContact, changed));
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        Recent removed;
        synchronized (this) {
            removed = recents.remove(key(account, sessionType));
        }
        if (removed != null) main.post(() -> MsgServiceObserve.notify(observers().recentContactDeleted, removed));
    }

    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        messages.values().removeIf(m -> m.getSessionType() == sessionType && account.equals(m.getSessionId()));
    }

    static final class Message implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String fromAccount = NIMClient.getCurrentAccount();
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgTypeEnum msgType;
        private final MsgAttachment attachment;
        private final long time = System.currentTimeMillis();
        private String content;
        private MsgStatusEnum status = MsgStatusEnum.sending;
        private Map<String, Object> localExtension;
        private Map<String, Object> remoteExtension;

        Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
        }

        @Override public String getUuid() { return uuid; }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getFromAccount() { return fromAccount; }
        @Override public MsgTypeEnum getMsgType() { return msgType; }
        @Override public MsgDirectionEnum getDirect() { return MsgDirectionEnum.Out; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
        @Override public String getContent() { return content; }
        @Override public void setContent(String content) { this.content = content; }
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
