/*
 * Drives the app's web pages, debug screen and log screens under Robolectric the way a user would,
 * then checks the results through view shadows, saved preferences and the core managers. Most
 * tests start from a launched activity, often after a login through Start, and click their way
 * onward. Start.follow picks up the activity each click starts. Start.waitUntil polls until
 * asynchronous work becomes visible. The helpers dailyTasks and rows keep the shared navigation
 * path and list lookup in one place, and the environment test puts the saved hosts back before it
 * ends.
 */
package com.mivafen.mobile.jobs

import android.app.Activity
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.mivafen.mobile.R
import com.mivafen.mobile.Start
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.ui.launch.activity.DebugActivity
import com.mivafen.mobile.ui.launch.activity.SplashActivity
import com.mivafen.mobile.ui.me.setting.activity.SettingActivity
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.mivafen.mobile.ui.widget.tab.TabView
import com.mivafen.mobile.utils.httplog.HttpLogActivity
import com.mivafen.mobile.utils.httplog.HttpLogItemDetailsFragment
import com.mivafen.mobile.utils.httplog.IMLogActivity
import com.mivafen.mobile.utils.httplog.MarkImListActivity
import com.pelridor.erban.libcommon.net.rxnet.interceptor.HttpPrintInterceptor
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_framework.im.manager.ImPrintInterceptor
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.standin.StandInBackend
import web.bridge.JsBridge

/** Jobs 117-121: in-app web pages and their JS bridge, the environment switch, the HTTP and IM logs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class WebDebugJobsTest {

    /**
     * Calls Start.closeAll after every test, whether it passed or failed, so one test's screens
     * cannot carry over into the next.
     */
    @After
    fun tearDown() = Start.closeAll()

    /**
     * A getter rather than a stored value, so each access looks up whatever auth core is
     * registered at that moment.
     */
    private val auth get() = CoreManager.getCore(IAuthCore::class.java)

    /** The Me tab's daily tasks, opened as a person opens them. */
    private fun dailyTasks(): CommonWebViewActivity {
        val main = Start.launch(MainActivity::class.java)
        // Index 4 is the fifth tab in the tab layout; its content appears only after the tab
        // switch completes, which is why the next line waits.
        main.findViewById<TabView>(R.id.main_tab_layout).tabs[4].performClick()
        // The view may not exist yet, so a null lookup counts as not shown instead of throwing.
        Start.waitUntil("Me tab") { main.findViewById<View>(R.id.tv_daily_task)?.isShown == true }
        main.findViewById<View>(R.id.tv_daily_task).performClick()
        // Returns the web activity that the click started, so callers can inspect its WebView and
        // toolbar.
        return Start.follow(CommonWebViewActivity::class.java)
    }

    /**
     * The HTTP log, the IM log and the mark list all use the id rv_http for their list, so this
     * one lookup serves every log test.
     */
    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv_http)

    /** Job 117: the page opens at its address, takes the page's title, and hides the bar when the page asks. */
    @Test
    fun job117_opensAnInAppWebPage() {
        Start.loginAs()
        val page = dailyTasks()
        val webView = page.findViewById<WebView>(R.id.webview)
        // The page must load the bare daily-task address, with no query appended.
        assertEquals(BaseUrl.DAILY_TASK, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // The shadow WebView does not load real content, so the test calls the client callbacks
        // itself, as a loaded page would.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Daily tasks")
        assertEquals("Daily tasks", page.toolBar.title.toString())
        // A start address carrying hideNav=1, for example DAILY_TASK?hideNav=1, must hide the
        // toolbar.
        shadowOf(webView).webViewClient.onPageStarted(webView, BaseUrl.DAILY_TASK + "?hideNav=1", null)
        assertEquals(View.GONE, page.toolBar.visibility)
    }

    /** Job 118: the page reads the session, makes a request through the app, and opens the app's screens. */
    @Test
    fun job118_webPageCallsTheAppThroughTheBridge() {
        Start.loginAs()
        val page = dailyTasks()
        val webView = page.findViewById<WebView>(R.id.webview)
        // Fetches the object registered under the name androidJsObj; the cast fails unless that
        // object is a JsBridge.
        val bridge = shadowOf(webView).getJavascriptInterface("androidJsObj") as JsBridge
        assertEquals(auth.ticket, bridge.ticket)
        assertEquals(auth.currentUid.toString(), bridge.uid)

        // The reply does not come back from this call. It arrives later as evaluated script of the
        // form onHttpResponse(json), which the wait below polls for.
        bridge.httpRequest(0, "/user/v3/get", "{}", "{}")
        Start.waitUntil("the answer to the page") { shadowOf(webView).lastEvaluatedJavascript?.startsWith("onHttpResponse(") == true }
        // Stripping the wrapper turns onHttpResponse({...}) into {...}, which is then parsed as
        // JSON.
        val answer = JsonParser.parseString(shadowOf(webView).lastEvaluatedJavascript.removePrefix("onHttpResponse(").removeSuffix(")")).asJsonObject
        assertEquals("/user/v3/get", answer["urlController"].asString)
        assertFalse(answer["requestError"].asBoolean)
        // bodyString holds the server reply as a string, so it is parsed a second time to reach
        // data.uid.
        val user = JsonParser.parseString(answer["bodyString"].asString).asJsonObject["data"].asJsonObject
        assertEquals(auth.currentUid, user["uid"].asLong)

        // the page's own button at the toolbar's end calls the page back
        bridge.setupNavigationBarRightItem("""{"data":{"imageUrl":"https://files.standin.invalid/item.png"}}""")
        // The button appears only after the bridge call has been handled, so the test waits for it
        // before clicking.
        Start.waitUntil("the page's toolbar button") { page.toolBar.ivRight.isShown }
        page.toolBar.ivRight.performClick()
        // The click runs the page's callback by loading a javascript: address, which is why
        // lastLoadedUrl changes.
        assertEquals("javascript:onNavigationBarRightItemDidClicked()", shadowOf(webView).lastLoadedUrl)

        bridge.openPersonPage(auth.currentUid.toString())
        Start.follow(UserInfoActivity::class.java)
        bridge.skipToSetting()
        Start.follow(SettingActivity::class.java)
        bridge.closeWin()
        // closeWin finishes the web activity itself, not just the page.
        assertTrue(page.isFinishing)
    }

    /** Job 119: release mode with the second hosts is saved, the app's bases are re-read, and the app restarts. */
    @Test
    fun job119_switchesTheEnvironmentAndRestarts() {
        val exits = mutableListOf<Int>()
        // checkExit records the status and throws, so the process exit never happens. The empty
        // checkPermission lets every other operation through.
        System.setSecurityManager(object : SecurityManager() { // exitProcess would end the test's JVM
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException("exit $status")
            }
        })
        try {
            // In this app, the debug screen is reached through the HTTP log screen's btn_im_log
            // button.
            Start.launch(HttpLogActivity::class.java).findViewById<View>(R.id.btn_im_log).performClick()
            val screen = Start.follow(DebugActivity::class.java)
            screen.findViewById<View>(R.id.rb_release).performClick()
            screen.findViewById<View>(R.id.rb_api_host2).performClick()
            screen.findViewById<View>(R.id.rb_im_host2).performClick()
            // Choosing the second API host updates the displayed host before anything is
            // confirmed.
            assertEquals("https://www.api-two.example", screen.findViewById<TextView>(R.id.tv_api_host).text.toString())
            screen.findViewById<View>(R.id.tv_confirm).performClick()
            // Confirming saves the choices and then asks to exit, which the security manager
            // records here.
            Start.waitUntil("the restart") { exits.isNotEmpty() }
            assertEquals(listOf(0), exits)
            assertEquals("https://www.api-two.example", SharedPrefsHelper.getPreference("HOST_URL", ""))
            assertEquals("wss://im.api-two.example/", SharedPrefsHelper.getPreference(Env.KEY_IM_URL, ""))
            assertEquals(Env.Mode.RELEASE.type, SharedPrefsHelper.getPreference(Env.KEY_DEBUG_MODE, -1))
            // UriProvider must already use the new host, which shows the bases were re-read before
            // the exit.
            assertEquals("https://www.api-two.example", UriProvider.JAVA_WEB_URL)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Drains started intents until nextStartedActivity returns null, and passes if any of
            // them targets the splash screen.
            assertTrue(generateSequence { app.nextStartedActivity }.any { it.component?.className == SplashActivity::class.java.name })
        } finally {
            // The cleanup removes the exit guard, writes the test backend's addresses back and
            // re-runs Env init, so later tests reach that backend again.
            System.setSecurityManager(null)
            SharedPrefsHelper.putPreference("HOST_URL", StandInBackend.httpUrl())
            SharedPrefsHelper.putPreference(Env.KEY_IM_URL, StandInBackend.wsUrl())
            Env.instance().init()
        }
    }

    /** Job 120: the log lists the app's requests, finds them by path, shows one in detail, and clears. */
    @Test
    fun job120_httpLogListsSearchesAndShowsRequests() {
        Start.loginAs()
        val log = Start.launch(HttpLogActivity::class.java)
        // The login's own requests fill the log, so rows appear without further actions.
        Start.waitUntil("rows") { rows(log).childCount > 0 }
        log.binding.searchEdit.setText("/oauth/token") // the login's request
        // Reads the text of each visible request row, skipping every other kind of child view.
        fun shown() = Start.views(rows(log)).filter { it.id == R.id.tv_item_http }.map { (it as TextView).text.toString() }
        // Both conditions are needed, because all on an empty list is true and would let the
        // search pass before any row is shown.
        Start.waitUntil("the search") { shown().isNotEmpty() && shown().all { "/oauth/token" in it } }
        rows(log).getChildAt(0).performClick()
        // single fails if there is no details fragment or more than one.
        val details = log.supportFragmentManager.fragments.filterIsInstance<HttpLogItemDetailsFragment>().single()
        // The detail text starts each field with a line break and a padded label, so url appears
        // as the prefix newline, url, two spaces, colon.
        assertTrue(Start.texts(details.requireView()).any { it.startsWith("\nurl  : ") && "/oauth/token" in it })
        assertTrue(Start.texts(details.requireView()).none { it.startsWith("\n@get params:") }) // a POST without a query has none
        // Back closes the details fragment but not the log activity.
        log.onBackPressed()
        Start.waitUntil("the details closed") { log.supportFragmentManager.fragments.none { it is HttpLogItemDetailsFragment } }
        log.findViewById<View>(R.id.tv_clear).performClick()
        // Clearing empties the interceptor's list at once, while the visible rows update later,
        // hence the wait that follows.
        assertTrue(HttpPrintInterceptor.getInfoList()!!.isEmpty())
        Start.waitUntil("the rows cleared") { rows(log).childCount == 0 }
    }

    /** Job 121: a room message in the IM log is marked, kept in the mark list, and resent into the room. */
    @Test
    fun job121_imLogMarksAndResendsARoomMessage() {
        Start.login("21")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        room.findViewById<View>(R.id.iv_room_send_msg).performClick()
        room.findViewById<TextView>(R.id.input_edit).text = "logged hello"
        room.findViewById<View>(R.id.input_send).performClick()
        // Waits until the IM manager holds the sent text, so the IM log has recorded it.
        Start.waitUntil("the message") { IMNetEaseManager.get().messages.any { it.content == "logged hello" } }

        val log = Start.launch(IMLogActivity::class.java)
        // The test relies on the interceptor's list order matching the adapter positions of the IM
        // log.
        val row = ImPrintInterceptor.imLogList!!.indexOfFirst { it.route == "sendTextReport" && "logged hello" in it.content }
        // A RecyclerView binds only the rows near the viewport, so the test scrolls first and then
        // waits for the holder to exist.
        rows(log).scrollToPosition(row)
        Start.waitUntil("the message's row") { rows(log).findViewHolderForAdapterPosition(row) != null }
        rows(log).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.btn_mark).performClick()
        log.findViewById<View>(R.id.btn_im_mark_log).performClick()
        val marks = Start.follow(MarkImListActivity::class.java)
        // Exactly one row is expected, the message marked above.
        Start.waitUntil("the marked message") { rows(marks).childCount == 1 }
        assertTrue(Start.texts(rows(marks).getChildAt(0)).any { "route:sendTextReport" in it })
        rows(marks).getChildAt(0).findViewById<View>(R.id.btn_send_again).performClick()
        // A count of two means the original send plus the resend.
        Start.waitUntil("resent") { IMNetEaseManager.get().messages.count { it.content == "logged hello" } == 2 }
    }

    /** Job 117: a page whose certificate is invalid is not opened; the notice only closes. */
    @Test
    fun job117_invalidCertificateStopsThePage() {
        Start.loginAs()
        val webView = dailyTasks().findViewById<WebView>(R.id.webview)
        var answer = ""
        // The handler records which of its two methods the client calls.
        val handler = object : SslErrorHandler() {
            override fun proceed() { answer = "proceed" }
            override fun cancel() { answer = "cancel" }
        }
        // Passing null as the error means the test passes only if the client refuses the page
        // without reading the error's details.
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, null)
        assertEquals("cancel", answer)
    }
}
