package com.mivafen.mobile.jobs

import android.app.Activity
import android.content.Intent
import app.binding.WalletActivityBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.mivafen.mobile.ui.home.activity.GlobalMessageActivity
import com.mivafen.mobile.ui.home.activity.RankContributeListActivity
import com.mivafen.mobile.ui.home.activity.RankIntroductionActivity
import com.mivafen.mobile.ui.home.dialog.RoomContinentsListDialog
import com.mivafen.mobile.ui.home.fragment.ContinentsDetailInfoFragment
import app.adapters.RankPagerAdapter
import app.binding.RankContributeListActivityBinding
import com.google.gson.Gson
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.initial.ClientConfigure
import com.pelridor.xchat_core.rank.LastWeekInfo
import com.mivafen.mobile.ui.home.fragment.GlobalMessageListFragment
import com.mivafen.mobile.ui.home.fragment.RankContributeListWealthItemFragment
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity
import com.mivafen.mobile.ui.widget.dialog.RankingChatListDialog
import com.mivafen.mobile.ui.rank.fragment.RankingChatItemFragment
import com.mivafen.mobile.ui.rank.fragment.VideoRankListItemFragment
import com.mivafen.mobile.ui.rank.activity.VideoRankListActivity
import com.mivafen.mobile.ui.home.fragment.RankContributeGloryListFragment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivitySearchBinding
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.lxj.xpopup.core.BasePopupView
import com.mivafen.mobile.R
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.Start
import com.mivafen.mobile.lucky.LuckyGreetDialog
import com.mivafen.mobile.room.RoomFrameActivity
import com.mivafen.mobile.room.dialog.ExitRoomDialog
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.ui.guide.dialog.CallGuideInviteDialog
import com.mivafen.mobile.ui.guide.dialog.CallGuideLiveDialog
import com.mivafen.mobile.ui.home.activity.FollowRoomListActivity
import com.mivafen.mobile.ui.home.activity.PkRoomActivity
import com.mivafen.mobile.ui.home.fragment.HomeRoomGroupFragment
import com.mivafen.mobile.ui.home.fragment.HomeSellAudioListFragment
import com.mivafen.mobile.ui.home.fragment.PkAudioRoomListFragment
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityHotActData
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityMyActData
import com.mivafen.mobile.ui.home.fragment.act.HomeDiscActivityFragment
import com.mivafen.mobile.ui.home.fragment.act.HomeDiscFragment
import com.mivafen.mobile.ui.home.fragment.act.HomeDiscMainFragment
import com.mivafen.mobile.ui.home.fragment.follow.FollowRoomAudioFragment
import com.mivafen.mobile.ui.home.view.RegionTabView
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.home.HomeAudioTopThreeInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.mivafen.mobile.ui.home.adpater.DiscPkDetailData
import com.mivafen.mobile.ui.home.adpater.DiscDailyActivityData
import com.mivafen.mobile.ui.home.adpater.DiscTitleData
import com.mivafen.mobile.ui.home.adpater.ItemMarker
import com.mivafen.mobile.ui.home.adpater.HomeDiscoveryAdapter
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.mivafen.mobile.ui.home.dialog.NoticeBannerDialog
import com.mivafen.mobile.ui.home.dialog.SignInMissionDialog
import com.mivafen.mobile.ui.home.dialog.SignInRewardDialog
import com.mivafen.mobile.ui.home.fragment.HomeAudioFragment
import com.mivafen.mobile.ui.home.fragment.HomeDiscoverFragment
import com.mivafen.mobile.ui.home.fragment.HomeLiveListFragment
import com.mivafen.mobile.ui.home.fragment.HomeVideoListFragment
import com.mivafen.mobile.ui.me.setting.activity.ResetPwdActivity
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.me.user.dialog.NewUserRechargeDialog
import com.mivafen.mobile.ui.me.wallet.activity.DialogRechargeActivity
import com.mivafen.mobile.ui.search.SearchActivity
import com.mivafen.mobile.ui.widget.dialog.VersionUpdateDialog
import com.mivafen.mobile.model.message.VersionInfo
import com.mivafen.mobile.ui.widget.minimize.MinimizeView
import com.mivafen.mobile.ui.widget.tab.TabView
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.standin.StandInBackend
import java.time.Duration
import java.time.LocalDate
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import app.binding.ItemHomeAudioSquareBinding
import com.mivafen.mobile.ui.home.adpater.NormalViewHolder
import com.mivafen.mobile.ui.home.fragment.HomeLiveAttentionFragment
import com.mivafen.mobile.ui.home.fragment.LiveListFragment
import com.mivafen.mobile.ui.widget.HomeItemView
import com.opensource.svgaplayer.SVGAImageView
import com.qiniu.android.storage.UploadManager
import java.io.File

/** Main shell, home pop-ups, home lists, discovery, search and rankings (jobs.md 17-34), run from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class HomeJobsTest {

    @After
    fun tearDown() = Start.closeAll()

    /** Job 18: the day's check-in pops up on the main screen; claiming it shows the reward and books it on the server. */
    @Test
    fun job18_claimsTheDailyCheckIn() {
        val main = main("18")
        val missions = Start.waitFor("check-in missions") { main.shown<SignInMissionDialog>() }
        assertEquals(7, missions.requireView().findViewById<RecyclerView>(R.id.mission_list).adapter!!.itemCount)
        missions.requireView().findViewById<View>(R.id.reward_text).performClick()
        val reward = Start.waitFor("check-in reward") { main.shown<SignInRewardDialog>() }
        assertTrue(Start.texts(reward.requireView()).contains(main.getString(R.string.add_beans_gold, 10)))
        assertEquals(0, api("/mcoin/v1/getCheckInMissions")["checkInMissions"].asJsonArray.size())
    }

    /** Job 18's rule: the check-in counts once a day. Claimed elsewhere first, the dialog's claim gets the server's refusal and no reward; the next start shows no missions. */
    @Test
    fun checkInCountsOnceADay() {
        val main = main("180")
        val missions = Start.waitFor("check-in missions") { main.shown<SignInMissionDialog>() }
        api("/mcoin/v1/gainDailyMcoin") // the day's claim, made on another device
        missions.requireView().findViewById<View>(R.id.reward_text).performClick()
        Start.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "already checked in today" }
        assertNull(main.shown<SignInRewardDialog>())
        Start.closeAll()
        val again = Start.launch(MainActivity::class.java)
        Start.pause(1000)
        assertNull(again.shown<SignInMissionDialog>())
    }

    /** Job 19: a new account gets the first-recharge offer on the main screen, and its button opens the recharge page. */
    @Test
    fun job19_offersTheNewUserFirstRecharge() {
        val main = main()
        val offer = Start.waitFor("first-recharge offer") { main.shown<NewUserRechargeDialog>() }
        offer.requireView().findViewById<View>(R.id.tv_recharge).performClick()
        Start.waitStarted(DialogRechargeActivity::class.java)
    }

    /** Job 19: an account whose room gifts raised to a new level sees the room level-up tag on the main screen. */
    @Test
    fun job19_showsTheRoomLevelUpTag() {
        val owner = ownerRoom(3, "191")
        val (_, fan) = Start.otherAccount("192")
        Start.recharge("coins_1200", fan)
        Start.api("/gift/sendV4", fan, "giftId" to 3, "giftNum" to 10, "targetUids" to owner, "roomUid" to owner) // 1000 coins: level 1
        val main = main("191")
        Start.waitUntil("the level-up tag") { main.findViewById<View>(R.id.layout_room_level_upgrade_icon).isShown }
    }

    /** Job 19: an account signed in by SMS code (no password yet) is reminded to set one; the reminder leads to the password page. */
    @Test
    fun job19_remindsToSetAPassword() {
        Start.logout()
        val phone = "19-${Start.PHONE}"
        post("/acc/sms", "phone" to phone)
        CoreManager.getCore(IAuthCore::class.java).phoneLoginByNimAuth(phone, StandInBackend.smsCode(phone))
        Start.waitUntil("SMS login") { CoreManager.getCore(IAuthCore::class.java).ticket.isNotEmpty() }
        val main = Start.launch(MainActivity::class.java)
        val tip = main.getString(R.string.main_set_password_tip)
        val dialog = Start.waitFor("password reminder") { main.allFragments().firstOrNull { it.view?.let { v -> tip in Start.texts(v) } == true } }
        clickText(dialog.requireView(), main.getString(android.R.string.ok))
        assertTrue(Start.waitStarted(ResetPwdActivity::class.java).getBooleanExtra("IS_SET_PASSWORD", false))
    }

    /** Job 19: an operator's notice banner and a newer release pop up on the main screen; the banner opens its page, the update button the release's download page. */
    @Test
    fun job19_showsTheNoticeBannerAndTheVersionUpdate() {
        StandInBackend.publishBanner(0, "", 3, "https://notice.standin.invalid/week")
        StandInBackend.publishRelease("9.0.0", false, "https://download.standin.invalid/app")
        val main = main()
        val notice = Start.waitFor("the notice banner") { main.shown<NoticeBannerDialog>() }
        val pages = Start.views(notice.requireView()).filterIsInstance<RecyclerView>().first()
        Start.waitFor("the banner's page") { pages.getChildAt(0) }.performClick()
        assertTrue(Start.waitStarted(CommonWebViewActivity::class.java).getStringExtra("url")!!.startsWith("https://notice.standin.invalid/week"))
        val update = Start.waitFor("the version update") { main.shown<VersionUpdateDialog>() }
        update.requireView().findViewById<View>(R.id.tv_version_update_renew).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val download = Start.waitFor("the download page") { generateSequence { app.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://download.standin.invalid/app", download.dataString)
    }

    /** Job 20: a minimized voice room shows as the bubble; a tap returns to the room, its icon leaves it. */
    @Test
    fun job20_returnsToAndLeavesAMinimizedRoom() {
        val owner = ownerRoom(3)
        val main = main()
        var room = Start.enterRoom(main, owner, 3)
        val bubble = main.findViewById<MinimizeView>(R.id.room_min_view)
        Start.waitUntil("the bubble") { bubble.visibility == View.VISIBLE }
        minimize(room)
        tap(bubble)
        room = Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
        minimize(room)
        bubble.getChildAt(bubble.childCount - 1).performClick()
        Start.waitUntil("the room left") { bubble.visibility == View.GONE && api("/userroom/get").isJsonNull }
    }

    /** Job 21: the first login of a day greets with the day's reward. */
    @Test
    fun job21_greetsTheFirstLoginOfTheDay() {
        val main = main("21")
        val greet = Start.waitFor("the greeting") { popup<LuckyGreetDialog>(main) }
        Start.record(main, "home-21-greeting")
        assertTrue(greet.isAttachedToWindow)
        assertEquals(0, api("/call/loginGet")["list"].asJsonArray.size())
        // after its animation (gimme_greet.mp4) the panel of a man's first day; its button opens quick match
        val panel = greet.findViewById<View>(R.id.cl_greet_gimme)
        Start.waitUntil("the greeting's panel") { panel.visibility == View.VISIBLE }
        panel.findViewById<View>(R.id.btn_ok).performClick()
        Start.waitStarted(com.mivafen.mobile.ui.match.QuickMatchActivity::class.java)
        Start.waitUntil("the greeting closed") { !greet.isAttachedToWindow }
    }

    /** Job 22: an open live room is listed on the Live tab's hot page (a tap shows its host) and, on the Party tab's live page, a tap enters it. */
    @Test
    fun job22_browsesLiveRoomsAndEntersOne() {
        val owner = ownerRoom(6, LIVE_OWNER)
        val main = main()
        val hot = Start.waitFor("the room on the hot page") { main.allFragments().filterIsInstance<HomeLiveListFragment>().firstOrNull { f -> f.adapter.data.any { it.uid == owner } } }
        Start.record(main, "home-22-hot")
        clickItem(hot.recyclerView, hot.adapter.data.indexOfFirst { it.uid == owner })
        assertEquals(owner, Start.waitStarted(UserInfoActivity::class.java).getLongExtra("USER_ID", 0))
        tab(main, 1)
        clickText(Start.waitFor("the party tab") { main.shown<HomeRoomGroupFragment>() }.requireView(), main.getString(R.string.s_2000_live))
        val live = Start.waitFor("the live page") { main.allFragments().filterIsInstance<HomeVideoListFragment>().firstOrNull() }
        Start.waitUntil("the room on the live page") { live.adapter.data.any { it.uid == owner } }
        clickItem(live.recyclerView, live.adapter.data.indexOfFirst { it.uid == owner })
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 23: the Live tab's full-screen discover feed shows the open lives; a tap on one enters it. */
    @Test
    fun job23_browsesTheDiscoverFeedAndEntersALive() {
        val owner = ownerRoom(6, LIVE_OWNER)
        val main = main()
        val feed = Start.waitFor("the live in the feed") { main.allFragments().filterIsInstance<HomeDiscoverFragment>().firstOrNull { listed(it.adapter.data, owner) } }
        Start.record(main, "home-23-feed")
        clickItem(feed.recyclerView, feed.adapter.data.indexOfFirst { it.uid == owner })
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 24: an open voice room is listed on the Party tab's popular page, and a tap on it enters it. */
    @Test
    fun job24_browsesPartyRoomsAndEntersOne() {
        val owner = ownerRoom(3)
        val main = main()
        tab(main, 1)
        val party = Start.waitFor("the room on the party page") { main.allFragments().filterIsInstance<HomeAudioFragment>().firstOrNull { listed(it.adapter.data, owner) } }
        Start.record(main, "home-24-party")
        val position = party.adapter.data.indexOfFirst { listed(listOf(it), owner) }
        val top = party.adapter.data[position] as? HomeAudioTopThreeInfo
        if (top == null) clickItem(party.recyclerView, position) else clickText(itemView(party.recyclerView, position), top.list.first { it.uid == owner }.title)
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 24: a banner published for the Party page shows above its rooms, and a tap on it enters the room it names. */
    @Test
    fun job24_partyBannerEntersItsRoom() {
        val owner = ownerRoom(3)
        StandInBackend.publishBanner(2, "", 2, owner.toString())
        val main = main()
        tab(main, 1)
        val party = Start.waitFor("the party page") { main.shown<HomeAudioFragment>() }
        val pages = party.requireView().findViewById<ViewGroup>(R.id.banner_view)
        Start.waitFor("the banner") { Start.views(pages).filterIsInstance<RecyclerView>().firstOrNull()?.getChildAt(0) }.performClick()
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 25: a voice room followed from inside it shows on the Party tab's Follow page; its "see all" lists it and a tap enters it. */
    @Test
    fun job25_seesFollowedRoomsAndEntersOne() {
        val owner = ownerRoom(3)
        val main = main()
        // the room's follow button's request (the voice room's header is not bound to its room yet)
        api("/room/attention/attentions", "roomId" to owner)
        tab(main, 1)
        clickText(Start.waitFor("the party tab") { main.shown<HomeRoomGroupFragment>() }.requireView(), main.getString(R.string.s_2000_follow))
        val follow = Start.waitFor("the followed voice room") {
            main.shown<HomeSellAudioListFragment>()?.takeIf { main.getString(R.string.s_2000_following_) in Start.texts(it.requireView()) }
        }
        Start.record(main, "home-25-follow")
        Start.views(follow.requireView()).first { it.id == R.id.tv_action_follow_item && it.isShown }.performClick()
        val list = Start.follow(FollowRoomListActivity::class.java)
        val audio = Start.waitFor("the followed list") { list.shown<FollowRoomAudioFragment>()?.takeIf { f -> f.dataList.any { it.uid == owner } } }
        clickItem(audio.recyclerView, audio.dataList.indexOfFirst { it.uid == owner })
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 25's list after a rotation: the recreated screen keeps its one restored list and adds no second. */
    @Test
    fun followedListStaysOneListWhenRecreated() {
        FollowRoomListActivity.startAudioList(main())
        val list = Robolectric.buildActivity(FollowRoomListActivity::class.java, Start.waitStarted(FollowRoomListActivity::class.java)).setup()
        Start.waitUntil("the list") { list.get().supportFragmentManager.findFragmentById(R.id.fl_content) != null }
        list.recreate()
        Start.pause(300)
        assertEquals(1, list.get().supportFragmentManager.fragments.count { it.id == R.id.fl_content })
        list.pause().stop().destroy()
    }

    /** Job 26: the Party page's region chips filter the rooms by their owner's country. */
    @Test
    fun job26_filtersRoomsByCountry() {
        val owner = ownerRoom(3, "26") {
            // the owner picks his country (the United States) in his profile
            CoreManager.getCore(IUserCore::class.java).requestUpdateUserInfo(UserInfo().apply { countryInfo = CountryInfo().apply { countryId = 1 } })
            Start.waitUntil("the country saved") { api("/user/get", "queryUid" to Start.uid())["countryInfo"].isJsonObject }
        }
        val main = main()
        tab(main, 1)
        val party = Start.waitFor("the room on the party page") { main.allFragments().filterIsInstance<HomeAudioFragment>().firstOrNull { listed(it.adapter.data, owner) } }
        val tab = Start.views(party.requireView()).filterIsInstance<RegionTabView>().first()
        region(tab, "United Kingdom")
        Start.waitUntil("the British rooms") { !listed(party.adapter.data, owner) }
        region(tab, "United States")
        Start.waitUntil("the American rooms") { listed(party.adapter.data, owner) }
    }

    /** Job 27: the Discover tab shows its sections and counts the rooms in a PK; the PK card opens the PK square. */
    @Test
    fun job27_discoverCountsPkRoomsAndOpensThem() {
        pkRooms()
        val today = LocalDate.now().dayOfWeek.value
        StandInBackend.publishDailyActivity(today, "", "https://week.standin.invalid/today")
        val main = main()
        tab(main, 2)
        val week = discoverItem(main) { it is DiscDailyActivityData }
        val days = listOf(R.id.item_daily_activity_1, R.id.item_daily_activity_2, R.id.item_daily_activity_3, R.id.item_daily_activity_4,
            R.id.item_daily_activity_5, R.id.item_daily_activity_6, R.id.item_daily_activity_7)
        assertEquals(main.getString(R.string.s_2005_starting), week.findViewById<View>(days[today - 1]).findViewById<TextView>(R.id.tv_state_label).text.toString())
        val card = discoverItem(main) { it is DiscPkDetailData }
        Start.record(main, "home-27-discover")
        val pkRooms = api("/discovery/page/pkRoomNum")["num"].asInt
        assertEquals(main.getString(R.string.s_2005_rooms_is_on_pk, pkRooms), card.findViewById<TextView>(R.id.tv_pk_starting_info).text.toString())
        card.findViewById<View>(R.id.tv_go).performClick()
        Start.waitStarted(PkRoomActivity::class.java)
    }

    /** Job 28: an event created on the events page is listed on Discover's events page; subscribing lists it under the user's own, a second tap cancels it; create opens the events page. */
    @Test
    fun job28_subscribesToARoomEventAndOpensCreate() {
        ownerRoom(3)
        api("/activity/room/create", "title" to "Quiz_night", "startStamp" to System.currentTimeMillis() + 3_600_000, "time" to 2)
        val main = main()
        tab(main, 2)
        clickText(Start.waitFor("the discover tab") { main.shown<HomeDiscFragment>() }.requireView(), main.getString(R.string.s_2040_str_activity))
        val events = Start.waitFor("the event") { main.shown<HomeDiscActivityFragment>()?.takeIf { f -> f.adapter.data.any { it is DiscActivityHotActData && it.actInfo.title == "Quiz_night" } } }
        Start.record(main, "home-28-events")
        val row = events.adapter.data.indexOfFirst { it is DiscActivityHotActData && it.actInfo.title == "Quiz_night" }
        itemView(events.recyclerView, row).findViewById<View>(R.id.tv_sub_status).performClick()
        Start.waitUntil("the subscription") { events.adapter.data.any { it is DiscActivityMyActData } }
        assertEquals(1, api("/activity/room/myAct").asJsonArray.count { it["title"].asString == "Quiz_night" })
        // a second tap cancels it
        val again = events.adapter.data.indexOfFirst { it is DiscActivityHotActData && it.actInfo.title == "Quiz_night" }
        itemView(events.recyclerView, again).findViewById<View>(R.id.tv_sub_status).performClick()
        Start.waitUntil("the cancellation") { api("/activity/room/myAct").asJsonArray.none { it["title"].asString == "Quiz_night" } }
        events.requireView().findViewById<View>(R.id.btn_create_act).performClick()
        assertEquals(BaseUrl.ROOM_ACTIVITY_CREATE, Start.waitStarted(CommonWebViewActivity::class.java).getStringExtra("url"))
    }

    /** Job 29: the PK square lists each running PK with both rooms; a tap on a side enters that room. */
    @Test
    fun job29_browsesPkRoomsAndEntersOne() {
        val (first, second) = pkRooms()
        main()
        val square = Start.launch(PkRoomActivity::class.java)
        val list = Start.waitFor("the PK") { square.shown<PkAudioRoomListFragment>()?.takeIf { f -> f.dataList.any { it.uid == first && it.otherUid == second } } }
        Start.record(square, "home-29-pk-square")
        itemView(list.recyclerView, list.dataList.indexOfFirst { it.uid == first }).findViewById<View>(R.id.iv_avatar_2).performClick()
        Start.roomShown()
        assertEquals(second, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 30 (and job 19's full-service banner): a big gift is pushed to the home banner and listed in the official messages; a tap on it enters the room. */
    @Test
    fun job30_readsOfficialMessagesAndEntersTheRoom() {
        val owner = bigGift().first
        Start.closeAll()
        val main = Start.launch(MainActivity::class.java)
        val banner = main.findViewById<View>(R.id.home_full_service_banner)
        Start.waitUntil("the full-service banner") { banner.findViewById<View>(R.id.tv_banner_content).visibility == View.GONE }
        tab(main, 2)
        discoverItem(main) { it is DiscTitleData && it.showMore && it.type == 3 }.findViewById<View>(R.id.tv_more).performClick()
        val messages = Start.follow(GlobalMessageActivity::class.java)
        val list = Start.waitFor("the message") { messages.shown<GlobalMessageListFragment>()?.takeIf { f -> f.dataList.any { it.nick1 == RICH && it.uid2 == owner } } }
        Start.record(messages, "home-30-messages")
        itemView(list.recyclerView, list.dataList.indexOfFirst { it.nick1 == RICH }).findViewById<View>(R.id.tv_enter).performClick()
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 31: a new user left on the Party tab is shown the call guide recommending an open live; its call button enters it. */
    @Test
    fun job31_callGuideRecommendsALive() {
        val owner = ownerRoom(6, LIVE_OWNER)
        val main = main()
        tab(main, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)) // the guide comes after 15 s on the page
        val guide = Start.waitFor("the call guide") { main.shown<CallGuideLiveDialog>() }
        Start.waitUntil("the recommended live") { guide.requireView().findViewById<TextView>(R.id.tv_nick).text.isNotEmpty() }
        Start.record(main, "home-31-guide")
        guide.requireView().findViewById<View>(R.id.bu_call).performClick()
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 32: searching the ID of a room's owner finds him with his open room; its button enters the room. */
    @Test
    fun job32_searchesAnIdAndEntersTheRoom() {
        val owner = ownerRoom(3)
        val ownerNo = api("/user/get", "queryUid" to owner)["erbanNo"].asLong
        val main = main()
        val (search, binding) = openSearch(main)
        val results = binding.resultRecyclerView
        binding.searchEdit.setText(ownerNo.toString())
        binding.emptyTitleText.performClick()
        Start.waitUntil("the result") { results.adapter!!.itemCount == 1 }
        Start.record(search, "home-32-search")
        val row = results.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(main.getString(R.string.in_room), row.findViewById<TextView>(R.id.tv_room_type).text.toString())
        row.findViewById<View>(R.id.tv_room_type).performClick()
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 32's checks: a blank box sends no search (the screen's own check); an ID that nobody has shows "no data". */
    @Test
    fun searchRefusesABlankBoxAndFindsNoUnknownId() {
        val main = main()
        val (search, binding) = openSearch(main)
        binding.searchEdit.setText("  ")
        binding.emptyTitleText.performClick()
        Start.pause(1000)
        assertEquals(View.GONE, binding.statusLayout.visibility)
        binding.searchEdit.setText("999999999")
        binding.emptyTitleText.performClick()
        Start.waitUntil("no data") { search.getString(R.string.search_no_data) in Start.texts(binding.statusLayout) }
        assertEquals(0, binding.resultRecyclerView.adapter!!.itemCount)
    }

    /** Job 33: the global rankings list the sender of a gift among the rich and its receiver among the charming. */
    @Test
    fun job33_ranksSendersAndReceivers() {
        val owner = bigGift().first
        val ownerNick = api("/user/get", "queryUid" to owner)["nick"].asString
        Start.closeAll()
        val main = Start.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.iv_rank).performClick()
        val ranks = Start.follow(RankContributeListActivity::class.java)
        Start.waitUntil("the wealth ranking") { ranks.allFragments().any { it is RankContributeListWealthItemFragment && it.isResumed && RICH in Start.texts(it.requireView()) } }
        Start.record(ranks, "home-33-wealth")
        // the top three show each one's distance (the gap to the one above, the first's lead) as the server ranks them
        val top = api("/allrank/geth5", "type" to 2)["rankVoList"].asJsonArray.take(3).map { it["nick"].asString to StringUtils.transformToK(it["distance"].asLong) }
        val wealth = ranks.allFragments().first { it is RankContributeListWealthItemFragment && it.isResumed && RICH in Start.texts(it.requireView()) }.requireView()
        assertEquals(top, listOf(R.id.tv_top1_nick to R.id.tv_top1_diamond_count, R.id.tv_top2_nick to R.id.tv_top2_diamond_count, R.id.tv_top3_nick to R.id.tv_top3_diamond_count)
            .take(top.size).map { (nick, distance) -> wealth.findViewById<TextView>(nick).text.toString() to wealth.findViewById<TextView>(distance).text.toString() })
        clickText(ranks.window.decorView, ranks.getString(R.string.charm))
        Start.waitUntil("the charm ranking") {
            ranks.allFragments().any { it is RankContributeListWealthItemFragment && it.isVisible && it.isResumed && ownerNick in Start.texts(it.requireView()) && RICH !in Start.texts(it.requireView()) }
        }
        clickText(ranks.window.decorView, ranks.getString(R.string.s_2020_glory))
        Start.waitUntil("the glory ranking") {
            ranks.allFragments().any { it is RankContributeListWealthItemFragment && it.parentFragment is RankContributeGloryListFragment && it.isVisible && RICH in Start.texts(it.requireView()) }
        }
    }

    /** Job 34: a voice room's contribution ranking (its header's contribution) lists who sent gifts in it. */
    @Test
    fun job34_showsARoomsContributors() {
        val (owner, room) = bigGift()
        room.findViewById<View>(R.id.tv_contribute).performClick()
        Start.waitFor("the ranking") { room.shown<RankingChatListDialog>() }
        Start.waitUntil("the contributors") { room.allFragments().any { it is RankingChatItemFragment && it.adapter?.data?.any { r -> r.nick == RICH } == true } }
        Start.record(room, "home-34-contributors")
        Start.closeAll()
        Start.launch(UserInfoActivity::class.java, Intent().putExtra("USER_ID", owner)).findViewById<View>(R.id.view_contribute).performClick()
        val ranks = Start.follow(VideoRankListActivity::class.java)
        Start.waitUntil("the owner's contributors") {
            ranks.allFragments().any { it is VideoRankListItemFragment && it.isVisible && it.adapter.data.any { r -> r.topList?.any { t -> t.nick == RICH } == true } }
        }
    }

    // ---- shared steps ----

    /** Logs the account of the country in and opens the main screen. */
    private fun main(country: String = "62"): MainActivity {
        // a fresh start is in no room (the room singleton outlives the last test's activities)
        AvRoomDataManager.get().release()
        Start.login(country)
        // the profile is loaded before the main screen, as the start's user check does
        CoreManager.getCore(IUserCore::class.java).requestUserInfo(Start.uid())
        Start.waitUntil("the user's profile") { CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.uid == Start.uid() }
        return Start.launch(MainActivity::class.java)
    }

    /** Another account (the owner) opens its room of the type and leaves it open; returns its uid. */
    private fun ownerRoom(type: Int, account: String = OWNER, before: () -> Unit = {}): Long {
        Start.login(account)
        before()
        Start.openRoom(Start.launch(MainActivity::class.java), type)
        Start.closeAll()
        return Start.uid()
    }

    /** The sender (account 35, named RICH) buys coins in his wallet and sends the owner 5 Hearts (50 gold) in his room. */
    private fun bigGift(): Pair<Long, RoomFrameActivity> {
        val owner = ownerRoom(3)
        val main = main("35")
        CoreManager.getCore(IUserCore::class.java).requestUpdateUserInfo(UserInfo().apply { nick = RICH })
        Start.waitUntil("the new name") { api("/user/get", "queryUid" to Start.uid())["nick"].asString == RICH }
        tab(main, 4)
        Start.waitUntil("the Me tab") { main.findViewById<View?>(R.id.mine_wallet_bg)?.isShown == true }
        main.findViewById<View>(R.id.mine_wallet_bg).performClick()
        val wallet = Start.follow(WalletActivity::class.java)
        val products = Start.bindingOf<WalletActivityBinding>(wallet).chargeList
        Start.waitUntil("the products") { products.childCount > 0 }
        Start.playServices()
        BillingClient.addTestProduct("""{"productId":"coins_60","type":"inapp"}""")
        BillingClient.setTestPurchase(Purchase("""{"orderId":"GPA.35","productId":"coins_60","purchaseToken":"t35-${System.nanoTime()}"}""", "s"))
        products.getChildAt(0).performClick()
        Start.waitUntil("the coins") { api("/purse/query")["goldNum"].asLong >= 50 }
        val room = Start.enterRoom(main, owner, 3)
        // the room's gift panel's request (the sender stays in the room)
        api("/gift/sendV4", "giftId" to 2, "giftNum" to 5, "targetUids" to owner, "roomUid" to owner)
        return owner to room
    }

    /** Two other accounts open voice rooms and start a PK between them (their PK buttons' requests); returns the rooms. */
    private fun pkRooms(): Pair<Long, Long> {
        val rooms = listOf("33", "34").map { country ->
            Start.login(country)
            Start.openRoom(Start.launch(MainActivity::class.java), 3)
            Start.closeAll()
            api("/room/pk/ready", "roomUid" to Start.uid())
            Start.uid()
        }
        return rooms[0] to rooms[1]
    }

    /** The Discover tab's list item that the test picks, once loaded and laid out. */
    private fun discoverItem(main: MainActivity, pick: (ItemMarker) -> Boolean): View {
        val list = Start.waitFor("the discover list") { main.shown<HomeDiscMainFragment>()?.let { Start.views(it.requireView()).filterIsInstance<RecyclerView>().first() } }
        val data = Start.waitFor("the discover item") { (list.adapter as? HomeDiscoveryAdapter)?.data?.takeIf { it.any(pick) } }
        return itemView(list, data.indexOfFirst(pick))
    }

    /** The search screen, as the main screen's search icon opens it. */
    private fun openSearch(main: MainActivity): Pair<SearchActivity, ActivitySearchBinding> {
        main.findViewById<View>(R.id.iv_search).performClick()
        val search = Start.follow(SearchActivity::class.java)
        return search to Start.bindingOf<ActivitySearchBinding>(search)
    }

    /** Picks a country in the region tab's list of all regions (its arrow). */
    private fun region(tab: View, country: String) {
        tab.findViewById<View>(R.id.iv_arrow_region_tab).performClick()
        clickText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, country)
    }

    /** Whether a home list shows the owner's room, as a card or among the top three. */
    private fun listed(rooms: List<HomeRoom>, owner: Long) =
        rooms.any { it.uid == owner || (it is HomeAudioTopThreeInfo && it.list.any { r -> r.uid == owner }) }

    private fun tab(main: MainActivity, index: Int) {
        main.findViewById<TabView>(R.id.main_tab_layout).tabs[index].performClick()
        Start.waitUntil("tab $index") { true }
    }

    /** Leaves the room through its exit dialog's minimize choice. */
    private fun minimize(room: RoomFrameActivity) {
        room.onBackPressed()
        val exit = Start.waitFor("the exit dialog") { room.shown<ExitRoomDialog>() }
        exit.requireView().findViewById<View>(R.id.tv_minimize).performClick()
        Start.waitUntil("the room minimized") { room.isFinishing || room.isDestroyed }
    }

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    private fun clickItem(list: RecyclerView, position: Int) = itemView(list, position).performClick()

    private fun itemView(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        return Start.waitFor("item $position laid out") { list.findViewHolderForAdapterPosition(position)?.itemView }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun FragmentActivity.allFragments() = supportFragmentManager.all()

    private inline fun <reified F : Fragment> FragmentActivity.shown(): F? =
        allFragments().filterIsInstance<F>().firstOrNull { it.isAdded && it.view != null }

    private inline fun <reified P : BasePopupView> popup(activity: Activity): P? =
        Start.views(activity.window.decorView).filterIsInstance<P>().firstOrNull()

    /** Clicks the view showing the text, or the nearest of its parents that takes clicks. */
    private fun clickText(view: View, text: String) {
        val found = Start.views(view).filterIsInstance<TextView>().filter { it.text.toString() == text }
        var target: View = found.firstOrNull { it.isShown } ?: found.first()
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
    }

    /** A GET of the backend as the logged-in user; the answer's data. */
    private fun api(path: String, vararg params: Pair<String, Any>): JsonElement =
        call(Request.Builder().url(StandInBackend.httpUrl() + path + "?" + (params.toList() + ("ticket" to CoreManager.getCore(IAuthCore::class.java).ticket))
            .joinToString("&") { "${it.first}=${it.second}" }))

    /** A POST of the backend as a page outside the app makes it (the SMS code). */
    private fun post(path: String, vararg params: Pair<String, Any>): JsonElement =
        call(Request.Builder().url(StandInBackend.httpUrl() + path)
            .post(FormBody.Builder().apply { params.forEach { add(it.first, it.second.toString()) } }.build()))

    private fun call(request: Request.Builder): JsonElement = OkHttpClient().newCall(request.build()).execute().use {
        val answer = JsonParser.parseString(it.body!!.string()).asJsonObject
        check(answer["code"].asInt == 200) { "$answer" }
        answer["data"] ?: JsonNull.INSTANCE
    }

    private operator fun JsonElement.get(key: String): JsonElement = asJsonObject[key] ?: JsonNull.INSTANCE

    private companion object {
        const val OWNER = "1"
        const val LIVE_OWNER = "6" // a room opened once keeps its type: the lives get their own owner
        const val RICH = "Rich_35"
    }

    /** Job 33's last week's ranking in an audited version (no lucky tab): a glory row's "more" opens the glory tab. */
    @Test
    fun lastWeekGloryMoreOpensTheGloryTabWithoutTheLuckyTab() {
        main()
        val gifts = CoreManager.getCore(IGiftCore::class.java)
        gifts.setClientConfigure(ClientConfigure().apply { isAuditedVersion = true })
        try {
            val top = Start.launch(RankIntroductionActivity::class.java)
            Start.waitUntil("last week's ranking") { top.adapter.data.isNotEmpty() }
            // the server's list with a glory row (dateType 9) as well
            top.onGetLastWeekRankListResult(top.adapter.data + Gson().fromJson("""{"dateType":9,"rankVoList":[]}""", LastWeekInfo::class.java))
            val list = Start.views(top.window.decorView).filterIsInstance<RecyclerView>().first()
            itemView(list, top.adapter.data.indexOfFirst { it.isGlory }).findViewById<View>(R.id.user_rank_introduction_more_text_view).performClick()
            val ranks = Start.follow(RankContributeListActivity::class.java)
            val pager = Start.bindingOf<RankContributeListActivityBinding>(ranks).contentPager
            assertTrue((pager.adapter as RankPagerAdapter).getItem(pager.currentItem) is RankContributeGloryListFragment)
            // the points page's link to the glory rank asks for its tab the same way
            assertTrue((pager.adapter as RankPagerAdapter).getItem(RankContributeListActivity.tabPositionOf(9)) is RankContributeGloryListFragment)
        } finally {
            gifts.setClientConfigure(ClientConfigure())
        }
    }

    /** Job 26's countries: a continent's page whose view is rebuilt (as a pager or the back stack does) shows its countries again. */
    @Test
    fun continentPageShowsItsCountriesAgainWhenItsViewIsRebuilt() {
        val main = main()
        RoomContinentsListDialog().show(main.supportFragmentManager, "continents")
        val page = Start.waitFor("a continent's countries") {
            main.allFragments().filterIsInstance<ContinentsDetailInfoFragment>().firstOrNull { it.view != null && it.adapter.data.isNotEmpty() }
        }
        val countries = page.adapter.data.map { it.countryName }
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        Start.waitUntil("the rebuilt page") { page.view != null }
        assertEquals(countries, page.adapter.data.map { it.countryName })
    }

    /** Job 19's update after a rotation: the recreated pop-up still opens the release's download page. */
    @Test
    fun versionUpdateKeepsItsReleaseWhenRecreated() {
        Start.login()
        CoreManager.getCore(IUserCore::class.java).requestUserInfo(Start.uid())
        Start.waitUntil("the user's profile") { CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.uid == Start.uid() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val release = VersionInfo(1, "android", "9.0.0", 1, "", null, "https://download.standin.invalid/app", 0)
        VersionUpdateDialog.newInstance(release).show(main.get().supportFragmentManager, "update")
        Start.waitFor("the version update") { main.get().shown<VersionUpdateDialog>() }
        main.recreate()
        val update = Start.waitFor("the recreated update") { main.get().shown<VersionUpdateDialog>() }
        update.requireView().findViewById<View>(R.id.tv_version_update_renew).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val download = Start.waitFor("the download page") { generateSequence { app.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://download.standin.invalid/app", download.dataString)
        main.pause().stop().destroy()
    }

    /** Job 31's invite guide after a rotation: the recreated guide still names the live's host. */
    @Test
    fun callInviteKeepsItsRoomWhenRecreated() {
        val owner = ownerRoom(6, LIVE_OWNER)
        Start.login()
        CoreManager.getCore(IUserCore::class.java).requestUserInfo(Start.uid())
        Start.waitUntil("the user's profile") { CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.uid == Start.uid() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val room = Start.waitFor("the live in the feed") {
            main.get().allFragments().filterIsInstance<HomeDiscoverFragment>().firstNotNullOfOrNull { f -> f.adapter.data.firstOrNull { it.uid == owner } }
        }
        CallGuideInviteDialog.newInstance().apply { setHomeRoom(room) }.show(main.get().supportFragmentManager, "invite")
        Start.waitFor("the invite") { main.get().shown<CallGuideInviteDialog>() }
        main.recreate()
        val invite = Start.waitFor("the recreated invite") { main.get().shown<CallGuideInviteDialog>() }
        assertEquals(main.get().getString(R.string.s_1055_xxx_is_waiting_for_your_call, room.nick), invite.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        main.pause().stop().destroy()
    }

    /** Job 22's live cards: a room with two badges shows the second one beside the first. */
    @Test
    fun liveCardShowsTheRoomsSecondBadge() {
        val main = main()
        val picture = File(main.cacheDir, "badge.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val card = HomeItemView(main, null)
        card.setupHomeItemView(HomeRoom().apply { badgeList = listOf(Uri.fromFile(picture).toString(), Uri.fromFile(picture).toString()) })
        val second = card.findViewById<ImageView>(R.id.iv_second_badge)
        Start.waitUntil("the second badge") { second.visibility == View.VISIBLE && second.drawable is BitmapDrawable }
    }

    /** Job 24's room borders: a card rebound to a room without a border while the last room's border still loads shows no border. */
    @Test
    fun roomCardShowsNoBorderOfItsLastRoomAfterRebinding() {
        val main = main()
        val border = File(main.cacheDir, "border.svga").apply { writeText("border") }
        UploadManager(null).put(border, "border.svga", null, { _, _, _ -> }, null)
        val card = NormalViewHolder(ItemHomeAudioSquareBinding.inflate(main.layoutInflater))
        card.onBindData(StandInBackend.httpUrl() + "/files/border.svga", card, null)
        card.onBindData("", card, null)
        Start.pause(1000)
        val view = card.getView<SVGAImageView>(R.id.vap_avatar_anim_border)
        assertEquals(View.GONE, view.visibility)
        assertTrue(!view.isAnimating)
    }

    /** Job 22's live list page: sent to the back stack, its tab pages stop with it; back from it, they show again. */
    @Test
    fun liveListTabsFollowThePageWhenItsViewIsRebuilt() {
        val main = main()
        val fm = main.supportFragmentManager
        val page = LiveListFragment()
        fm.beginTransaction().add(android.R.id.content, page).commitNow()
        val tabs = Start.waitFor("the page's tabs") {
            page.childFragmentManager.fragments.filter { it is HomeVideoListFragment || it is HomeLiveAttentionFragment }.takeIf { it.size == 3 }
        }
        fm.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        Start.waitUntil("the page in the back stack") { page.view == null }
        assertTrue(tabs.none { it.isResumed })
        fm.popBackStack()
        Start.waitUntil("the tabs shown again") { page.view != null && tabs.all { it.view?.isAttachedToWindow == true } }
    }
}
