/*
 * Carries one chat-room message: its room, text content and route, the sender member and a custom
 * attachment. It also carries display extras: translation, VIP grade, chat frame, lucky bag, glory
 * icon and @-mention data. A message is built empty, from room and content, or through create with
 * route and room, and is then filled in through setters. isAitRoomMsg works out whether the
 * mention fields are complete.
 */
package com.pelridor.xchat_core.bean;

import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;
import com.pelridor.xchat_framework.util.util.StringUtils;

public class ChatRoomMessage {
    private String room_id;
    private String content;
    private String route;
    private IMChatRoomMember imChatRoomMember;
    private IMCustomAttachment attachment;
    /**
     * 是否展示原文
     */
    private boolean isShowOriginText;
    /**
     * 翻译
     */
    private String translate;

    private int userVipGrade;
    /**
     * 聊天框的外框
     */
    private String chatFrameUrl;
    private LuckyBagInfo luckyBagInfo;

    /**
     * 荣耀等级图标。
     */
    public String gloryLevelPic;

    public int getUserVipGrade() {
        return userVipGrade;
    }

    public void setUserVipGrade(int userVipGrade) {
        this.userVipGrade = userVipGrade;
    }

    public String getChatFrameUrl() {
        return chatFrameUrl;
    }

    public void setChatFrameUrl(String chatFrameUrl) {
        this.chatFrameUrl = chatFrameUrl;
    }

    /**
     * @某人的功能
     */
    private String aitAccount;
    private String aitNick;
    /**
     * Defaults to 0 when never set, which already passes the index check in isAitRoomMsg, so in
     * that case only the two strings decide the result.
     */
    private int aitIndex;

    public LuckyBagInfo getLuckyBagInfo() {
        return luckyBagInfo;
    }

    public void setLuckyBagInfo(LuckyBagInfo luckyBagInfo) {
        this.luckyBagInfo = luckyBagInfo;
    }

    public ChatRoomMessage() {

    }

    /**
     * True only when account and nick are both non-empty and the index is not negative; for
     * example account "123" with nick "Ann" gives false at index -1 and true at index 0.
     */
    public boolean isAitRoomMsg() {
        return StringUtils.isNotEmpty(aitAccount) && StringUtils.isNotEmpty(aitNick) && aitIndex >= 0;
    }

    public String getAitAccount() {
        return aitAccount;
    }

    public int getAitIndex() {
        return aitIndex;
    }

    public String getAitNick() {
        return aitNick;
    }

    public void setAitAccount(String aitAccount) {
        this.aitAccount = aitAccount;
    }

    public void setAitIndex(int aitIndex) {
        this.aitIndex = aitIndex;
    }

    public void setAitNick(String aitNick) {
        this.aitNick = aitNick;
    }

    /**
     * Sets only room and content; route, member and attachment stay null until their setters run.
     */
    public ChatRoomMessage(String room_id, String content) {
        this.room_id = room_id;
        this.content = content;
    }

    /**
     * Sets only route and room; content, member and attachment stay null until set afterwards.
     */
    public static ChatRoomMessage create(String route, String roomId) {
        ChatRoomMessage msg = new ChatRoomMessage();
        msg.setRoute(route);
        msg.setRoomId(roomId);
        return msg;
    }

    public String getRoomId() {
        return room_id;
    }

    public String getContent() {
        return content;
    }

    public String getRoute() {
        return route;
    }

    public IMChatRoomMember getImChatRoomMember() {
        return imChatRoomMember;
    }

    public IMCustomAttachment getAttachment() {
        return attachment;
    }

    public void setRoomId(String room_id) {
        this.room_id = room_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setImChatRoomMember(IMChatRoomMember imChatRoomMember) {
        this.imChatRoomMember = imChatRoomMember;
    }

    public void setAttachment(IMCustomAttachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Prints the room, content, route, member and attachment, plus the three mention fields. It
     * leaves out the translation, VIP grade, chat frame, lucky bag, glory icon and origin-text
     * flag.
     */
    @Override
    public String toString() {
        return "ChatRoomMessage{" +
                "room_id='" + room_id + '\'' +
                ", content='" + content + '\'' +
                ", route='" + route + '\'' +
                ", imChatRoomMember=" + imChatRoomMember +
                ", attachment=" + attachment +
                ", aitAccount='" + aitAccount + '\'' +
                ", aitNick='" + aitNick + '\'' +
                ", aitIndex=" + aitIndex +
                '}';
    }

    public boolean isShowOriginText() {
        return isShowOriginText;
    }

    public void setShowOriginText(boolean showOriginText) {
        isShowOriginText = showOriginText;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}
