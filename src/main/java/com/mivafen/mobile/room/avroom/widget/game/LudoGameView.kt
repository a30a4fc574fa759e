/*
 * Hosts a game page in a WebView over the room screen, with a floating icon that reopens it. The
 * layout is inflated lazily on first access to webView, floatView or rootLayout, which also sets
 * inflated. isFloatDragging, isGameShowing and onDetachedFromWindow check that flag first, so they
 * never force inflation. setupLudoGameView builds a signed URL and slides the WebView in; the
 * icon's click slides it in again, a root-layout tap slides it out and restores the icon, and
 * closeGame slides it out with the icon hidden.
 */
package com.mivafen.mobile.room.avroom.widget.game

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.inflate
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import com.pelridor.xchat_framework.util.util.codec.MD5Utils
import kotlin.LazyThreadSafetyMode
import web.bridge.LudoGameJsBridge

class LudoGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var currentUrl: String? = null

    private val inflatedRoot: View? by lazy(LazyThreadSafetyMode.NONE) {
        inflated = true
        inflate(R.layout.layout_widget_ludo_game)
    }

    private val webView: WebView? by lazy(LazyThreadSafetyMode.NONE) {
        inflatedRoot?.findViewById<WebView>(R.id.webview)?.apply {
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
            // Exposes LudoGameJsBridge, which is given this view, to the page's JavaScript under
            // this name.
            addJavascriptInterface(LudoGameJsBridge(this@LudoGameView), "GimmeLiveAndroid")
            webChromeClient = WebChromeClient()
            webViewClient = SslErrorWebViewClient(context)
        }
    }

    private val floatView: LudoGameFloatView? by lazy(LazyThreadSafetyMode.NONE) {
        inflatedRoot?.findViewById<LudoGameFloatView>(R.id.iv_game)?.apply {
            setOnLudoGameFloatClickListener { toggleWebView(true) }
        }
    }

    val ludoGameFloatView: LudoGameFloatView
        get() = floatView!!

    private val rootLayout: ConstraintLayout? by lazy(LazyThreadSafetyMode.NONE) {
        inflatedRoot?.findViewById<ConstraintLayout>(R.id.root_layout)?.apply {
            // setOnClickListener makes the view clickable, so isClickable is reset after it; the
            // layout only takes taps while a game is open.
            setOnClickListener { toggleWebView(false) }
            isClickable = false
        }
    }

    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    private var inflated = false

    private fun toggleWebView(show: Boolean) {
        // The clickable flag changes at once, while the animation is posted to the main thread.
        rootLayout?.isClickable = show
        mainHandler.post {
            if (show) {
                showWebView()
            } else {
                hideWebView(true)
            }
        }
    }

    private fun showWebView() {
        webView?.let { webView ->
            webView.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(webView.context, R.anim.anim_bottom_in)
            animation.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {}

                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    floatView?.setGameUrl(false, currentUrl)
                    webView.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
            })
            webView.startAnimation(animation)
        }
    }

    private fun hideWebView(autoClose: Boolean) {
        webView?.let { webView ->
            val animation = AnimationUtils.loadAnimation(webView.context, R.anim.anim_bottom_out)
            animation.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationStart(animation: android.view.animation.Animation?) {}

                override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                    // With autoClose true the icon comes back with currentUrl's image. With false,
                    // or with the null currentUrl that closeGame leaves, it stays hidden.
                    floatView?.setGameUrl(autoClose, currentUrl)
                    webView.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
            })
            webView.startAnimation(animation)
        }
    }

    val isFloatDragging: Boolean
        get() {
            if (inflated) {
                return floatView?.isDragging() ?: false
            }
            return false
        }

    /** True while the game page is open (its web view shown). */
    fun isGameShowing(): Boolean = inflated && webView?.visibility == View.VISIBLE

    fun closeGame(keepEnter: Boolean) {
        rootLayout?.isClickable = false
        // Cleared at once so that the next setupLudoGameView call reloads the page, even for the
        // same URL.
        currentUrl = null
        mainHandler.post {
            // keepEnter true keeps the page loaded; false blanks it before the slide-out.
            if (!keepEnter) {
                webView?.loadUrl("about:blank")
            }
            hideWebView(false)
        }
    }

    fun setupLudoGameView(url: String?) {
        // Does nothing without a current room or with a null or empty url. Inside the inner apply,
        // this is the url and roomId comes from the room info.
        AvRoomDataManager.get().currentRoomInfo?.apply {
            url.takeIf { StringUtils.isNotEmpty(it) }?.apply {
                val uid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
                // The token is the MD5 of uid followed by roomId; for example, uid 1001 and roomId
                // 55 hash the string 100155.
                val authToken = MD5Utils.getMD5String(uid + roomId)
                if (StringUtils.isEmpty(authToken)) return
                val gameUrl = BaseUrl.buildLudoGameUrl(this, uid, roomId, authToken)
                if (StringUtils.isEmpty(gameUrl)) {
                    closeGame(false)
                    return
                }
                rootLayout?.isClickable = true
                mainHandler.post {
                    // The same URL is not reloaded, so reopening keeps the game's page and only
                    // replays the slide-in.
                    if (gameUrl != currentUrl) {
                        webView?.loadUrl(gameUrl)
                    }
                    showWebView()
                    currentUrl = gameUrl
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Without inflation there is no WebView to clear, and touching webView here would inflate
        // the layout.
        if (inflated) {
            try {
                webView?.clearAnimation()
                closeGame(true)
                webView?.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            LogUtil.d("LudoGameView", "onDetachedFromWindow do not clear.")
        }
        super.onDetachedFromWindow()
    }
}
