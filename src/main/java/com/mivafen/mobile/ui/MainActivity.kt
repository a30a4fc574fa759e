/*
 * Hosts the bottom-tab shell, where five fragments share one container. selectTab adds a tab's
 * fragment on first use and from then on only shows or hides it, found by tag. onCreate wires the
 * views, picks the start tab from saved state or the intent, and then starts the presenter and
 * HomeInfoViewModel loads. Their results come back as IMainView callbacks or observed LiveData,
 * and each opens a dialog or updates a banner. onNewIntent runs the same tab and link handling for
 * a reused instance. The activity also receives the sign-in dialog, minimised-room and logout
 * callbacks.
 */
package com.mivafen.mobile.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.GuidePolicy
import app.binding.MainActivityBinding
import app.home.BannerActionImpl
import app.jump.AppJumpHandler
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.global.GlobalNotificationManager
import com.mivafen.mobile.lucky.DaySign
import com.mivafen.mobile.model.log.LogViewModel
import com.mivafen.mobile.model.message.HomeInfoViewModel
import com.mivafen.mobile.presenter.home.MainPresenter
import com.mivafen.mobile.room.RoomLevelDetailActivity
import com.mivafen.mobile.room.RoomLevelDialogItemIndex
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.home.dialog.NoticeBannerDialog
import com.mivafen.mobile.ui.home.dialog.SignInMissionDialog
import com.mivafen.mobile.ui.home.dialog.SignInMissionDialogDelegate
import com.mivafen.mobile.ui.home.dialog.SignInRewardDialog
import com.mivafen.mobile.ui.home.fragment.HomeLivePagerFragment
import com.mivafen.mobile.ui.home.fragment.HomeRoomGroupFragment
import com.mivafen.mobile.ui.home.fragment.act.HomeDiscFragment
import com.mivafen.mobile.ui.login.activity.LoginActivity
import com.mivafen.mobile.ui.me.setting.activity.ResetPwdActivity
import com.mivafen.mobile.ui.me.user.dialog.NewUserRechargeDialog
import com.mivafen.mobile.ui.me.wallet.fragment.MineFragment
import com.mivafen.mobile.ui.message.fragment.MessageFragment
import com.mivafen.mobile.ui.widget.dialog.VersionUpdateDialog
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.event.IEventCore
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo
import com.pelridor.xchat_core.home.mission.Missions
import com.pelridor.xchat_core.home.view.IMainView
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import delegate.HandlerProvider
import mvp.BindPresenter

/**
 * The main screen: the bottom tabs (live, party, discover, messages, me) over one fragment
 * container, the minimised room, and the pop-ups of the home presenter and HomeInfoViewModel.
 * The extra "page" (or DISPLAY_ROOM_AUDIO = 1) picks the tab; "url" and "type" carry the tapped
 * splash ad.
 */
@BindPresenter(MainPresenter::class)
class MainActivity : BaseMvpActivity<IMainView, MainPresenter>(), IMainView, HandlerProvider,
    SignInMissionDialogDelegate {

    private lateinit var binding: MainActivityBinding
    /**
     * Unsynchronised lazy. Every use shown here runs on the main thread, from lifecycle methods
     * and observers.
     */
    private val homeInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[HomeInfoViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initTabs and the listeners below, since they all reach
        // views through it.
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTabs()
        binding.minimizeView._delegate = this
        binding.ivSplash.setOnClickListener {
            // Opens a room for the logged-in user's uid from the splash image.
            RoomEntryHelper.openRoomExtended(this, CoreManager.getCore(IAuthCore::class.java).currentUid, 6)
        }
        // This tapped view is shown only when levelUpTag says so (see observeHomeInfo).
        binding.touchRoot.setOnClick { RoomLevelDetailActivity.start(this, RoomLevelDialogItemIndex.RoomInfo) }
        observeHomeInfo()
        // A saved state restores the last tab; otherwise the intent's extras decide. After
        // recreation the fragment manager has already restored the tagged fragments, so selectTab
        // finds them and does not add duplicates.
        selectTab(savedInstanceState?.getInt(EXTRA_PAGE) ?: pageOf(intent))
        GlobalNotificationManager.getInstance()
        CoreManager.getCore(IUserCore::class.java).requestThemeConfig()
        CoreManager.getCore(IUserCore::class.java).requestGameConfig()
        // Runs after the tab is chosen, so any ad or invite screen opens over the selected tab.
        handleIntent(intent)
        mvpPresenter.checkPwdV2()
        mvpPresenter.getBannerInfo()
        mvpPresenter.getNewUserFirstRecharge()
        mvpPresenter.getSignInMissions()
        homeInfoViewModel.loadVersionInfo()
        homeInfoViewModel.loadFullServiceBanner()
        homeInfoViewModel.loadLevelUpTag()
        // uploads the client logs when the server asks for them
        ViewModelProvider(this)[LogViewModel::class.java].checkLogQuery()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see the new extras, including after url has been
        // stripped.
        setIntent(intent)
        // With neither page extra present this returns 0, so a plain relaunch switches back to the
        // live tab.
        selectTab(pageOf(intent))
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first start.
        DaySign.instance().check(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the tab shown, which onCreate reads back under the same key.
        outState.putInt(EXTRA_PAGE, binding.tabView.selectedIndex)
    }

    override fun onDestroy() {
        // The sign-in dialog is released before the activity is torn down.
        DaySign.instance().releaseDialog()
        super.onDestroy()
    }

    private fun initTabs() {
        val labels = intArrayOf(R.string.main_tab_live, R.string.main_tab_party, R.string.main_tab_discover,
            R.string.main_tab_message, R.string.main_tab_me)
        // labels is indexed by tab position, so the tab view and this array must have the same
        // count.
        binding.tabView.tabs.forEachIndexed { index, tab ->
            tab.setTab(getString(labels[index]), 0, 0)
            tab.setTextColors(ContextCompat.getColor(this, R.color.color_999999), ContextCompat.getColor(this, R.color.color_7a22fd))
        }
        // Selections reported through this listener also publish the index on IEventCore's
        // homeBottomSelectorEvent.
        binding.tabView.setOnTabSelectedListener { index ->
            selectTab(index)
            CoreManager.getCore(IEventCore::class.java).homeBottomSelectorEvent.value = index
        }
    }

    /**
     * Any index outside 0..3 yields MineFragment. selectTab only passes 0..4.
     */
    private fun createTab(index: Int): Fragment = when (index) {
        0 -> HomeLivePagerFragment()
        1 -> HomeRoomGroupFragment.create()
        2 -> HomeDiscFragment.newInstance()
        3 -> MessageFragment.newInstance()
        else -> MineFragment.newInstance()
    }

    /** Shows the tab's fragment (created on first use) and hides the other tabs'. */
    private fun selectTab(index: Int) {
        // Clamps out-of-range input. For example, page 7 becomes 4 (Me) and -1 becomes 0 (Live).
        val page = index.coerceIn(0, TAB_COUNT - 1)
        binding.tabView.select(page)
        val transaction = supportFragmentManager.beginTransaction()
        for (i in 0 until TAB_COUNT) {
            // Tags are TAB_TAG plus the index, e.g. main_tab_2 for Discover, and that tag is the
            // only way a tab's fragment is found again.
            val fragment = supportFragmentManager.findFragmentByTag(TAB_TAG + i)
            when {
                i != page -> fragment?.let { transaction.hide(it) }
                // The selected tab's fragment is created only when none is tagged yet. Unselected
                // tabs that were never opened stay uncreated.
                fragment == null -> transaction.add(R.id.main_fragment, createTab(i), TAB_TAG + i)
                else -> transaction.show(fragment)
            }
        }
        // The commit runs synchronously, so the GuidePolicy lookup below already sees a fragment
        // that was just added. Allowing state loss lets the commit run even after
        // onSaveInstanceState, for example from onNewIntent.
        transaction.commitNowAllowingStateLoss()
        // tabs with a call guide (GuidePolicy) learn whether they are the one shown
        for (i in 0 until TAB_COUNT) {
            (supportFragmentManager.findFragmentByTag(TAB_TAG + i) as? GuidePolicy)?.setVisible(i == page)
        }
    }

    /**
     * page takes precedence over DISPLAY_ROOM_AUDIO, which takes precedence over 0. An intent with
     * only DISPLAY_ROOM_AUDIO = 1 opens the Party tab.
     */
    private fun pageOf(intent: Intent): Int =
        intent.getIntExtra(EXTRA_PAGE, intent.getIntExtra("DISPLAY_ROOM_AUDIO", 0))

    private fun handleIntent(intent: Intent) {
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            // The extra is removed before use, so handling the same intent again does not repeat
            // the ad action.
            intent.removeExtra("url")
            // The splash ad is turned into a BannerInfo. A missing type gives skipType 0.
            val ad = BannerInfo().apply { skipType = intent.getIntExtra("type", 0); skipUri = url }
            BannerActionImpl().handleBannerClick(ad, this)
        }
        AppJumpHandler.getInstance().handleInviteLink(this, intent)
        AppJumpHandler.getInstance().openAgencyIfNeeded(this)
    }

    private fun observeHomeInfo() {
        homeInfoViewModel.versionInfo.observe(this) { info ->
            if (info != null && homeInfoViewModel.shouldShowUpdateDialog(info)) {
                // The display time is stored before the dialog is shown.
                SharedPrefsHelper.putPreference("update_dialog_display_time", System.currentTimeMillis())
                showDialogFragment(VersionUpdateDialog.newInstance(info))
            }
        }
        // The list is copied into a mutable list for setData, and a null value passes null.
        homeInfoViewModel.fullServiceBanner.observe(this) { binding.bannerView.setData(it?.toMutableList()) }
        // Visible only when isShow is true. A null tag or a null isShow hides it.
        homeInfoViewModel.levelUpTag.observe(this) { binding.touchRoot.isVisible = it?.isShow == true }
    }

    override fun showNewUserFirstRechargeDialog(type: Int) {
        showDialogFragment(NewUserRechargeDialog.newInstance(System.currentTimeMillis(), 1, type))
    }

    /** type is isSetPwd: 1 no phone bound, 2 no password set yet, 3 a password is set (as SettingActivity reads it). */
    override fun callbackCheckPwd(type: Int) {
        // Only type 2 prompts. The prompt time is stored, and confirming opens ResetPwdActivity
        // with true.
        if (type != 2) return
        SharedPrefsHelper.putPreference("change_pwd_tips", System.currentTimeMillis())
        dialogManager.showOkCancelDialog(getString(R.string.main_set_password_tip), true) {
            ResetPwdActivity.start(this, true)
        }
    }

    override fun showBannerDialog(bannerInfos: List<BannerInfo>?) {
        if (bannerInfos.isNullOrEmpty()) return
        // The picture URLs joined with ", " are passed to createIfExpired. A null result means no
        // dialog is shown this time.
        NoticeBannerDialog.createIfExpired(bannerInfos.joinToString { it.bannerPic.orEmpty() })?.let {
            it.setBanners(bannerInfos)
            showDialogFragment(it)
        }
    }

    override fun showSignInMissionDialog(missions: List<Missions.CheckInMissions>) {
        // This activity becomes the dialog's delegate, so the dialog's two callbacks land in
        // onRewardClosed and onRewardReceived below.
        showDialogFragment(SignInMissionDialog.newInstance(ArrayList(missions)).also { it._delegate = this })
    }

    override fun showMissionRewardDialog(info: CheckInMissionInfo) {
        showDialogFragment(SignInRewardDialog.newInstance(info))
    }

    /**
     * Tapping the reward text makes the presenter post the sign-in mission.
     */
    override fun onRewardClosed() = mvpPresenter.postSignInMission()

    override fun onRewardReceived() {}

    /**
     * A tap on the minimised room asks the presenter to re-enter it with this activity as context.
     */
    override fun onMinimizeClick() = mvpPresenter.reEnterRoom(this)

    override fun onIconClick() = mvpPresenter.exitRoom()

    /**
     * The minimised view is hidden once the room has been left.
     */
    override fun onRoomExit() = binding.minimizeView.hide()

    /** Logged out (Settings' log-out): the login screen opens in place of the main screen. */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogout() {
        // The login screen is started before this activity finishes.
        LoginActivity.start(this)
        finish()
    }

    companion object {
        /**
         * Must match the branches in createTab and the labels in initTabs.
         */
        private const val TAB_COUNT = 5
        private const val TAB_TAG = "main_tab_"
        /**
         * The same key serves the intent extra and the saved instance state.
         */
        private const val EXTRA_PAGE = "page"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

        @JvmStatic
        fun start(context: Context) = context.startActivity(createIntent(context))

        /** From outside an activity (a notification): a new task, or the running one brought up. */
        @JvmStatic
        fun launch(context: Context) = context.startActivity(
            createIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )

        /**
         * SINGLE_TOP with CLEAR_TOP brings a running MainActivity to the front and delivers the
         * page through onNewIntent. For example, launchAtPage(a, 3) lands on Messages without
         * creating a new instance.
         */
        @JvmStatic
        fun launchAtPage(activity: Activity, page: Int) = activity.startActivity(
            createIntent(activity).putExtra(EXTRA_PAGE, page).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }
}
