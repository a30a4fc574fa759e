/*
 * Keeps one WebSocket connection and turns the socket library's callbacks into messages on a
 * main-looper Handler, so state changes and listener calls run on the main thread. connect posts
 * connectRunnable after a delay, and it needs setupSocketUri to have been called first. send
 * stamps an id and timestamp on a request, wraps its transformed text in an "ed" field, stores the
 * callback under that id and queues an 8-second timeout. Incoming frames are routed by their
 * "route": replies go to pending callbacks and other messages go to the common listener. A
 * self-reposting heartbeat runs while connected, and when a heartbeat fails it closes the socket
 * with the timeout reason.
 */
package com.pelridor.xchat_framework.im.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.qualerix.jni.JniUtils
import com.pelridor.xchat_framework.R
import com.pelridor.xchat_framework.im.client.JavaWebSocketClient
import com.pelridor.xchat_framework.im.entity.IMErrorBean
import com.pelridor.xchat_framework.im.factory.IMModelFactory
import com.pelridor.xchat_framework.im.listener.ICommonListener
import com.pelridor.xchat_framework.im.listener.IConnectListener
import com.pelridor.xchat_framework.im.listener.IMCallBack
import com.pelridor.xchat_framework.im.listener.ImNoticeMsgListener
import com.pelridor.xchat_framework.im.ping.PingNativeManger
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.AppDataCache
import com.pelridor.xchat_framework.util.util.Json
import com.pelridor.xchat_framework.util.util.StringUtils
import java.net.Proxy
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.ConcurrentHashMap
import config.DebugConfig
import org.java_websocket.handshake.ServerHandshake as HandshakeData

/**
 * <p> Socket 连接实例
 */
object WebSocketManager {

    /** 心跳间隔  */
    private const val HEART_BEAT_RATE = 5000L

    /** 发送信息超时时间  */
    private const val TIMEOUT_TIME = 8000L

    /** 关闭socket当前正在发送的心跳  */
    private const val CLOSE_HEART_BEAT_TIME_OUT = 777

    /** 用于关闭socket  */
    private const val CLOSE_STOP_SOCKET = 778

    /** 是否开户心跳 */
    private var hasStartHeartBeat = false

    /** 用于记录发送消息的callbackId:callback  */
    private val callBackHashtable: ConcurrentHashMap<Int, IMCallBack > by lazy { ConcurrentHashMap() }

    /** socket 地址  */
    private var socketUri: URI? = null

    /** 主要进行链接建立 Socket  */
    private var webSocketClient: JavaWebSocketClient? = null

    /** socket 连接任务  */
    private val connectRunnable: Runnable by lazy { Runnable { connectWebSocketClient() } }

    /** 代理  */
    private var proxy: Proxy = Proxy.NO_PROXY

    /** Socket 事件监听  */
    private var iConnectListener: IConnectListener? = null

    /** Socket 基本事件监听  */
    private var iCommonListener: ICommonListener? = null

    /** im通知的监听 */
    private var imNoticeMsgListener: ImNoticeMsgListener? = null

    /** 当前连接状态 */
    private var netState: NetState = NetState.Closed

    /** 关闭类型  */
    private var closeReason: Int = CallbackCode.Disconnect.code

    /** 心跳包头  */
    private val heartBeatRoomInfo: Json = Json.parse()

    /**
     * Every socket event arrives here as a Message whose what is a SocketAction id, so netState
     * and the listeners are only touched on the main looper by these branches.
     */
    private val socketActionHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            msg.run {
                // 响应超时
                if (this.what == SocketAction.TimeOut.actionId) {
                    // obj is the boxed callback id queued by send; if a reply already removed that
                    // id, remove returns null and the late timeout does nothing.
                    val callbackId = this.obj as Int
                    val callBack: IMCallBack? = callBackHashtable.remove(callbackId)
                    callBack?.run {
                        onError(CallbackCode.ReasonTimeOut.code, "")
                        log("send message timeout")
                    }
                } else if (this.what == SocketAction.Success.actionId) {
                    // 连接成功
                    netState = NetState.Connected
                    iConnectListener?.onSuccess(this.obj as? HandshakeData)
                    // The connect listener is cleared after Success or Error, so each connect call
                    // reports to it at most once.
                    iConnectListener =  null
                } else if (this.what == SocketAction.Error.actionId) {
                    // 链接错误
                    netState = NetState.Closed
                    iConnectListener?.onError(this.obj as? Exception)
                    iConnectListener =  null
                } else if (this.what == SocketAction.Message.actionId) {
                    // 通知监听
                    callBackResponse(this.arg1, this.obj as? String)
                } else if (this.what == SocketAction.Disconnect.actionId) {
                    // 链接关闭
                    netState = NetState.Closed
                    // Pending callbacks are failed with the timeout code before the disconnect
                    // listener hears about the close.
                    clearMap()
                    iCommonListener?.onDisconnectCallBack(this.obj as IMErrorBean)
                }
            }
        }
    }

    @JvmStatic
    @Throws(URISyntaxException::class)
    fun setupSocketUri(uri: String) {
        // Throws URISyntaxException on a malformed string; connectWebSocketClient throws if this
        // was never set.
        socketUri = URI(uri)
    }

    @JvmStatic
    fun registerImNoticeListener(listener: ImNoticeMsgListener?) {
        imNoticeMsgListener = listener
    }

    /**
     * Records SelfClose so the IMErrorBean built in onDisconnect reports this close as requested
     * locally.
     */
    fun disconnect() {
        netState = NetState.Closed
        closeReason = CallbackCode.SelfClose.code
        closeSocket(CLOSE_STOP_SOCKET)
    }

    @JvmStatic
    fun setProxy(proxy: Proxy) {
        this.proxy = proxy
    }

    /**
     * Removing every handler message also stops the heartbeat loop, a pending connectRunnable and
     * all timeouts; heartbeat callbacks are dropped before clearMap so their onError does not
     * trigger heartBeatTimeOut.
     */
    fun destroy() {
        socketActionHandler.removeCallbacksAndMessages(null)
        netState = NetState.Closed
        closeReason = CallbackCode.SelfClose.code
        heartBeatRoomInfo.clear()
        callBackHashtable.values.removeAll { it === mIMCallBack }
        clearMap()
        closeSocket(CLOSE_STOP_SOCKET)
    }

    fun isConnect(): Boolean {
        return netState === NetState.Connected
    }

    /**
     * Every pending callback receives ReasonTimeOut, whatever actually ended the wait.
     */
    private fun clearMap() {
        if (callBackHashtable.isNotEmpty()) {
            for (callBack in callBackHashtable.values) {
                callBack.onError(CallbackCode.ReasonTimeOut.code, "")
            }
            callBackHashtable.clear()
        }
    }

    /**
     * Only payloads containing the text "res_data" are matched to a pending callback. For example,
     * a reply with id 42 removes callback 42 and gets onSuccess. If no callback is found, for
     * instance because it already timed out, the data goes to onNoticeMessage instead.
     */
    private fun callBackResponse(callbackId: Int, data: String?) {
        if (!data.isNullOrEmpty()) {
            var callBack: IMCallBack? = null
            if (data.contains("res_data")) {
                callBack = callBackHashtable.remove(callbackId)
            }
            callBack?.onSuccess(data) ?: run {
                iCommonListener?.onNoticeMessage(data)
            }
        }
    }

    /**
     * When a notice listener is registered, it can build the heartbeat's request data from the
     * shared room info.
     */
    private fun getHeartBeatData() : Json{
        val listener = imNoticeMsgListener
        if (listener == null) {
            return IMModelFactory.get().createRequestData("heartbeat", heartBeatRoomInfo)
        }
        return IMModelFactory.get().createRequestData("heartbeat", listener.buildHeartBeatReqData(heartBeatRoomInfo))
    }

    /**
     * The runnable reposts itself every HEART_BEAT_RATE whether or not the socket is connected;
     * only destroy's removeCallbacksAndMessages stops it. sendTime is updated only here, so a beat
     * that fires early (under 5000 ms) is skipped.
     */
    private val heartBeatRunnable: Runnable = object : Runnable {
        override fun run() {
            if ((System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE)) {
                if (isConnect()) {
                    if (AppDataCache.readImState()) {
                        // The shared heartbeat callback's id is incremented first, so each
                        // heartbeat gets its own timeout entry under a new id.
                        send(getHeartBeatData(), mIMCallBack.apply { incrementCallbackId() })
                    }
                    if (AppDataCache.isAutoLink) {
                        AppDataCache.heartBeatBlock?.invoke()
                    }
                }
                sendTime = System.currentTimeMillis()
            }
            socketActionHandler.postDelayed(this, HEART_BEAT_RATE)
        }
    }

    private fun getDefaultErrorMsg(): String {
        return BasicConfig.getStringFromId(R.string.im_message_send_error)
    }

    /**
     * Set only by the heartbeat runnable, after each beat that passes the elapsed-time check.
     */
    private var sendTime: Long = 0
    /**
     * If json already has an "id", it must equal the callback's id or the call throws. Failures
     * before the write (empty transformed text, not connected, closed client, send exception) call
     * onError(-1, "") without registering a timeout.
     */
    fun send(json: Json, imCallBack: IMCallBack) {
        if (json.has("id") && imCallBack.getCallbackId() != json.num("id")) {
            throw IllegalArgumentException("id must be callBackId")
        }
        json["id"] = imCallBack.getCallbackId()
        json["timeFlag"] = System.currentTimeMillis()
        var edValue: String? = ""
        try {
            log("send content : $json")
            // The full request, including id and timeFlag, is passed to JniUtils.b; its result
            // becomes the only field that is sent.
            edValue = JniUtils.b(BasicConfig.appContext, json.toString())
            imLog(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (StringUtils.isEmpty(edValue)) {
            imCallBack.onError(-1, "")
            return
        }
        // The caller's Json is changed in place: after this it holds only "ed".
        json.clear()
        json["ed"] = edValue
        val message = json.toString()
        if ((netState != NetState.Connected)
            || webSocketClient == null) {
            imCallBack.onError(-1, "")
            return
        }
        if (webSocketClient?.isOpen == false) {
            imCallBack.onError(-1, "")
            return
        }
        try {
            webSocketClient?.send(message)
        } catch (e: Exception) {
            imCallBack.onError(-1, "")
            return
        }
        // 超时监听
        callBackHashtable[imCallBack.getCallbackId()] = imCallBack
        socketActionHandler.sendMessageDelayed(
            Message.obtain(socketActionHandler, SocketAction.TimeOut.actionId, imCallBack.getCallbackId()), TIMEOUT_TIME
        )
    }

    fun setImCommonListener(iCommonListener: ICommonListener?) {
        this.iCommonListener = iCommonListener
    }

    /**
     * A call made while Connecting or Connected is refused, and its listener gets an error.
     * Otherwise closeReason is reset to Disconnect, so a later close is not reported as
     * self-initiated.
     */
    fun connect(iConnectListener: IConnectListener?, delay: Int) {
        if (netState != NetState.Connecting && netState != NetState.Connected) {
            closeReason = CallbackCode.Disconnect.code
            this.iConnectListener = iConnectListener
            connect(delay)
            return
        }
        iConnectListener?.onError(Exception("Dubble connect!"))
    }

    /**
     * Marks Connecting at once, so repeated connect calls during the delay are refused, and closes
     * any existing client before the connect runnable fires.
     */
    private fun connect(delay: Int) {
        netState = NetState.Connecting
        closeSocket(CLOSE_STOP_SOCKET)
        socketActionHandler.postDelayed(connectRunnable, delay.toLong())
    }

    /**
     * reason is only logged. The close is made with code 1006, and the client's onClose then leads
     * to a Disconnect message.
     */
    private fun closeSocket(reason: Int) {
        webSocketClient?.run {
            log("closeSocket >> reason : $reason")
            try {
                closeConnection(1006, "abnormal close")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * One shared callback is used for every heartbeat. An error, or a success with empty data, is
     * treated as a dead connection.
     */
    private val mIMCallBack: IMCallBack = object : IMCallBack() {
        override fun onError(errorCode: Int, errorMsg: String) {
            log("errorCode : $errorCode ; errorMsg : $errorMsg")
            heartBeatTimeOut()
        }

        override fun onSuccess(data: String) {
            log("onSuccess --> data : $data")
            if (TextUtils.isEmpty(data)) {
                heartBeatTimeOut()
            }
        }
    }

    private val MAX_LENGTH_VALUE = 4000

    fun printLongLog(tag: String, msg: String) {
    }

    /**
     * With the client dropped, the next connectWebSocketClient builds a new client instead of
     * calling reconnect.
     */
    fun release() {
        webSocketClient = null
    }

    /**
     * Keeps a sent or received message (heartbeats aside) in the list that the IM log screen
     * shows; first and second are the custom message's type and subtype.
     */
    private fun imLog(json: Json) {
        // Heartbeats are never recorded.
        if (json.str("route") == "heartbeat") return
        val custom = json.json_ok("req_data").json_ok("custom")
        val list = ImPrintInterceptor.imLogList ?: ArrayList<ImPrintInterceptor.Info>().also { ImPrintInterceptor.imLogList = it }
        list.add(ImPrintInterceptor.Info(ImPrintInterceptor.currentTime, json.str("route"), custom.num("first"),
            custom.num("second"), json.toString()))
        // The list holds at most 1000 entries, and the oldest is dropped first.
        if (list.size > 1000) list.removeAt(0)
    }

    private fun log(message: String) {
        if (!message.contains("heartbeat") && DebugConfig.isDebug) {
            Log.e("socket_action", "-->$message")
        }
    }

    /**
     * Marks the socket Closed with ReasonTimeOut before closing, so the disconnect bean carries
     * that reason.
     */
    private fun heartBeatTimeOut() {
        log("heartBeatTimeOut")
        PingNativeManger.requestPingFrame()
        netState = NetState.Closed
        closeReason = CallbackCode.ReasonTimeOut.code
        closeSocket(CLOSE_HEART_BEAT_TIME_OUT)
    }

    /**
     * Runs on the main looper through connectRunnable. It creates the client the first time and
     * reuses it with reconnect later. Any exception is reported as an Error message, which clears
     * the connect listener.
     */
    private fun connectWebSocketClient() {
        val uri = socketUri
        if (uri == null) {
            throw IllegalArgumentException("请先初始化连接")
        }
        netState = NetState.Connecting
        try {
            if (webSocketClient == null) {
                // These overrides run on the socket library's thread; each one hands its result to
                // socketActionHandler.
                webSocketClient = object : JavaWebSocketClient(uri) {
                    override fun onOpen(handshake: HandshakeData?) {
                        log("onOpen")
                        onConnect(handshake)
                    }

                    override fun onMessage(message: String?) {
                        var jsonData: String? = ""
                        try {
                            val srcJson = Json.parse(message ?: "")
                            // The "ed" field of the frame goes through JniUtils.a. If the result
                            // is empty, or an exception occurs, onMsg gets id -1 and no json, and
                            // imEvent drops it after logging.
                            jsonData = JniUtils.a(BasicConfig.appContext, srcJson.str("ed"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (jsonData.isNullOrEmpty()) {
                            log("onNoticeMessage : $jsonData")
                            onMsg(-1, EventCode.Default)
                            return
                        }
                        val messageJson = Json.parse(jsonData)
                        if (DebugConfig.isDebug) {
                            messageJson.json_ok("req_data").json_ok("custom").let { customJson ->
                                log("onNoticeMessageConfig : " + messageJson.str("route") + "   " + customJson.str("first") + "  " + customJson.str("second") + "   " + jsonData.length)
                            }
                            printLongLog("onNoticeMessageContent", messageJson.toString())
                        }
                        // Recording is posted to the handler rather than done on the socket
                        // thread.
                        socketActionHandler.post { imLog(messageJson) }
                        onMsg(messageJson.num("id"), getImEventCode(messageJson), messageJson)
                    }

                    override fun onClose(code: Int, reason: String?, remote: Boolean) {
                        hasStartHeartBeat = false
                        netState = NetState.Closed
                        log("onClose >> code : $code ; reason : $reason ; remote : $remote")
                        onDisconnect(code, reason, remote)
                    }

                    override fun onError(ex: Exception) {
                        netState = NetState.Closed
                        hasStartHeartBeat = false
                        log("onError:$ex")
                        onErr(ex)
                    }
                }

                log("connectWebSocketClient --> connect --")
                webSocketClient?.run {
                    // In Java-WebSocket, 0 turns off the library's own lost-connection pings,
                    // leaving liveness checks to the heartbeat here.
                    connectionLostTimeout = 0
                    setProxy(proxy)
                    connect()
                }
            } else {
                log("connectWebSocketClient --> reconnect --")
                webSocketClient?.run { reconnect() }
            }
        } catch (e: Exception) {
            onErr(e)
            e.printStackTrace()
            log("onError:" + e.message)
        }
    }

    private fun onErr(e: Exception) {
        socketActionHandler.apply {
            sendMessage(Message.obtain(this, SocketAction.Error.actionId, e))
        }
    }

    /**
     * closeReason is read when the close happens, so it reflects whatever disconnect, destroy,
     * heartBeatTimeOut or connect last stored.
     */
    private fun onDisconnect(code: Int, reason: String?, remote: Boolean) {
        val iMErrorBean = IMErrorBean().apply {
            setCode(code)
            setReason(reason)
            setRemote(remote)
            setCloseReason(closeReason)
        }

        socketActionHandler.apply {
            sendMessage(Message.obtain(this, SocketAction.Disconnect.actionId, iMErrorBean))
        }
    }

    private fun onMsg(callbackId: Int, code: EventCode, json: Json? = null) {
        // netState becomes Connected only when the Success message is handled on the main thread.
        // The check runs there too, queued after that message.
        socketActionHandler.post {
            if (netState == NetState.Connecting || netState == NetState.Closed) {
                return@post
            }
            imEvent(code, json, callbackId)
        }
    }

    /**
     * NoNeed frames are dropped. KickOff notifies the listener with the frame text, or "kickoff"
     * if there is none, and then disconnects. Every other code, heartbeat replies included, is
     * forwarded as a Message with the reply id in arg1, which is how heartbeat responses reach
     * mIMCallBack.
     */
    private fun imEvent(code: EventCode, json: Json?, callbackId: Int) {
        when (code) {
            EventCode.NoNeed -> return
            EventCode.KickOff -> {
                log("kickoff")
                socketActionHandler.post {
                    iCommonListener?.apply { onNoticeMessage(json?.toString() ?: "kickoff") }
                }
                return disconnect()
            }
            else -> {}
        }

        if (json == null) {
            log("imEvent --> message content is null or empty, please check.")
            return
        }

        socketActionHandler.apply {
            val message = Message.obtain(this, SocketAction.Message.actionId, json.toString())
            message.arg1 = callbackId
            sendMessage(message)
        }
    }

    /**
     * Success is queued before the first heartbeat. hasStartHeartBeat stops a second loop from
     * starting on reconnect and is reset only in onClose and onError.
     */
    private fun onConnect(handshake: HandshakeData?) {
        socketActionHandler.apply {
            sendMessage(Message.obtain(this, SocketAction.Success.actionId, handshake))
            if (hasStartHeartBeat) {
                return
            }
            hasStartHeartBeat = true
            postDelayed(heartBeatRunnable, HEART_BEAT_RATE)
        }
    }

    /**
     * Maps the frame's "route" to an event code; any route not listed, or a missing one, becomes
     * Default.
     */
    private fun getImEventCode(json: Json) : EventCode {
        return when (json.str("route")) {
            "heartbeat" -> {// 心跳
                EventCode.HeartBeat
            }
            "notciefromsvr" -> {// 不需要型
                EventCode.NoNeed
            }
            "kickoff" -> {// 被挤掉
                EventCode.KickOff
            }
            else -> {
                EventCode.Default
            }
        }
    }

}
