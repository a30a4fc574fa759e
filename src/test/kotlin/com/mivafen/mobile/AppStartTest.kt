package com.mivafen.mobile

import android.content.Intent
import app.binding.ActivityLoginMainBinding
import app.binding.ActivityPwdLoginBinding
import app.binding.PasswordLogBinding
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.ui.home.fragment.HomeLivePagerFragment
import com.mivafen.mobile.ui.home.fragment.HomeRoomGroupFragment
import com.mivafen.mobile.ui.home.fragment.act.HomeDiscFragment
import com.mivafen.mobile.ui.launch.activity.SplashActivity
import com.mivafen.mobile.ui.login.activity.LoginActivity
import com.mivafen.mobile.ui.login.activity.PhoneLoginActivity
import com.mivafen.mobile.ui.login.activity.PwdLoginActivity
import com.mivafen.mobile.ui.me.wallet.fragment.MineFragment
import com.mivafen.mobile.ui.message.fragment.MessageFragment
import com.mivafen.mobile.ui.widget.tab.TabView
import com.pelridor.xchat_core.provides.ProvideObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start against the backend stand-in (also the README's start command: each screen reached is
 * written to target/start as a view tree, and as a PNG with native graphics).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AppStartTest {

    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    /** Frames follow the clock (as on a device), so the login screen's endless scroll can't hold the looper. */
    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() = Start.closeAll()

    /** Job 1: with no saved login the splash opens the login screen; after a login, the main screen. */
    @Test
    fun coldStartRoutesByTheSavedLogin() {
        Start.logout()
        Start.record(Start.launch(SplashActivity::class.java, launcher), "01-splash")
        val login = Start.follow(LoginActivity::class.java)
        Start.record(login, "02-login")
        Start.bindingOf<ActivityLoginMainBinding>(login).ivLogo.performClick()
        val phoneLogin = Start.follow(PhoneLoginActivity::class.java)
        Start.record(phoneLogin, "03-phone-login")
        Start.bindingOf<ActivityPwdLoginBinding>(phoneLogin).toolBar.tvRightTitle.performClick()
        val pwdLogin = Start.follow(PwdLoginActivity::class.java)
        Start.account(ProvideObject.providersCountryInfo().countryCode)
        Start.bindingOf<PasswordLogBinding>(pwdLogin).apply {
            tvPhoneNum.setText(Start.PHONE)
            pwdEdt.setText(Start.PASSWORD)
            Start.record(pwdLogin, "04-password-login")
            loginButton.performClick()
        }
        Start.record(Start.follow(MainActivity::class.java), "05-main")

        Start.closeAll()
        Start.launch(SplashActivity::class.java, launcher)
        Start.follow(MainActivity::class.java)
    }

    /** Job 17: each bottom tab shows its own fragment in the container and hides the others. */
    @Test
    fun bottomTabsShowTheirFragments() {
        Start.login()
        val main = Start.launch(MainActivity::class.java)
        val tabView = main.findViewById<TabView>(R.id.main_tab_layout)
        val tabs = listOf(HomeLivePagerFragment::class.java, HomeRoomGroupFragment::class.java,
            HomeDiscFragment::class.java, MessageFragment::class.java, MineFragment::class.java)
        tabs.forEachIndexed { index, type ->
            tabView.tabs[index].performClick()
            Start.waitUntil("tab $index") { true }
            val shown = main.supportFragmentManager.fragments.filter { it.id == R.id.main_fragment && it.isVisible }
            assertEquals(listOf(type), shown.map { it.javaClass })
            assertTrue(tabView.tabs[index].isSelected)
            Start.record(main, "06-main-tab$index")
        }
    }
}
