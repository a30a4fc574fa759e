/*
 * Robolectric tests that drive the settings screens as a user would and check the results both in
 * the app and on the backend the tests run against. Each test logs in through Start, reaches a
 * screen from the main screen's fifth tab or from the settings hub, clicks views and waits for a
 * toast, a finished activity or a started intent. The api helper sends requests to StandInBackend
 * with the current ticket, so server-side state can be compared with what the screens show.
 * Start.closeAll after every test closes what the test opened, so the next test can log in and
 * open screens again.
 */
package com.mivafen.mobile.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.binding.ResetPwdBinding
import app.binding.SettingsActivityBinding
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mivafen.mobile.R
import com.mivafen.mobile.Start
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.ui.launch.activity.SplashActivity
import com.mivafen.mobile.ui.login.activity.LoginActivity
import com.mivafen.mobile.ui.me.setting.activity.AboutActivity
import com.mivafen.mobile.ui.me.setting.activity.ChangePwdActivity
import com.mivafen.mobile.ui.me.setting.activity.FeedbackActivity
import com.mivafen.mobile.ui.me.setting.activity.LanguageActivity
import com.mivafen.mobile.ui.me.setting.activity.ResetBindPhoneActivity
import com.mivafen.mobile.ui.me.setting.activity.ResetPwdActivity
import com.mivafen.mobile.ui.me.setting.activity.SecurityCodeActivity
import com.mivafen.mobile.ui.me.setting.activity.SettingActivity
import com.mivafen.mobile.ui.me.user.activity.UserAutoMatchActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.mivafen.mobile.ui.widget.tab.TabView
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.erban.libcommon.widget.dialog.OkCancelDialogFragment
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.FastOnClickListener
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.AesUtils
import com.qualerix.androidx.international.utils.LanguageStorage
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.standin.StandInBackend
import java.io.File
import java.time.Duration

/** Jobs 110-116: the settings hub, log out, phone, passwords, security code, language, feedback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SettingsJobsTest {

    /**
     * Runs after every test, including failed ones, so activities a test leaves open do not reach
     * the next test.
     */
    @After
    fun tearDown() = Start.closeAll()

    /**
     * A getter rather than a stored value, so each use asks CoreManager for the auth core again
     * and sees its current ticket and account.
     */
    private val auth get() = CoreManager.getCore(IAuthCore::class.java)

    /** The main screen's Me tab, then the entry of the id, as a person opens it. */
    private fun <T : Activity> fromMeTab(entry: Int, type: Class<T>, main: MainActivity = Start.launch(MainActivity::class.java)): T {
        // Index 4 is the fifth tab. The wait is needed because the entry view may only be shown
        // after the tab's content is laid out, and clicking it earlier would find nothing.
        main.findViewById<TabView>(R.id.main_tab_layout).tabs[4].performClick()
        Start.waitUntil("Me tab") { main.findViewById<View>(entry)?.isShown == true }
        main.findViewById<View>(entry).performClick()
        // Returns the activity the entry's click started, typed as T, so callers can read its
        // views or binding directly.
        return Start.follow(type)
    }

    /**
     * Returns the hub together with its view binding, so a test can destructure both and click the
     * hub's rows by their binding names.
     */
    private fun settings(): Pair<SettingActivity, SettingsActivityBinding> {
        val settings = fromMeTab(R.id.tv_my_chat_setting, SettingActivity::class.java)
        return settings to Start.bindingOf(settings)
    }

    /** The backend's answer to a request the test makes as the logged-in user. */
    private fun api(path: String, vararg params: Pair<String, Any?>): JsonObject {
        // The logged-in ticket is added before the caller's parameters, so a parameter named
        // "ticket" is appended and does not replace it. A null value becomes the text "null",
        // because Kotlin's toString on null gives that.
        val url = (StandInBackend.httpUrl() + path).toHttpUrl().newBuilder().addQueryParameter("ticket", auth.ticket)
            .apply { params.forEach { addQueryParameter(it.first, it.second.toString()) } }.build()
        // The call runs synchronously on the test thread. The use block closes the response even
        // when parsing throws, and a missing body fails through the !! operator.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
            .use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * Returns the first intent in the application's started-activity queue whose component is the
     * given class, or null if none is found.
     */
    private fun started(type: Class<*>): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each nextStartedActivity call takes one intent off the queue, and the sequence ends when
        // it returns null. Intents passed over are consumed: with Main and then Splash queued,
        // looking for Splash removes both, and a later lookup for Main finds nothing.
        return generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

    /**
     * True if a toast with exactly this text has been shown since the shadow toasts were last
     * reset.
     */
    private fun toasted(text: String) = ShadowToast.showedToast(text)

    /**
     * Reads a string resource in the application's current locale, so the tests compare against
     * the text the screens actually use.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** Job 110: the hub checks the version (the latest; then an operator's newer release, offered), clears the cache, opens About and the agreement page. */
    @Test
    fun job110_settingsHubChecksVersionClearsCacheAndOpensAboutAndAgreement() {
        Start.loginAs()
        val (settings, binding) = settings()
        // Read before the version check finishes, so the row can be compared with the app's own
        // version once the latest-version toast appears.
        val version = BasicConfig.getLocalVersionName(settings)
        Start.waitUntil("version check") { toasted(string(R.string.setting_is_latest_version)) }
        assertEquals(version, binding.tvItem4.text.toString())

        // A file written into the cache directory gives the clear-cache action something whose
        // removal the test can observe.
        val cached = File(settings.cacheDir, "page.tmp").apply { writeText("x") }
        binding.tvLabel4.performClick()
        Start.waitUntil("cache cleared") { !cached.exists() }
        assertTrue(toasted(string(R.string.setting_clears_success)))

        binding.llFirstSection.performClick()
        val about = Start.follow(AboutActivity::class.java)
        // The About text is the version-name format string filled with the same local version.
        assertEquals(about.getString(R.string.about_version_name, version), Start.bindingOf<app.binding.ActivityAboutBinding>(about).contentText.text)

        binding.tvAgreement.performClick()
        val page = Start.follow(CommonWebViewActivity::class.java)
        assertEquals(BaseUrl.USER_AGREEMENT, shadowOf(page.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)

        // From here the server offers a newer release than the app's own version, so the hub's
        // check should show it and offer the update.
        StandInBackend.publishRelease("9.0.0", false, "https://download.standin.invalid/app")
        try {
            // Closing and reopening the hub makes it run its version check again against the newly
            // published release.
            Start.closeAll()
            val (again, againBinding) = settings()
            // The dialog is accepted only while it is showing, so a dismissed dialog left over
            // from earlier does not count.
            val offer = Start.waitFor("the update offered") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
            assertEquals("9.0.0", againBinding.tvItem4.text.toString())
            offer.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            // The positive button must start an activity whose data is the release's download
            // address.
            assertEquals("https://download.standin.invalid/app", Start.waitFor("the download page") { shadowOf(again).nextStartedActivity }.dataString)
        } finally {
            StandInBackend.publishRelease(version, false, "") // the app's own version is the latest again
        }
    }

    /** Job 110: Google binding: the account the sign-in hands back is bound on the server and shown. */
    @Test
    fun job110_bindsTheGoogleAccount() {
        Start.loginAs("44")
        val (settings, binding) = settings()
        Start.waitUntil("bind status") { true }
        binding.llSecondSection.performClick()
        // The bind row has to start the Google sign-in activity for a result; its intent is used
        // both to check the action and to deliver the answer.
        val signIn = shadowOf(settings).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.action)
        val account = GoogleSignInAccount.zaa("g-4401", "id-token", "tester@example.com", "Tester G", null, null,
            null, Long.MAX_VALUE / 1000, "g-4401", emptySet<com.google.android.gms.common.api.Scope>())
        // The result is delivered with the account under the "googleSignInAccount" extra, as if
        // sign-in had succeeded.
        shadowOf(settings).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // Binding is shown as done when the name label appears and the arrow is hidden.
        Start.waitUntil("bound") { binding.tvLabel5.visibility == View.VISIBLE && binding.ivArrow.visibility == View.GONE }
        assertEquals("Tester G", binding.tvLabel5.text.toString())
        // The server's bind status must agree with the screen about both the flag and the account
        // name.
        val status = api("/user/bind/status")["data"].asJsonObject
        assertTrue(status["bindGoogle"].asBoolean)
        assertEquals("Tester G", status["googleName"].asString)
    }

    /** Job 110: the auto-greet entry shows only for a verified woman, and opens the auto-greet screen. */
    @Test
    fun autoGreetEntryNeedsAVerifiedWoman() {
        Start.loginAs()
        // The default login does not meet the entry's conditions, so the row is hidden.
        assertEquals(View.GONE, settings().second.messageMatch.visibility)
        Start.closeAll()
        Start.loginAs("91")
        // The profile fields are changed on the server through the logged-in user's own ticket.
        api("/user/update", "gender" to 2, "userAvatarState" to 1, "withdrawStatus" to 2)
        // Logging in again makes the app load the profile the server now holds. The wait that
        // follows holds the test until the cached user info reflects the change.
        Start.loginAs("91")
        Start.waitUntil("profile") { CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.gender == 2 }
        val binding = settings().second
        assertEquals(View.VISIBLE, binding.messageMatch.visibility)
        binding.messageMatch.performClick()
        Start.follow(UserAutoMatchActivity::class.java)
    }

    /** Job 111: log out (of one account, then another) ends the session on the server and here (the saved login the next start reads); the login screen replaces the main screen. */
    @Test
    fun job111_logOutEndsTheSession() {
        // The same steps run for two accounts, so log out is checked more than once in a single
        // run.
        for (country in listOf("62", "44")) {
            Start.loginAs(country)
            // The ticket is kept so the server can be asked afterwards whether it still accepts
            // it.
            val ticket = auth.ticket
            Start.fromStart()
            val main = Start.follow(MainActivity::class.java)
            val settings = fromMeTab(R.id.tv_my_chat_setting, SettingActivity::class.java, main)
            Start.bindingOf<SettingsActivityBinding>(settings).llLogout.performClick()
            // Both conditions must hold: the hub closes, and the auth core's ticket is empty.
            Start.waitUntil("logged out") { settings.isFinishing && auth.ticket.isEmpty() }
            Start.follow(LoginActivity::class.java)
            assertTrue(main.isFinishing)
            // The old ticket goes in as a second "ticket" parameter, and the server must answer it
            // with code 401.
            assertEquals(401, api("/user/v3/get", "ticket" to ticket)["code"].asInt)
            assertTrue(auth.currentAccount.access_token.isNullOrEmpty())
            // Closes everything so the next account starts from a fresh launch.
            Start.closeAll()
        }
    }

    /** Job 112: binding a phone asks Firebase for the SMS code; its stand-in can't be reached, and the screen says so. */
    @Test
    fun job112_bindPhoneAsksFirebaseForTheCode() {
        Start.loginAs()
        settings().second.tvLabel2.performClick()
        val screen = Start.follow(ResetBindPhoneActivity::class.java)
        // With the phone field empty, the send-code view refuses synchronously with a toast.
        screen._binding.hintText.performClick()
        assertTrue(toasted(string(R.string.phone_is_not_empty)))
        screen._binding.codeEditText.setText("81230000")
        screen._binding.hintText.performClick()
        // The exact toast text is the network error Firebase reports when it cannot be reached.
        Start.waitUntil("Firebase's answer") { toasted("A network error has occurred: Firebase Authentication is not reachable.") }
        screen._binding.codeEdt.setText("123456")
        // Confirming with a code while no SMS code was obtained must be refused, and the screen
        // has to stay open.
        screen._binding.confirmButton.performClick()
        Start.waitUntil("the code refused") { toasted(string(R.string.http_sms_verify_code_error)) }
        assertFalse(screen.isFinishing)
    }

    /** Job 116: feedback from the Me tab is stored on the server with its contact and screenshot; blank text is refused first. */
    @Test
    fun job116_sendsFeedback() {
        Start.loginAs()
        Start.fromStart()
        val screen = fromMeTab(R.id.tv_my_question, FeedbackActivity::class.java, Start.follow(MainActivity::class.java))
        // Text of spaces only counts as blank, and the commit is refused with a toast before any
        // request is sent.
        screen.findViewById<TextView>(R.id.edt_content).text = "   "
        screen.findViewById<View>(R.id.btn_commit).performClick()
        assertTrue(toasted(string(R.string.feedback_content_desc)))
        screen.findViewById<TextView>(R.id.edt_content).text = "The gift list stays empty"
        screen.findViewById<TextView>(R.id.edt_contact_info).text = "tester@example.com"
        screen.findViewById<View>(R.id.user_feedback_screenshot_add_image_view).performClick()
        // The add-screenshot view starts a picker for a result; the test answers it with the URI
        // of a file it wrote itself.
        val pick = shadowOf(screen).nextStartedActivityForResult
        val shot = File(screen.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        // Picking an image brings up a confirmation dialog fragment, which must be accepted before
        // the image is used.
        Start.waitUntil("the confirm dialog") { screen.supportFragmentManager.fragments.any { it is OkCancelDialogFragment } }
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<OkCancelDialogFragment>().single()
        confirm.requireView().findViewById<View>(R.id.ok).performClick()
        screen.findViewById<View>(R.id.btn_commit).performClick()
        // Waits until the screen has closed and the server has stored at least one feedback entry;
        // last() then takes the newest one.
        Start.waitUntil("sent") { screen.isFinishing && StandInBackend.kept("/feedback").isNotEmpty() }
        val feedback = StandInBackend.kept("/feedback").last()
        assertEquals("The gift list stays empty", feedback["feedbackDesc"])
        assertEquals("tester@example.com", feedback["contact"])
        // the screenshot's address serves the uploaded picture
        OkHttpClient().newCall(Request.Builder().url(feedback["img"] as String).build()).execute().use { assertArrayEquals(byteArrayOf(1, 2, 3), it.body!!.bytes()) }
        // The feedback is recorded under the logged-in user's uid.
        assertEquals(auth.currentUid, feedback["uid"])
    }

    /** Job 113: the old password is changed for a new one; the screen then logs out and the new one logs in. */
    @Test
    fun job113_changesThePassword() {
        Start.loginAs("20")
        val (settings, binding) = settings()
        binding.tvToolbarTitle.performClick()
        val change = Start.follow(ChangePwdActivity::class.java)
        // The no-password tip is hidden once the screen knows the account already has a password,
        // which is when the old-password field applies.
        Start.waitUntil("password state") { change.findViewById<View>(R.id.tv_no_pwd_tips).visibility == View.GONE }
        change.findViewById<TextView>(R.id.edit_old_pwd).text = Start.PASSWORD
        change.findViewById<TextView>(R.id.edit_new_pwd).text = "newpass9"
        change.findViewById<TextView>(R.id.edit_re_enter_new_pwd).text = "newpass9"
        change.findViewById<View>(R.id.btn_change_pwd).performClick()
        Start.waitUntil("changed") { change.isFinishing }
        // On success the screen finishes with RESULT_OK and a true CHANGE_PWD_SUCCESS extra.
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        assertTrue(shadowOf(change).resultIntent.getBooleanExtra("CHANGE_PWD_SUCCESS", false))
        // The access token is still present at this point; logging out is the hub's job, not the
        // change screen's.
        assertTrue(auth.currentAccount.access_token.isNotEmpty())
        // Robolectric does not pass the finished screen's result back to the hub by itself, so the
        // test hands the same code and intent to the hub, which must then log out.
        shadowOf(settings).receiveResult(Intent(settings, ChangePwdActivity::class.java), shadowOf(change).resultCode,
            shadowOf(change).resultIntent)
        Start.waitUntil("logged out") { auth.ticket.isEmpty() }
        // Logging in with the new password shows the server stored it.
        auth.login(Start.PHONE, "newpass9", "20", 6)
        Start.waitUntil("login with the new password") { auth.ticket.isNotEmpty() }
    }

    /** Job 113: a short new password gets its message even when the re-entry is typed straight after it. */
    @Test
    fun job113_shortNewPasswordShowsItsMessage() {
        Start.loginAs()
        settings().second.tvToolbarTitle.performClick()
        val change = Start.follow(ChangePwdActivity::class.java)
        Start.waitUntil("password state") { change.findViewById<View>(R.id.tv_no_pwd_tips).visibility == View.GONE }
        change.findViewById<TextView>(R.id.edit_new_pwd).text = "123"
        // The one-character re-entry is typed right after the short password, and the new-password
        // field must still show its own message.
        change.findViewById<TextView>(R.id.edit_re_enter_new_pwd).text = "1"
        val item = change.findViewById<TextInputLayout>(R.id.input_new_pwd_item)
        // The error is set asynchronously, so the test polls for it, passing a longer limit to
        // waitUntil.
        Start.waitUntil("the message", 5_000) { item.error != null }
        assertEquals(string(R.string.s_1065_the_password_needs_more_than_6_digits), item.error.toString())
    }

    /** Job 113 rules: a short or wrong old password is refused with its message; the password stays. */
    @Test
    fun changePasswordRefusesAShortOrWrongOldPassword() {
        Start.loginAs()
        val change = fromMeTab(R.id.tv_my_chat_setting, SettingActivity::class.java).let {
            Start.bindingOf<SettingsActivityBinding>(it).tvToolbarTitle.performClick()
            Start.follow(ChangePwdActivity::class.java)
        }
        Start.waitUntil("password state") { change.findViewById<View>(R.id.tv_no_pwd_tips).visibility == View.GONE }
        change.findViewById<TextView>(R.id.edit_new_pwd).text = "newpass9"
        change.findViewById<TextView>(R.id.edit_re_enter_new_pwd).text = "newpass9"
        // A short old password is refused synchronously by a toast, before any request is made.
        change.findViewById<TextView>(R.id.edit_old_pwd).text = "123"
        change.findViewById<View>(R.id.btn_change_pwd).performClick()
        assertTrue(toasted(string(R.string.s_1065_the_password_needs_more_than_6_digits)))
        change.findViewById<TextView>(R.id.edit_old_pwd).text = "wrongpass"
        Thread.sleep(FastOnClickListener.MIN_CLICK_DELAY_TIME + 100L) // the button takes one click in 600 ms
        change.findViewById<View>(R.id.btn_change_pwd).performClick()
        // The wrong old password reaches the server, and the server's refusal is shown as a toast.
        Start.waitUntil("refused") { toasted("the old password is wrong") }
        assertFalse(change.isFinishing)
    }

    /**
     * Job 113 by SMS: the reset screen, with the account's phone filled in, checks the code and both passwords first.
     * Past the day's Firebase sends (unreachable here) the server texts the code: a wrong one is refused; with the
     * right one the password is set, and it logs in.
     */
    @Test
    fun resetPasswordScreenChecksItsFields() {
        Start.loginAs("33") // an account of its own: its password changes
        val (settings, binding) = settings()
        // The hub's password row reads the reset string once the account's password state has
        // loaded; only then does the reset entry lead to the screen under test.
        Start.waitUntil("password state") { binding.tvItem2.text == settings.getString(R.string.reset) }
        binding.tvValue1.performClick()
        val reset = Start.bindingOf<ResetPwdBinding>(Start.follow(ResetPwdActivity::class.java))
        // The reset screen's phone field starts out filled with the account's phone.
        assertEquals(Start.PHONE, reset.codeInput.text.toString())
        reset.inputNewPwdEdt.setText("newpass9")
        reset.inputPwdEnsureEdt.setText("newpass9")
        reset.submitButton.performClick()
        // Submitting without a code is refused first, even when both passwords match.
        assertTrue(toasted(string(R.string.input_verify_code)))
        reset.codeEdt.setText("123456")
        reset.inputPwdEnsureEdt.setText("newpass8")
        reset.submitButton.performClick()
        // With a code entered, passwords that differ are refused next.
        assertTrue(toasted(string(R.string.two_passwords_are_different)))
        reset.inputNewPwdEdt.setText("12345")
        reset.inputPwdEnsureEdt.setText("12345")
        reset.submitButton.performClick()
        // Matching passwords of five characters are refused as too short.
        assertTrue(toasted(string(R.string.password_length_warning)))

        // The key the server uses for SMS codes is the label's text without its first character,
        // then a dash and the phone. For example, a label of "+33" gives "33-" followed by
        // Start.PHONE.
        val phone = "${reset.thirdLabel.text.drop(1)}-${Start.PHONE}"
        for (send in 1..3) { // the day's first two sends go to Firebase (unreachable here, it says so); then the server texts the code
            if (StandInBackend.smsCode(phone) != null) break
            // Toasts are cleared before each send, so the wait sees only this send's toast and not
            // a previous one.
            ShadowToast.reset()
            reset.titleText.performClick()
            // A send is over when the server holds a code for the phone or when any toast appears.
            // With the break above, there are at most three sends.
            Start.waitUntil("the code sent") { StandInBackend.smsCode(phone) != null || ShadowToast.shownToastCount() > 0 }
        }
        reset.inputNewPwdEdt.setText("newpass9")
        reset.inputPwdEnsureEdt.setText("newpass9")
        reset.codeEdt.setText("000000")
        reset.submitButton.performClick()
        // A wrong code is refused by the server with its own message.
        Start.waitUntil("the wrong code refused") { toasted("verification code is wrong") }
        reset.codeEdt.setText(StandInBackend.smsCode(phone))
        reset.submitButton.performClick()
        // The screen is closed through the activity behind its binding's root view.
        Start.waitUntil("the password set") { (reset.root.context as Activity).isFinishing }
        // Logging out first makes the following login use the new password and not the current
        // session.
        auth.logout()
        auth.login(Start.PHONE, "newpass9", "33", 6)
        Start.waitUntil("login with the new password") { auth.ticket.isNotEmpty() }
    }

    /** Job 114: the security code screen shows the server's current four-digit code and copies it. */
    @Test
    fun job114_showsAndCopiesTheSecurityCode() {
        Start.loginAs()
        settings().second.tvItem3.performClick()
        val screen = Start.follow(SecurityCodeActivity::class.java)
        val digits = listOf(R.id.tv_security_code_1, R.id.tv_security_code_2, R.id.tv_security_code_3, R.id.tv_security_code_4)
        // The fourth digit is filled last, so the whole code is on screen once it is non-empty.
        Start.waitUntil("code") { screen.findViewById<TextView>(digits[3]).text.isNotEmpty() }
        val code = api("/user/securityCode/get")["data"].asJsonObject["code"].asString
        // The four digit views, read in order and joined, must spell the server's current code.
        assertEquals(code, digits.joinToString("") { screen.findViewById<TextView>(it).text })
        screen.findViewById<View>(R.id.btn_security_code_copy).performClick()
        val clipboard = screen.getSystemService(android.content.ClipboardManager::class.java)
        // The copy button puts the same code as the first item of the primary clip.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Job 114 by its link: gimme://securecode from the agency page sends the code back to the register page, sealed. */
    @Test
    fun securecodeLinkSendsTheCodeBackToTheRegisterPage() {
        Start.loginAs()
        // The app is started from the link itself, as if another app or page had opened it.
        Start.fromStart(Intent(Intent.ACTION_VIEW, Uri.parse("gimme://securecode?address=1&from=agency")))
        val screen = Start.follow(SecurityCodeActivity::class.java)
        // This screen closes by itself once it has sent the code back; no click is needed.
        Start.waitUntil("the code sent back") { screen.isFinishing }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The first VIEW intent started after the link carries the register page's address with
        // the sealed result.
        val page = generateSequence { app.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }.dataString!!
        assertTrue(page.startsWith(UriProvider.autoGetSecureCode("1") + "?result="))
        val code = api("/user/securityCode/get")["data"].asJsonObject["code"].asString
        val erbanNo = CoreManager.getCore(IUserCore::class.java).currentUserInfo.erbanNo
        // Decrypted, the result is the link's own query followed by the current security code and
        // the user's erbanNo.
        assertEquals("address=1&from=agency&securecode=$code&id=$erbanNo", AesUtils.decrypt(page.substringAfter("?result="), "YOUR_AES_KEY_16B"))
    }

    /** Job 115: a picked language is saved on the server and here, and the app restarts from the splash. */
    @Test
    fun job115_changesTheAppLanguage() {
        Start.loginAs()
        val (settings, binding) = settings()
        binding.tvItem1.performClick()
        val languages = Start.follow(LanguageActivity::class.java)
        val list = languages.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_base_list)
        // The list fills asynchronously; the second row is clicked once there are more than one.
        Start.waitUntil("languages") { list.childCount > 1 }
        list.getChildAt(1).performClick()
        Start.waitUntil("restart") { languages.isFinishing && started(SplashActivity::class.java) != null }
        // The choice is stored both locally, where the next start reads it, and on the server as
        // the user's current language.
        assertEquals("ar", LanguageStorage.getSavedLanguage(languages))
        assertEquals("ar", api("/user/v3/get")["data"].asJsonObject["currentLanguage"].asString)
        // Both the language screen and the hub close, because the app restarts from the splash
        // screen.
        assertTrue(settings.isFinishing)
    }

    /** When the security code's countdown runs out, the screen asks the server for the code again and counts down anew. */
    @Test
    fun securityCodeIsFetchedAgainWhenItsCountdownEnds() {
        Start.loginAs()
        settings().second.tvItem3.performClick()
        val screen = Start.follow(SecurityCodeActivity::class.java)
        val countdown = screen.findViewById<TextView>(R.id.tv_security_code_count_down)
        // Waits for a running countdown, not an empty or finished one.
        Start.waitUntil("the countdown") { countdown.text.isNotEmpty() && countdown.text.toString() != "00:00" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)) // past the code's last second
        // After the countdown reaches zero, a fresh code is fetched and the countdown shows a time
        // again.
        Start.waitUntil("a new countdown") { countdown.text.toString() != "00:00" }
    }
}
