/*
 * A transparent WebView that loads a room's game chosen by its gameType. The first loadGame call
 * sets up JavaScript, storage, an SSL-error dialog and a GameJsBridge under a name chosen by that
 * call's game type. Later calls reuse that setup until detaching clears initialized and destroys
 * the view. Each load derives an MD5 token from uid and roomId to build the URL, and the bridge
 * answers the page's requests for uid, ticket, language and the wallet page.
 */
package com.mivafen.mobile.room.avroom.widget.game

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity
import com.qualerix.androidx.international.utils.LanguageUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import com.pelridor.xchat_framework.util.util.codec.MD5Utils
import language.AppLanguage

class WebGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var initialized = false

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        LanguageUtils.applySavedLocale(context)
    }

    private fun buildGameUrl(roomInfo: RoomInfo, authToken: String, uid: String): String {
        val roomId = roomInfo.roomId
        // Types 1 to 4 build a signed URL from their game constant, while 5 and 6 use fixed URLs
        // without the token. Any other type gives an empty string, which loadGame treats as
        // nothing to load.
        return when (roomInfo.gameType) {
            1 -> BaseUrl.buildLudoGameUrl(BaseUrl.FISH_HALF, uid, roomId, authToken)
            2 -> BaseUrl.buildLudoGameUrl(BaseUrl.SLOT_HALF, uid, roomId, authToken)
            3 -> BaseUrl.buildLudoGameUrl(BaseUrl.AIRCRAFT_HALF, uid, roomId, authToken)
            4 -> BaseUrl.buildLudoGameUrl(BaseUrl.BEJEWELED_HALF, uid, roomId, authToken)
            5 -> BaseUrl.LUCK_FRUIT
            6 -> BaseUrl.SEAT
            else -> ""
        }
    }

    private fun jsBridgeName(gameType: Int): String = when (gameType) {
        // Types 5 and 6 get their own bridge name; every other type, including unknown ones, gets
        // the default name.
        5, 6 -> "androidJsObj"
        else -> "GimmeLiveAndroid"
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(jsBridgeName: String) {
        settings?.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            databaseEnabled = true
            databasePath = context.applicationContext.filesDir.absolutePath
            textZoom = 100
            userAgentString = this.userAgentString + "GimmeAppAndroid"
        }
        addJavascriptInterface(GameJsBridge(this), jsBridgeName)
        webChromeClient = WebChromeClient()
        webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
                handler?.cancel()
                AlertDialog.Builder(context)
                    .setMessage(R.string.notification_error_ssl_cert_invalid)
                    .setNegativeButton(context.resources
                        .getString(R.string.cancel)) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
                    .show()
            }
        }
    }

    fun loadGame(roomInfo: RoomInfo, currentUid: String) {
        if (!initialized) {
            // The first call fixes the bridge name, so a later call with a different game type
            // keeps the first name.
            setupWebView(jsBridgeName(roomInfo.gameType))
            initialized = true
        }
        // Computed and checked for every type, even 5 and 6, whose URLs do not use it; an empty
        // token stops the load.
        val authToken = MD5Utils.getMD5String(currentUid + roomInfo.roomId)
        if (authToken.isNullOrEmpty()) return
        val gameUrl = buildGameUrl(roomInfo, authToken, currentUid)
        if (StringUtils.isEmpty(gameUrl)) return
        loadUrl(gameUrl)
    }

    override fun onDetachedFromWindow() {
        try {
            LanguageUtils.applySavedLocale(getContext())
            initialized = false
            destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDetachedFromWindow()
    }

    /**
     * The page's JavaScript calls these methods on a WebView background thread. canPlayMusic and
     * canClose always answer the string 1.
     */
    inner class GameJsBridge(private val gameView: WebGameView?) {

        @JavascriptInterface
        fun canPlayMusic(): String = "1"

        @JavascriptInterface
        fun getLanguage(): String = AppLanguage.Companion.currentLanguage()

        @JavascriptInterface
        fun getUid(): String = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()

        @JavascriptInterface
        fun getTicket(): String = CoreManager.getCore(IAuthCore::class.java).getTicket()

        @JavascriptInterface
        fun closeLudoGamePage() {
        }

        @JavascriptInterface
        fun canClose(): String = "1"

        @JavascriptInterface
        fun openPaymentPage(): Unit? = gameView?.let { WalletActivity.start(it.context) }

        @JavascriptInterface
        fun openChargePage(): Unit? = gameView?.let { WalletActivity.start(it.context) }
    }
}
