package web.bridge

import android.webkit.JavascriptInterface
import com.mivafen.mobile.room.avroom.widget.game.LudoGameView
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import language.AppLanguage

/**
 * The "GimmeLiveAndroid" object the Ludo game page calls: the same calls as the other room games,
 * with closing the page closing the game view.
 */
class LudoGameJsBridge(private val gameView: LudoGameView) {

    @JavascriptInterface
    fun canPlayMusic(): String = "1"

    @JavascriptInterface
    fun getLanguage(): String = AppLanguage.currentLanguage()

    @JavascriptInterface
    fun getUid(): String = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()

    @JavascriptInterface
    fun getTicket(): String = CoreManager.getCore(IAuthCore::class.java).getTicket()

    @JavascriptInterface
    fun canClose(): String = "1"

    @JavascriptInterface
    fun closeLudoGamePage() = gameView.closeGame(false)

    @JavascriptInterface
    fun openPaymentPage() = WalletActivity.start(gameView.context)

    @JavascriptInterface
    fun openChargePage() = WalletActivity.start(gameView.context)
}
