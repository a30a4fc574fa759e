/*
 * Static facade over ReUsedWebSocketManager covering room entry, exit and close, text and custom
 * messages, mic-queue polling and updates, connection state, the notice listener, teardown and IM
 * initialisation. Apart from setInitiativeSelf, each method passes its arguments unchanged to the
 * manager method of the same name and returns what that returns. Behaviour, threading and callback
 * timing therefore all come from the manager. @JvmStatic lets Java callers use these as plain
 * static methods without going through INSTANCE.
 */
package com.pelridor.xchat_core.manager

import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_framework.im.listener.IMCallBack
import com.pelridor.xchat_framework.im.listener.IMProCallBack
import com.pelridor.xchat_framework.im.listener.ImNoticeMsgListener

object ReUsedSocketFactory {

    private val TAG = "ReUsedSocketFactory"

    @JvmStatic
    fun setInitiativeSelf(initiativeSelf: Boolean) {
    }

    /**
     * 进入房间 创建房间或者进入房间
     */
    @JvmStatic
    fun enterWithOpenChatRoom(
        channelId: Long,
        type: Int,
        password: String?,
        mode: Int,
        bliveinfo1: String?,
        bliveinfo2: String?,
        useSvc: Boolean,
        expressionType: Int,
        imProCallBack: IMProCallBack
    ) {
        // Arguments keep their declared order; the outcome reaches the caller only through
        // imProCallBack, since nothing is returned here.
        ReUsedWebSocketManager.enterWithOpenChatRoom(
            channelId,
            type,
            password,
            mode,
            bliveinfo1,
            bliveinfo2,
            useSvc,
            expressionType,
            imProCallBack
        )
    }

    /**
     * 退出房间
     */
    @JvmStatic
    fun exitRoom(channelId: Long, imProCallBack: IMProCallBack) {
        ReUsedWebSocketManager.exitRoom(channelId, imProCallBack)
    }

    /**
     * 关闭房间
     */
    @JvmStatic
    fun closeRoom(channelId: Long, imProCallBack: IMProCallBack) {
        ReUsedWebSocketManager.closeRoom(channelId, imProCallBack)
    }


    /**
     * 发送文本消息
     */
    @JvmStatic
    fun sendTxtMessage(
        passedRoomId: String?,
        bliveinfo1: String?,
        bliveinfo2: String?,
        channelId: Int,
        message: ChatRoomMessage,
        chatRoomMessageType: Int,
        imSendCallBack: IMCallBack
    ) {
        ReUsedWebSocketManager.sendTxtMessage(
            passedRoomId,
            bliveinfo1,
            bliveinfo2,
            channelId,
            message,
            chatRoomMessageType,
            imSendCallBack
        )
    }

    /**
     * Unlike sendTxtMessage, both the room id and the callback may be null here and are forwarded
     * as given.
     */
    @JvmStatic
    fun sendCustomMessage(
        roomId: String?,
        message: ChatRoomMessage,
        back: IMCallBack?
    ) {
        ReUsedWebSocketManager.sendCustomMessage(roomId, message, back)
    }

    /**
     * 候麦队列轮询
     */
    @JvmStatic
    fun pollQueue(roomId: String, type: Int, imSendCallBack: IMSendCallBack) {
        // IMSendCallBack has no import, so it resolves from this same package rather than from the
        // framework listener package.
        ReUsedWebSocketManager.pollQueue(roomId, type, imSendCallBack)
    }

    /**
     * 上下麦 踢人 封禁
     */
    @JvmStatic
    fun updateQueue(roomId: String, type: Int, data: Long, roomUid: Int, imCallBack: IMCallBack) {
        ReUsedWebSocketManager.updateQueue(roomId, type, data, roomUid, imCallBack)
    }

    /**
     * 是否断开链接
     */
    @JvmStatic
    fun isDisConnect(): Boolean {
        return ReUsedWebSocketManager.isDisConnect()
    }

    /**
     * Null is forwarded as is, so whether it clears the listener is up to the manager.
     */
    @JvmStatic
    fun setImNoticeMsgListener(imNoticeMsgListener: ImNoticeMsgListener?) {
        ReUsedWebSocketManager.setImNoticeMsgListener(imNoticeMsgListener)
    }

    /**
     * 断开链接
     */
    @JvmStatic
    fun destroy() {
        ReUsedWebSocketManager.destroy()
    }


    /**
     * 初始化IM
     */
    @JvmStatic
    fun initIMSocket(uriSetting: Env.UriSetting) {
        // Two separate init entry points exist: this one hands the manager an Env.UriSetting,
        // while initIm below passes nothing.
        ReUsedWebSocketManager.initIMSocket(uriSetting)
    }

    @JvmStatic
    fun initIm(){
        ReUsedWebSocketManager.initIm()
    }


}
