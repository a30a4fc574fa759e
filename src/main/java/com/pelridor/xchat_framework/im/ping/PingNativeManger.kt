/*
 * Pings three fixed hosts in parallel on the I/O scheduler and logs their combined reports on the
 * main thread, with a flag that stops overlapping runs. Each host gets an Observable that gathers
 * per-reply lines in a StringBuilder and emits one summary string, even when the ping fails. zip
 * waits for all three strings and logs them together, and the subscriber callbacks clear the flag.
 */
package com.pelridor.xchat_framework.im.ping

import android.annotation.SuppressLint
import com.qualerix.library_utils.log.LogUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
object PingNativeManger {

    private val TAG = "socket_action_ping"

    /**
     * Set before a round starts and cleared by whichever subscriber callback fires, so calls made
     * in between return early.
     */
    private var isRunning = false

    /**
     * 设置超时时间 单位为毫秒
     */
    private const val TIMEOUT = 10 * 1000L

    /**
     * 亚马逊地址
     */
    private const val AMAZON_ADDRESS = "www.amazon.com"

    /**
     * 接口地址
     */
    private const val INTERFACE_ADDRESS = "api.service.example"

    /**
     * 长连接地址
     */
    private const val SOCKET_ADDRESS = "im.service.example"

    /**
     * 构建ping请求的 Observable
     */
    private fun createSingleObservable(address: String): Observable<String> {
        // Emits one string and then completes, from either onError or onFinished, which zip needs
        // in order to produce its single combined value.
        return Observable.create<String> { emitter ->
            val builder = StringBuilder()
            Ping.onAddress(address).setTimeOutMillis(TIMEOUT.toInt())
                .doPing(object : Ping.PingListener {
                    override fun onError(e: Exception?) {
                        e?.printStackTrace()
                        LogUtil.d(TAG, "onError :" + e?.message)
                        // A failure is emitted as text rather than through emitter.onError, so one
                        // unreachable host does not cancel the other two inside zip.
                        builder.append("exception = " + e?.message)
                        emitter.onNext(builder.toString())
                        emitter.onComplete()
                    }

                    override fun onFinished(pingStats: PingStats?) {
                        // Null stats yield an empty string because RxJava rejects null emissions.
                        emitter.onNext(pingStats?.buildStr(builder) ?: "")
                        emitter.onComplete()
                        LogUtil.d(TAG, "onFinished : $pingStats")
                    }

                    override fun onResult(pingResult: PingResult?) {
                        // 出现结果的控制台输出自行修改
                        LogUtil.d(TAG, "onResult : $pingResult")
                        // Each reply is appended to the shared builder, which onFinished or
                        // onError emits later.
                        pingResult?.build(builder)
                    }
                })
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 典型的 Rxjava 使用
     */
    @JvmStatic
    fun requestPingFrame() {
        if (isRunning) {
            LogUtil.d(TAG, "----- socket heart beat timeout ping is running -----")
            return
        }
        isRunning = true
        LogUtil.i(TAG, "<<----- socket heart beat timeout start ----->>")
        val googleSingle = createSingleObservable(AMAZON_ADDRESS)
        val interfaceSingle = createSingleObservable(INTERFACE_ADDRESS)
        val socketSingle = createSingleObservable(SOCKET_ADDRESS)
        // zip combines the first emission of all three sources, so the log runs once, after the
        // slowest ping finishes or times out.
        Observable.zip(
            googleSingle,
            interfaceSingle,
            socketSingle
        ) { google: String, java: String, socket: String ->
            LogUtil.i(TAG, "$google\n$java\n$socket\n<<----------------------------------")
        }.subscribe(
            {
                isRunning = false
                LogUtil.d(TAG, "requestPingFrame onNext")
            },
            {
                isRunning = false
                LogUtil.d(TAG, "requestPingFrame onError")
            },
            {
                isRunning = false
                LogUtil.d(TAG, "requestPingFrame onComplete")
            }
        )
    }
}
