package com.mivafen.mobile.jobs

import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.pelridor.erban.libcommon.widget.dialog.ProgressDialogFragment
import app.binding.FloatWindowPermissionBinding
import com.mivafen.mobile.ui.me.setting.activity.FloatWindowPermissionActivity
import com.pelridor.xchat_core.user.IUserCore
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityForgetPswOrRegisterBinding
import app.binding.ActivityLoginMainBinding
import app.binding.ActivityPwdLoginBinding
import app.binding.ActivityRegisterBinding
import app.binding.CompleteInfoBinding
import app.binding.PasswordLogBinding
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.mivafen.mobile.R
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.Start
import com.mivafen.mobile.reciever.NotificationClickReceiver
import com.mivafen.mobile.service.DaemonService
import com.mivafen.mobile.service.FirebaseMessageService
import com.mivafen.mobile.ui.EmptyActivity
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.ui.home.dialog.ForbidUserLoginDialog
import com.mivafen.mobile.ui.launch.activity.NimMiddleProcessActivity
import com.mivafen.mobile.ui.launch.activity.SplashActivity
import com.mivafen.mobile.ui.login.activity.CompleteInfoActivity
import com.mivafen.mobile.ui.login.activity.ForgetPasswordActivity
import com.mivafen.mobile.ui.login.activity.LoginActivity
import com.mivafen.mobile.ui.login.activity.PhoneLoginActivity
import com.mivafen.mobile.ui.login.activity.PwdLoginActivity
import com.mivafen.mobile.ui.login.activity.RegisterActivity
import com.mivafen.mobile.ui.login.activity.SelectCountryActivity
import com.mivafen.mobile.ui.login.dialog.LoginCustomerServiceDialog
import com.mivafen.mobile.ui.me.setting.activity.SecurityCodeActivity
import com.mivafen.mobile.ui.me.user.activity.UserInvitePageActivity
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.im.custom.bean.CustomAttachParser
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.provides.ProvideObject
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.AesUtils
import storage.kv.MmkvStore
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import server.standin.StandInBackend

/** Start-up, push, notification taps, deep links and every way to log in (jobs.md 2-16), run from the app's start or the system's trigger. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LoginJobsTest {

    /** Frames follow the clock, so the login screen's endless scroll can't hold the looper. */
    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        Start.freshComposeDispatcher()
        Start.freshInitModel()
        MmkvStore.putString("cache_select_country", "") // the kept store outlives a test: no country chosen yet
    }

    @After
    fun tearDown() = Start.closeAll()

    /** Job 2: a push's notify_extra becomes a notification on its channel; its tap opens the splash with the payload. */
    @Test
    fun job02_pushBecomesANotificationThatOpensTheApp() {
        val service = Robolectric.buildService(FirebaseMessageService::class.java).create().get()
        service.onMessageReceived(push("""{"title":"Party","body":"Your friend is live"}"""))
        assertNotNull(app().getSystemService(NotificationManager::class.java).getNotificationChannel("notify_channel_fire"))
        val manager = shadowOf(app().getSystemService(NotificationManager::class.java))
        val shown = manager.getNotification(0)
        assertEquals("Party" to "Your friend is live", titleAndText(shown))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("com.mivafen.mobile.PUSH", tap.action)
        assertEquals("Party", JsonParser.parseString(tap.getStringExtra("MessageExtra")).asJsonObject["title"].asString)
        // a push without a title shows the app's name, in place of the last one
        service.onMessageReceived(push("""{"body":"Hi"}"""))
        assertEquals("Gimme" to "Hi", titleAndText(manager.getNotification(0)))
        assertEquals(1, manager.size())
        assertEquals("Hi", JsonParser.parseString(shadowOf(manager.getNotification(0).contentIntent).savedIntent.getStringExtra("MessageExtra")).asJsonObject["body"].asString) // its tap carries this push

        Start.logout()
        Start.launch(SplashActivity::class.java, tap)
        Start.follow(LoginActivity::class.java)
    }

    /** Job 3: a room push's tap (JPush extras) brings the running, logged-in app into that room. */
    @Test
    fun job03_roomNotificationOpensTheRoom() {
        val owner = ownerRoom()
        main()
        appRunning()
        Start.launch(EmptyActivity::class.java, Intent(app(), EmptyActivity::class.java)
            .putExtra("JMessageExtra", """{"n_extras":{"roomUid":$owner,"roomType":3}}"""))
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 3's other branch: with the app not running, the tap starts it from the splash. */
    @Test
    fun roomNotificationStartsTheAppWhenItIsNotRunning() {
        Start.login()
        Start.launch(EmptyActivity::class.java, Intent(app(), EmptyActivity::class.java)
            .putExtra("JMessageExtra", """{"n_extras":{"roomUid":1,"roomType":3}}"""))
        Start.follow(SplashActivity::class.java)
        Start.follow(MainActivity::class.java)
    }

    /** Job 4: a NIM notification's tap opens the sender's chat, or the room that a room-opening notice names. */
    @Test
    fun job04_imNotificationOpensTheChatOrTheRoom() {
        val owner = ownerRoom()
        main()
        Start.launch(NimMiddleProcessActivity::class.java, notified(MessageBuilder.createTextMessage("$owner", SessionTypeEnum.P2P, "hello")))
        assertEquals("$owner", Start.waitStarted(PersonalChatActivity::class.java).getStringExtra("account"))

        val opened = CustomAttachParser().parse("""{"first":6,"second":61,"data":{"uid":$owner,"roomType":3,"nick":"o","avatar":"",""" +
            """"userVo":{"nick":"o","avatar":""}}}""")
        Start.launch(NimMiddleProcessActivity::class.java, notified(MessageBuilder.createCustomMessage("$owner", SessionTypeEnum.P2P, opened)))
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 5: in a voice room the app keeps a foreground notice with the room's title; its tap from another screen returns to the room. */
    @Test
    fun job05_roomServiceNoticeReturnsToTheRoom() {
        val owner = ownerRoom()
        val main = main()
        Start.enterRoom(main, owner, 3)
        val started = Start.waitFor("the room service") { shadowOf(app()).nextStartedService?.takeIf { it.component?.className == DaemonService::class.java.name } }
        val service = Robolectric.buildService(DaemonService::class.java, started).create().startCommand(0, 1).get()
        val notice = shadowOf(service).lastForegroundNotification
        assertEquals("Room $owner", titleAndText(notice).first)

        Start.closeAll() // the room's screen is gone, the room is still joined
        Start.launch(MainActivity::class.java)
        appRunning()
        NotificationClickReceiver().onReceive(app(), shadowOf(notice.contentIntent).savedIntent)
        Start.follow(EmptyActivity::class.java)
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 6: gimme:// links open through the splash: a page's security-code request gets the code back; (on the main screen) the invite page opens. */
    @Test
    fun job06_deepLinksOpenTheirPages() {
        Start.login()
        Start.launch(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("gimme://securecode?address=1")))
        Start.follow(SecurityCodeActivity::class.java)
        val answer = Start.waitFor("the answer to the page") { generateSequence { shadowOf(app()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        val (page, result) = answer.dataString!!.split("?result=")
        assertEquals(UriProvider.autoGetSecureCode("1"), page)
        assertTrue(AesUtils.decrypt(result, "YOUR_AES_KEY_16B").contains("securecode=" + api("/user/securityCode/get")["code"].asString))

        Start.closeAll()
        Start.launch(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("gimme://invitepage?invitationCode=QX42")))
        Start.follow(MainActivity::class.java)
        assertEquals("QX42", Start.waitStarted(UserInvitePageActivity::class.java).getStringExtra("invitationCode"))

        // a bare parameter (no value) in the page's query: the code still goes back to the page
        Start.closeAll()
        Start.launch(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("gimme://securecode?address=1&debug")))
        Start.follow(SecurityCodeActivity::class.java)
        val again = Start.waitFor("the answer to the page") { generateSequence { shadowOf(app()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals(page, again.dataString!!.substringBefore("?result="))
    }

    /**
     * Job 7: a woman who allowed the overlay (the settings switch, with the system's overlay setting on) gets the
     * floating notice window while the app is in the background; a private message (from one user, then another)
     * shows on it, and its tap opens the chat with the sender; back in front, it goes.
     */
    @Test
    fun job07_floatingNoticeWhileInTheBackground() {
        Start.login("49")
        api("/user/update", "gender" to 2)
        Start.login("49") // the profile is read afresh (an answer to the first login's read may still come after the change)
        Start.waitUntil("the profile") { CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.isGril == true }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowSettings.setCanDrawOverlays(true)
        val settings = Start.launch(FloatWindowPermissionActivity::class.java)
        val switch = FloatWindowPermissionBinding.bind(settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).allNoticesSwitch
        switch.performClick()
        Start.waitUntil("the overlay allowed") { switch.isChecked }
        Start.closeAll()
        try {
            main.pause().stop() // the home button: no screen of the app is left in front
            val notice = Start.waitFor("the floating notice") { overlays().firstOrNull { it.findViewById<View>(R.id.tv_msg) != null } }
            for (nick in listOf("Bob", "Cy")) {
                val phone = "49-7${System.nanoTime() % 10_000_000}"
                Start.post("/acc/sms", "phone" to phone)
                val sender = Start.post("/acc/phone/register", "phone" to phone, "smsCode" to StandInBackend.smsCode(phone),
                    "pwd" to "x")["data"].asJsonObject["uid"].asString
                Start.post("/user/update", "uid" to sender, "nick" to nick)
                val me = NIMClient.getCurrentAccount()
                NIMClient.setCurrentAccount(sender) // the sender's IM client
                NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "hi"), false)
                NIMClient.setCurrentAccount(me)
                Start.waitUntil("the message on the notice") { notice.findViewById<View>(R.id.tv_msg).visibility == View.VISIBLE }
                notice.findViewById<View>(R.id.root_layout).performClick()
                assertEquals(sender, Start.waitStarted(PersonalChatActivity::class.java).getStringExtra("account"))
                Start.waitUntil("the notice cleared") { notice.findViewById<View>(R.id.tv_msg).visibility != View.VISIBLE }
            }
            // a sender whose profile the IM has not fetched (none: one the backend doesn't know) is shown too
            val me = NIMClient.getCurrentAccount()
            NIMClient.setCurrentAccount("9${System.nanoTime() % 100_000_000}")
            NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "hi"), false)
            NIMClient.setCurrentAccount(me)
            Start.waitUntil("the unknown sender's message on the notice") { notice.findViewById<View>(R.id.tv_msg).visibility == View.VISIBLE }
            main.restart().resume()
            Start.waitUntil("the notice gone") { overlays().isEmpty() }
        } finally {
            main.pause().stop().destroy()
        }
    }

    /** Job 8: when an operator has asked for the user's logs, the main screen's start uploads them, which answers the request. */
    @Test
    fun job08_uploadsLogsWhenTheServerAsks() {
        Start.login()
        StandInBackend.requestLogs(Start.uid(), 2)
        assertEquals(2, api("/client/log/query")["logDay"].asInt)
        Start.launch(MainActivity::class.java)
        Start.waitUntil("the upload") { api("/client/log/query").isJsonNull }
    }

    /** Job 9: Google sign-in on the login screen and Facebook on the phone screen log in through the server; a new account completes its profile. */
    @Test
    fun job09_logsInWithGoogleOrFacebook() {
        Start.logout()
        val login = Start.launch(LoginActivity::class.java)
        Start.bindingOf<ActivityLoginMainBinding>(login).btnRegister.performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        val account = GoogleSignInAccount.zaa("g-7001", "google-id-token", "a@b.invalid", "A", "A", "B", null, 0L, "g-7001", emptySet<Scope>())
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        Start.follow(CompleteInfoActivity::class.java)
        val googleUid = Start.uid()
        assertTrue(googleUid > 0)
        assertEquals("login_way_google", CoreManager.getCore(IAuthCore::class.java).currentAccount.loginType)

        // Facebook on the phone screen (over the login screen, which takes the login's result)
        Start.closeAll()
        Start.logout()
        val phone = phoneScreen()
        Start.bindingOf<ActivityPwdLoginBinding>(phone).closeIcon.performClick() // no Facebook account on the device: nothing happens
        Start.pause(700) // the button takes no second tap within 600 ms
        assertEquals("", CoreManager.getCore(IAuthCore::class.java).ticket)
        AccessToken.setCurrentAccessToken(AccessToken("fb-token", "fb-7002"))
        try {
            Start.bindingOf<ActivityPwdLoginBinding>(phone).closeIcon.performClick()
            Start.follow(CompleteInfoActivity::class.java)
        } finally {
            AccessToken.setCurrentAccessToken(null)
        }
        assertTrue(Start.uid() > 0 && Start.uid() != googleUid)
    }

    /** Job 10: the phone and password log in and open the main screen. */
    @Test
    fun job10_logsInWithPhoneAndPassword() {
        Start.account("62")
        Start.logout()
        val screen = Start.launch(PwdLoginActivity::class.java)
        Start.bindingOf<PasswordLogBinding>(screen).apply {
            tvPhoneNum.setText(Start.PHONE)
            pwdEdt.setText(Start.PASSWORD)
            loginButton.performClick()
        }
        Start.follow(MainActivity::class.java)
        assertEquals("62-${Start.PHONE}", myPhone())
    }

    /** A wrong password shows the server's error and the attempts left, and leaves the user on the screen; a banned account gets the ban dialog. */
    @Test
    fun wrongPasswordIsRefusedAndABanShowsItsDialog() {
        Start.account("62")
        val banned = bannedAccount()
        val screen = Start.launch(PwdLoginActivity::class.java)
        val views = Start.bindingOf<PasswordLogBinding>(screen)
        views.tvPhoneNum.setText(Start.PHONE)
        views.pwdEdt.setText("wrong1")
        views.loginButton.performClick()
        Start.waitUntil("the refusal") { views.labelText3.text.contains("4") }
        assertEquals("account or password is wrong", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertEquals("", CoreManager.getCore(IAuthCore::class.java).ticket)

        // an ID (under 8 digits) logs in by ID
        views.tvPhoneNum.setText(banned.toString())
        views.pwdEdt.setText(Start.PASSWORD)
        views.loginButton.performClick()
        val ban = Start.waitFor("the ban dialog") { Start.views(screen.window.decorView).filterIsInstance<ForbidUserLoginDialog>().firstOrNull() }
        Start.waitUntil("the ban's text") { Start.texts(ban).contains(screen.getString(R.string.your_account_had_forbid_forever)) }
        assertEquals("", CoreManager.getCore(IAuthCore::class.java).ticket)
    }

    /** Five wrong passwords in a row close the screen; one more on the screen opened again closes it again, it shows no tries left. */
    @Test
    fun aSixthWrongPasswordClosesTheScreenAgain() {
        Start.account("62")
        DemoCache.savePwdFaultTimes(0) // the kept store outlives a test: no streak of failures yet
        try {
            for (tries in listOf(5, 1)) {
                val screen = Start.launch(PwdLoginActivity::class.java)
                val views = Start.bindingOf<PasswordLogBinding>(screen)
                views.tvPhoneNum.setText(Start.PHONE)
                for (i in 1..tries) {
                    views.pwdEdt.setText("wrong$i")
                    views.loginButton.performClick()
                    if (i < tries) Start.waitUntil("failure $i") { views.labelText3.text.contains("${5 - i}") }
                }
                Start.waitUntil("the screen closed") { screen.isFinishing }
            }
        } finally {
            DemoCache.savePwdFaultTimes(0)
        }
    }

    /** Job 11: a phone in a country the server texts gets a code and logs in with it. */
    @Test
    fun job11_logsInWithAnSmsCode() {
        Start.logout()
        val screen = Start.launch(PhoneLoginActivity::class.java)
        val views = Start.bindingOf<ActivityPwdLoginBinding>(screen)
        views.registerText.performClick()
        pickCountry(screen, "44")
        Start.waitUntil("the country") { views.registerText.text == "+44" }
        views.passwordEdit.setText("77001234")
        views.forgotPasswordButton.performClick()
        val code = Start.waitFor("the code") { StandInBackend.smsCode("44-77001234") }
        views.codeEdt.setText(code)
        // the code is only for the number it was sent to: a shortened one must ask for a new code
        views.passwordEdit.setText("7700123")
        views.loginButton.performClick()
        assertEquals(screen.getString(R.string.phone_changed_get_code_again), ShadowToast.getTextOfLatestToast())
        views.passwordEdit.setText("77001234")
        views.loginButton.performClick()
        Start.follow(CompleteInfoActivity::class.java)
        assertEquals("44-77001234", myPhone())
    }

    /** A phone in a country the server doesn't text goes to Firebase, which can't be reached here: no code, no login. */
    @Test
    fun smsOutsideTheServersCountriesFailsWithFirebase() {
        Start.logout()
        val screen = Start.launch(PhoneLoginActivity::class.java)
        val views = Start.bindingOf<ActivityPwdLoginBinding>(screen)
        views.passwordEdit.setText("77001245")
        views.forgotPasswordButton.performClick()
        Start.waitUntil("the failure") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(null, StandInBackend.smsCode("62-77001245"))
        assertTrue(views.forgotPasswordButton.isEnabled)
    }

    /** Job 12: a new phone registers with the server's code and a password, then can log in with that password. */
    @Test
    fun job12_registersWithAPhone() {
        Start.logout()
        val screen = Start.launch(RegisterActivity::class.java)
        val views = Start.bindingOf<ActivityRegisterBinding>(screen)
        typeCode(screen, views, "98000001")
        views.etPassword.setText("pass91")
        views.loginButton.performClick()
        Start.follow(CompleteInfoActivity::class.java)
        assertEquals("91-98000001", myPhone())

        Start.logout()
        CoreManager.getCore(IAuthCore::class.java).login("98000001", "pass91", "91", 6)
        Start.waitUntil("the login") { CoreManager.getCore(IAuthCore::class.java).ticket.isNotEmpty() }
    }

    /** Registration's own checks: no phone gets no code; a short password or a changed phone is refused before the server. */
    @Test
    fun registrationRefusesWhatItsChecksFind() {
        Start.logout()
        val screen = Start.launch(RegisterActivity::class.java)
        val views = Start.bindingOf<ActivityRegisterBinding>(screen)
        views.button.performClick()
        assertEquals(screen.getString(R.string.input_correct_phone), ShadowToast.getTextOfLatestToast())
        typeCode(screen, views, "98000002")
        views.etPassword.setText("abc")
        views.loginButton.performClick()
        assertEquals(screen.getString(R.string.register_check_password), ShadowToast.getTextOfLatestToast())
        views.etPassword.setText("abcdef")
        views.phoneEdt.setText("98000003")
        views.loginButton.performClick()
        assertEquals(screen.getString(R.string.phone_changed_get_code_again), ShadowToast.getTextOfLatestToast())
        assertEquals("", CoreManager.getCore(IAuthCore::class.java).ticket)
    }

    /** Job 13: a forgotten password is reset with the server's code from the password screen; the new one logs in. */
    @Test
    fun job13_resetsAForgottenPassword() {
        Start.account("20")
        Start.logout()
        val login = Start.launch(PwdLoginActivity::class.java)
        Start.bindingOf<PasswordLogBinding>(login).labelText1.performClick()
        val screen = Start.follow(ForgetPasswordActivity::class.java)
        val views = Start.bindingOf<ActivityForgetPswOrRegisterBinding>(screen)
        views.iconView.performClick()
        pickCountry(screen, "20")
        views.phoneEdt.setText(Start.PHONE)
        views.submitButton.performClick()
        views.codeEdt.setText(Start.waitFor("the code") { StandInBackend.smsCode("20-${Start.PHONE}") })
        views.etPassword.setText("newpw20")
        views.loginButton.performClick()
        Start.waitUntil("the reset") { screen.isFinishing }

        CoreManager.getCore(IAuthCore::class.java).login(Start.PHONE, "newpw20", "20", 6)
        Start.waitUntil("the login") { CoreManager.getCore(IAuthCore::class.java).ticket.isNotEmpty() }
        assertEquals("20-${Start.PHONE}", myPhone())
    }

    /** Job 14: the country list comes from the server; the chosen one is kept and shown on the login screen. */
    @Test
    fun job14_choosesACountry() {
        Start.logout()
        val screen = Start.launch(PwdLoginActivity::class.java)
        Start.bindingOf<PasswordLogBinding>(screen).subtitleText.performClick()
        pickCountry(screen, "966")
        assertEquals("+966", Start.bindingOf<PasswordLogBinding>(screen).subtitleText.text.toString())
        assertEquals("966", ProvideObject.providersCountryInfo().countryCode)
    }

    /**
     * Job 15: a new account (its nick the server's default) picks a gender (a woman, then a man); the server stores it
     * and the main screen opens, as it does at the next start with the saved login: the profile is complete.
     */
    @Test
    fun job15_completesTheProfile() {
        for ((facebookId, gender) in listOf("fb-7015" to 2, "fb-7016" to 1)) {
            Start.closeAll()
            Start.logout()
            val screen = phoneScreen()
            AccessToken.setCurrentAccessToken(AccessToken("fb-token", facebookId))
            try {
                Start.bindingOf<ActivityPwdLoginBinding>(screen).closeIcon.performClick()
                val complete = Start.follow(CompleteInfoActivity::class.java)
                val views = Start.bindingOf<CompleteInfoBinding>(complete)
                assertFalse(views.loginButton.isEnabled)
                complete.findViewById<View>(if (gender == 2) R.id.rb_female else R.id.rb_male).performClick()
                views.loginButton.performClick()
                Start.follow(MainActivity::class.java)
            } finally {
                AccessToken.setCurrentAccessToken(null)
            }
            val user = api("/user/get", "queryUid" to Start.uid())
            assertEquals(gender, user["gender"].asInt)
            assertEquals("User${Start.uid()}", user["nick"].asString)
            Start.closeAll()
            Start.fromStart()
            Start.follow(MainActivity::class.java)
        }
    }

    /** Job 16: the help link opens customer service with the server's contacts; a contact is copied. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun job16_showsCustomerServiceContacts() {
        Start.logout()
        val screen = Start.launch(PwdLoginActivity::class.java)
        Start.bindingOf<PasswordLogBinding>(screen).titleText.performClick()
        val dialog = Start.waitFor("the dialog") { screen.supportFragmentManager.fragments.firstOrNull { it is LoginCustomerServiceDialog } as? LoginCustomerServiceDialog }
        fun nodes(): List<SemanticsNode> = Start.views(dialog.dialog!!.window!!.decorView).filterIsInstance<ViewRootForTest>().first()
            .apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true)
        fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("")
        Start.waitUntil("the contacts") { nodes().any { text(it) == "support@standin.invalid" } }
        assertTrue(nodes().any { text(it) == "Support" })
        val copy = nodes().last { it.config.contains(SemanticsActions.OnClick) && text(it) == app().getString(R.string.words_home_copy) }
        copy.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("support@standin.invalid", app().getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    // ---- shared steps ----

    private fun app() = RuntimeEnvironment.getApplication()

    private fun push(extra: String) = RemoteMessage(Bundle().apply { putString("notify_extra", extra) })

    private fun titleAndText(notification: Notification) =
        notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    private fun notified(message: IMMessage) = Intent(app(), NimMiddleProcessActivity::class.java)
        .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", arrayListOf(message))

    /** The system's view of the app: its task is in front with the main screen and more in it. */
    private fun appRunning() {
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
            baseActivity = ComponentName(app(), SplashActivity::class.java)
            numActivities = 2
        })
        shadowOf(app().getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
    }

    /** Another account (country 1) opens its voice room and leaves it open; returns its uid. */
    private fun ownerRoom(): Long {
        AvRoomDataManager.get().release()
        Start.login("1")
        Start.openRoom(Start.launch(MainActivity::class.java), 3)
        Start.closeAll()
        val owner = Start.uid()
        AvRoomDataManager.get().release()
        return owner
    }

    /** The phone login screen as a person reaches it: the login screen's phone icon. */
    private fun phoneScreen(): PhoneLoginActivity {
        Start.bindingOf<ActivityLoginMainBinding>(Start.launch(LoginActivity::class.java)).ivLogo.performClick()
        return Start.follow(PhoneLoginActivity::class.java)
    }

    /** Logs the test account in and opens the main screen. */
    private fun main(): MainActivity {
        Start.login()
        return Start.launch(MainActivity::class.java)
    }

    /** Picks the country of the code on the country screen that the caller opened, and hands the result back to the caller. */
    private fun pickCountry(caller: Activity, code: String) {
        val select = Start.follow(SelectCountryActivity::class.java)
        val list = select.findViewById<RecyclerView>(R.id.rv_base_list)
        val data = Start.waitFor("the countries") { select.adapter?.data?.takeIf { it.isNotEmpty() } }
        val position = data.indexOfFirst { (it as CountryInfo).countryCode == code }
        list.scrollToPosition(position)
        Start.waitFor("the country's row") { list.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
        Start.waitUntil("the choice") { select.isFinishing }
        val request = shadowOf(caller).nextStartedActivityForResult
        shadowOf(caller).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
    }

    /** On the register screen: picks India, types the phone and its code, which the server texts when asked. */
    private fun typeCode(screen: RegisterActivity, views: ActivityRegisterBinding, phone: String) {
        views.imageView.performClick()
        pickCountry(screen, "91")
        views.phoneEdt.setText(phone)
        views.button.performClick()
        views.codeEdt.setText(Start.waitFor("the code") { StandInBackend.smsCode("91-$phone") })
    }

    /** The test account of country 966, blocked by an official (the server's own request, by an account it made official); returns its ID. */
    private fun bannedAccount(): Long {
        Start.login("966")
        val uid = Start.uid()
        Start.login("55")
        StandInBackend.grantOfficial(Start.uid())
        api("/official/app/block", "targetUid" to uid)
        Start.logout()
        return uid
    }

    /** The logged-in account's phone as the server stores it ("country-number"). */
    private fun myPhone() = api("/user/get", "queryUid" to Start.uid())["phone"].asString

    /** The windows the app shows over other apps. */
    private fun overlays(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(app().getSystemService(WindowManager::class.java)).views
        .filter { it.isAttachedToWindow && (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

    /** A GET of the backend as the logged-in user; the answer's data. */
    private fun api(path: String, vararg params: Pair<String, Any>): JsonElement =
        call(Request.Builder().url(StandInBackend.httpUrl() + path + "?" + (params.toList() + ("ticket" to CoreManager.getCore(IAuthCore::class.java).ticket))
            .joinToString("&") { "${it.first}=${it.second}" }))

    private fun call(request: Request.Builder): JsonElement = OkHttpClient().newCall(request.build()).execute().use {
        val answer = JsonParser.parseString(it.body!!.string()).asJsonObject
        check(answer["code"].asInt == 200) { "$answer" }
        answer["data"] ?: JsonNull.INSTANCE
    }

    private operator fun JsonElement.get(key: String): JsonElement = asJsonObject[key] ?: JsonNull.INSTANCE

    /** A wrong password refused while another screen covers the login screen leaves no progress dialog on it when the user comes back. */
    @Test
    fun loginRefusedWhileAwayLeavesNoProgressDialog() {
        Start.account("62")
        DemoCache.savePwdFaultTimes(0) // the kept store outlives a test: no streak of failures yet
        try {
            val screen = Start.launch(PwdLoginActivity::class.java)
            val views = Start.bindingOf<PasswordLogBinding>(screen)
            views.tvPhoneNum.setText(Start.PHONE)
            views.pwdEdt.setText("wrong1")
            views.loginButton.performClick()
            val away = Start.launch(ComponentActivity::class.java) // the user switches away before the answer comes
            Start.waitUntil("the refusal") { DemoCache.readPwdFaultTimes() == 1 }
            away.finish()
            Start.waitUntil("back on the login screen") { screen.lifecycle.currentState == Lifecycle.State.RESUMED }
            assertTrue(screen.supportFragmentManager.fragments.none { it is ProgressDialogFragment })
        } finally {
            DemoCache.savePwdFaultTimes(0)
        }
    }
}
