/*
 * Keeps one room socket connected and logged in, and sends room requests over it. initIMSocket
 * picks the host and installs the close/notice listener; initIm connects if needed and then calls
 * login, which sets loggedIn only after a successful reply. An unrequested close or a failed
 * connect schedules initIm again after three seconds on the main thread, so the cycle repeats
 * until it succeeds or destroy cancels it. The loggedIn and connecting flags are shared by the
 * callbacks, isDisConnect and destroy. Every room call builds a fastjson object and goes through
 * request.
 */
package com.pelridor.xchat_core.manager

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.im.entity.IMErrorBean
import com.pelridor.xchat_framework.im.entity.IMReportBean
import com.pelridor.xchat_framework.im.factory.IMModelFactory
import com.pelridor.xchat_framework.im.listener.ICommonListener
import com.pelridor.xchat_framework.im.listener.IConnectListener
import com.pelridor.xchat_framework.im.listener.IMCallBack
import com.pelridor.xchat_framework.im.listener.IMProCallBack
import com.pelridor.xchat_framework.im.listener.ImNoticeMsgListener
import com.pelridor.xchat_framework.im.manager.CallbackCode
import com.pelridor.xchat_framework.im.manager.WebSocketManager
import com.pelridor.xchat_framework.util.util.Json
import com.qualerix.library_utils.log.LogUtil
import org.java_websocket.handshake.ServerHandshake

/**
 * The one room socket of the app (over WebSocketManager): IM login with the account ticket, room
 * enter/exit, messages and mic-seat requests. Every request is {"route", "req_data"}; the reply
 * carries "res_data" {errno, errmsg, data}. Frames without a reply id are notices, passed to the
 * notice listener (IMNetEaseManager). A dropped connection is reconnected and logged in again.
 *
 * Routes: login {uid, ticket}; enterChatRoom {roomUid, roomType, roomPwd, mode, cover, title,
 * canConnectMic, seatCount} -> data {roomInfo, member, queue_list, manager_list, agora {key},
 * timestamp}; exitChatRoom / closeRoom {room_id}; sendText {room_id, content, type, aitAccount,
 * aitNick, aitIndex}; sendMessage {room_id, custom}; pollQueue {room_id, type}; updateQueue
 * {room_id, position, uid, prePosition}; plus the requests IMNetEaseManager sends through request().
 */
object ReUsedWebSocketManager {

    private const val TAG = "ReUsedWebSocketManager"
    /**
     * Delay in milliseconds before each retry, used both after an unrequested close and after a
     * failed connect.
     */
    private const val RECONNECT_DELAY = 3000L

    /**
     * Posting to the main looper means every retry runs initIm on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var imNoticeMsgListener: ImNoticeMsgListener? = null
    /**
     * Set only by a successful login reply; cleared by any close, a kickoff notice, a login error
     * or destroy.
     */
    private var loggedIn = false
    /**
     * Stops a second connect while one is pending; both connect callbacks and destroy clear it, so
     * it cannot stay set after a reply.
     */
    private var connecting = false

    /**
     * A single shared instance, so removeCallbacks can cancel the pending retry before a new one
     * is posted.
     */
    private val reconnectRunnable = Runnable { initIm() }

    private val commonListener = object : ICommonListener {
        override fun onDisconnectCallBack(errorBean: IMErrorBean) {
            loggedIn = false
            // A close whose reason equals SelfClose is passed on as self-closed and starts no
            // reconnect; any other reason reconnects.
            val selfClose = errorBean.closeReason == CallbackCode.SelfClose.code
            imNoticeMsgListener?.onDisConnection(selfClose)
            if (!selfClose) {
                // Removing first keeps at most one retry pending, even when several closes arrive
                // within three seconds.
                handler.removeCallbacks(reconnectRunnable)
                handler.postDelayed(reconnectRunnable, RECONNECT_DELAY)
            }
        }

        override fun onNoticeMessage(message: String) {
            // This exact text is a plain frame, not JSON: it is reported as a self-close and
            // schedules no reconnect.
            if (message == "kickoff") {
                loggedIn = false
                imNoticeMsgListener?.onDisConnection(true)
                return
            }
            // Every other notice is parsed and forwarded; with no listener set it is dropped.
            val json = Json.parse(message)
            imNoticeMsgListener?.onNotice(json)
        }
    }

    /**
     * Points the socket at the environment's IM host (the IM_URL preference in release).
     */
    fun initIMSocket(uriSetting: Env.UriSetting) {
        val url = if (uriSetting == Env.UriSetting.Release) {
            // In release the host can be overridden by the stored IM_URL preference, falling back
            // to the built-in release address.
            SharedPrefsHelper.getPreference(Env.KEY_IM_URL, Env.RELEASE_IM_URL) as String
        } else {
            Env.TEST_IM_URL
        }
        // A bad URL is only logged, so the listener below is still installed.
        try {
            WebSocketManager.setupSocketUri(url)
        } catch (e: Exception) {
            LogUtil.e(TAG, "bad socket url $url")
        }
        WebSocketManager.setImCommonListener(commonListener)
    }

    /**
     * Connects (when not connected) and logs in with the current account.
     */
    fun initIm() {
        // Installed again here, so the close handling is in place even when initIMSocket was not
        // called first.
        WebSocketManager.setImCommonListener(commonListener)
        // Already connected: only log in again, which also covers a socket that stayed up after a
        // kickoff.
        if (WebSocketManager.isConnect()) {
            login()
            return
        }
        // A connect is pending; its onSuccess will log in, so this call adds nothing.
        if (connecting) {
            return
        }
        connecting = true
        imNoticeMsgListener?.onSocketConnectStart(0)
        WebSocketManager.connect(object : IConnectListener {
            override fun onSuccess(data: ServerHandshake?) {
                connecting = false
                imNoticeMsgListener?.onSocketConnectSuccess(data)
                login()
            }

            // Failed connects keep retrying every three seconds with no limit until one succeeds
            // or destroy runs.
            override fun onError(errorMsg: Exception?) {
                connecting = false
                imNoticeMsgListener?.onSocketConnectError(errorMsg)
                handler.removeCallbacks(reconnectRunnable)
                handler.postDelayed(reconnectRunnable, RECONNECT_DELAY)
            }
        }, 0)
    }

    private fun login() {
        val authCore = CoreManager.getCore(IAuthCore::class.java)
        // Without an app login no request is sent, so loggedIn stays false and isDisConnect keeps
        // returning true.
        if (!authCore.isLogin) {
            return
        }
        val data = JSONObject()
        data["uid"] = authCore.currentUid
        data["ticket"] = authCore.ticket
        request("login", data, object : IMProCallBack() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                loggedIn = false
                imNoticeMsgListener?.onLoginError(errorCode, errorMsg)
            }

            override fun onSuccessPro(result: IMReportBean?) {
                // A reply can arrive with an error; its errno and errmsg go to onLoginError, and
                // -1 is used when there is no report data.
                if (result != null && result.isSuccess) {
                    loggedIn = true
                    imNoticeMsgListener?.onDisConnectImLoginSuccess()
                } else {
                    loggedIn = false
                    imNoticeMsgListener?.onLoginError(
                        result?.reportData?.errno ?: -1, result?.reportData?.errmsg
                    )
                }
            }
        })
    }

    /**
     * Sends one request; the callback gets the reply (or the send error).
     */
    fun request(route: String, data: JSONObject, callBack: IMCallBack) {
        // The fastjson object is turned into text and parsed by the framework's Json, because
        // createRequestData takes that parsed form.
        WebSocketManager.send(IMModelFactory.get().createRequestData(route, Json.parse(data.toJSONString())), callBack)
    }

    /**
     * bliveinfo1 is sent as cover, bliveinfo2 as title, useSvc as canConnectMic and expressionType
     * as seatCount; a null password, cover or title is sent as an empty string.
     */
    fun enterWithOpenChatRoom(
        channelId: Long, type: Int, password: String?, mode: Int, bliveinfo1: String?, bliveinfo2: String?,
        useSvc: Boolean, expressionType: Int, imProCallBack: IMProCallBack
    ) {
        val data = JSONObject()
        data["roomUid"] = channelId
        data["roomType"] = type
        data["roomPwd"] = password ?: ""
        data["mode"] = mode
        data["cover"] = bliveinfo1 ?: ""
        data["title"] = bliveinfo2 ?: ""
        data["canConnectMic"] = useSvc
        data["seatCount"] = expressionType
        request("enterChatRoom", data, object : IMProCallBack() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                imProCallBack.onError(errorCode, errorMsg)
            }

            override fun onSuccessPro(result: IMReportBean?) {
                if (result != null && result.isSuccess) {
                    // Room state is updated from the reply before the caller's callback, so the
                    // caller already sees the entered room.
                    AvRoomDataManager.get().setCanConnectMic(useSvc)
                    IMNetEaseManager.get().onEnterRoomResult(result.reportData.data)
                    imProCallBack.onSuccessPro(result)
                } else {
                    // A missing or failed reply reaches the caller as onError with -1 when there
                    // is no errno.
                    imProCallBack.onError(result?.reportData?.errno ?: -1, result?.reportData?.errmsg)
                }
            }
        })
    }

    fun exitRoom(channelId: Long, imProCallBack: IMProCallBack) {
        val data = JSONObject()
        data["room_id"] = channelId
        request("exitChatRoom", data, imProCallBack)
    }

    fun closeRoom(channelId: Long, imProCallBack: IMProCallBack) {
        val data = JSONObject()
        data["room_id"] = channelId
        request("closeRoom", data, imProCallBack)
    }

    fun sendTxtMessage(
        passedRoomId: String?, bliveinfo1: String?, bliveinfo2: String?, channelId: Int,
        message: ChatRoomMessage, chatRoomMessageType: Int, imSendCallBack: IMCallBack
    ) {
        val data = JSONObject()
        // An explicit room id takes precedence over the message's own roomId.
        data["room_id"] = passedRoomId ?: message.roomId
        data["content"] = message.content
        data["type"] = chatRoomMessageType
        // The ait fields are added only for ait messages; other messages send just room, content
        // and type.
        if (message.isAitRoomMsg) {
            data["aitAccount"] = message.aitAccount
            data["aitNick"] = message.aitNick
            data["aitIndex"] = message.aitIndex
        }
        request("sendText", data, imSendCallBack)
    }

    fun sendCustomMessage(roomId: String?, message: ChatRoomMessage, back: IMCallBack?) {
        val data = JSONObject()
        data["room_id"] = roomId ?: message.roomId
        // The attachment's JSON text is parsed back into an object, so it is sent nested rather
        // than as a string; with no attachment, custom is left out.
        message.attachment?.let { data["custom"] = JSONObject.parseObject(it.toJson()) }
        // With no callback given, the reply and any error are discarded.
        request("sendMessage", data, back ?: object : IMProCallBack() {
            override fun onError(errorCode: Int, errorMsg: String?) {}

            override fun onSuccessPro(result: IMReportBean?) {}
        })
    }

    fun pollQueue(roomId: String, type: Int, imSendCallBack: IMSendCallBack) {
        val data = JSONObject()
        data["room_id"] = roomId
        data["type"] = type
        request("pollQueue", data, imSendCallBack)
    }

    /**
     * Takes (or moves to) seat position for uid; prePosition is the seat left, -99 for none.
     */
    fun updateQueue(roomId: String, position: Int, uid: Long, prePosition: Int, imCallBack: IMCallBack) {
        val data = JSONObject()
        data["room_id"] = roomId
        data["position"] = position
        data["uid"] = uid
        data["prePosition"] = prePosition
        request("updateQueue", data, imCallBack)
    }

    /**
     * True until both the socket is up and the login reply has succeeded; for example, while
     * connected with the login still pending it returns true.
     */
    fun isDisConnect(): Boolean = !WebSocketManager.isConnect() || !loggedIn

    fun setImNoticeMsgListener(listener: ImNoticeMsgListener?) {
        // The same listener is also registered with WebSocketManager; passing null clears this
        // side's reference.
        imNoticeMsgListener = listener
        WebSocketManager.registerImNoticeListener(listener)
    }

    fun destroy() {
        // The pending retry is cancelled and both flags are reset before the socket is torn down,
        // so no later initIm starts from stale state.
        handler.removeCallbacks(reconnectRunnable)
        loggedIn = false
        connecting = false
        WebSocketManager.destroy()
    }
}
