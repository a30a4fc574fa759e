package com.mivafen.mobile.jobs

import android.app.Activity
import android.app.AlertDialog
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.room.avroom.activity.AudioRoomBlackListActivity
import com.mivafen.mobile.room.avroom.activity.RoomManagerListActivity
import com.mivafen.mobile.room.avroom.activity.RoomInviteActivity
import com.mivafen.mobile.room.avroom.adapter.func.RoomInviteAdapter
import com.mivafen.mobile.room.avroom.widget.micro.AudioDetailsMicroViewGroup
import com.mivafen.mobile.room.avroom.adapter.audio.AudioRoomBlackAdapter
import com.mivafen.mobile.room.avroom.adapter.set.RoomManagerListAdapter
import com.mivafen.mobile.room.dialog.UserInfoDialog
import app.binding.ActivityRoomSettingsByAudienceBinding
import app.binding.ActivityUserInfoBinding
import app.binding.LayoutMicroUserInfoBinding
import com.mivafen.mobile.room.avroom.activity.RoomSettingsByAudienceActivity
import com.mivafen.mobile.room.avroom.widget.link.MicroUserInfoView
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector
import com.pelridor.xchat_core.manager.config.AudienceConfigManager
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.junit.Assert.assertTrue
import com.mivafen.mobile.room.dialog.VideoRoomOnlineDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.mivafen.mobile.room.avroom.other.RoomMemberActions
import com.pelridor.xchat_framework.util.util.DESUtils
import okhttp3.FormBody
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URI
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.binding.ActivityRoomSettingBinding
import app.binding.MultiAudioMicroBinding
import app.binding.RoomNameActivityBinding
import app.binding.RoomPlayTipBinding
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mivafen.mobile.R
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.Start
import com.mivafen.mobile.room.RoomFrameActivity
import com.mivafen.mobile.room.avroom.activity.MicroSwitchActivity
import com.mivafen.mobile.room.avroom.activity.RoomNameSetActivity
import com.mivafen.mobile.room.avroom.activity.RoomPlayTipActivity
import com.mivafen.mobile.room.avroom.activity.RoomSettingsActivity
import com.mivafen.mobile.room.avroom.activity.RoomSelectBackgroundActivity
import com.mivafen.mobile.room.avroom.activity.PreviewRoomBackgroundDialog
import com.mivafen.mobile.room.avroom.fragment.audio.RoomSelectBackgroundFragment
import com.mivafen.mobile.room.avroom.activity.CustomRoomBackgroundActivity
import com.mivafen.mobile.room.avroom.dialog.backround.ImagePreviewDialog
import app.binding.ActivityCustomRoomBackgroundBinding
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import androidx.viewpager.widget.ViewPager
import com.qualerix.androidx.widget.AppToolBar
import com.qualerix.androidx.widget.DrawableTextView
import com.mivafen.mobile.room.avroom.widget.online.VideoOnlineMembersView
import com.mivafen.mobile.room.avroom.widget.micro.AudioMicroView
import com.mivafen.mobile.ui.MainActivity
import com.pelridor.xchat_core.manager.AvRoomDataManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.standin.StandInBackend
import com.pelridor.erban.libcommon.widget.dialog.ProgressDialogFragment

/** Room administration and moderation (jobs.md 75-80), run from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AdminJobsTest {

    private val guests = mutableListOf<Guest>()

    /** Compose's main dispatcher outlives a test, holding the last test's Choreographer and pending flags (robolectric#9043). */
    @Before
    fun freshComposeDispatcher() = Start.freshComposeDispatcher()

    @After
    fun tearDown() {
        guests.forEach { it.closeBlocking() }
        Start.closeAll()
        // the viewer's own preferences live in memory across tests: back to the defaults
        AudienceConfigManager.bindRoomConfig(AudienceRoomConfig())
        DemoCache.saveAudienceRoomConfig(AudienceRoomConfig())
        AvRoomDataManager.get().setDisplayLuckyBoxBanner(true)
    }

    /** Job 75: the owner renames the room, sets its topic, notice and rules; the server keeps them and the room shows them. */
    @Test
    fun job75_ownerSavesRoomSettings() {
        Start.login()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        val settings = openSettings(room)
        Start.record(settings, "admin-75-settings")

        Start.bindingOf<ActivityRoomSettingBinding>(settings).tvExtraOne.performClick()
        val nameSet = Start.follow(RoomNameSetActivity::class.java)
        Start.bindingOf<RoomNameActivityBinding>(nameSet).apply {
            nameEditText.setText("Night Talk")
            toolbar.tvRightTitle.performClick()
        }
        Start.waitUntil("the name saved") { nameSet.isFinishing }
        assertEquals("Night Talk", serverRoom(Start.uid())["title"].asString)

        Start.bindingOf<ActivityRoomSettingBinding>(settings).tvOptionHint.performClick()
        val rules = Start.follow(RoomPlayTipActivity::class.java)
        Start.bindingOf<RoomPlayTipBinding>(rules).apply {
            tipText.text = "Be kind"
            toolbar.tvRightTitle.performClick()
        }
        Start.waitUntil("the rules saved") { rules.isFinishing }
        assertEquals("Be kind", serverRoom(Start.uid())["playInfo"].asString)

        Start.bindingOf<ActivityRoomSettingBinding>(settings).apply {
            etRoomTitle.setText("Late night music")
            etRoomNotice.setText("Songs on request")
            tvExtraThree.performClick()
        }
        Start.waitUntil("the settings saved") { settings.isFinishing }
        serverRoom(Start.uid()).let {
            assertEquals("Night Talk", it["title"].asString)
            assertEquals("Late night music", it["roomDesc"].asString)
            assertEquals("Songs on request", it["roomNotice"].asString)
        }
        Start.waitUntil("the room to show the notice") { AvRoomDataManager.get().roomInfo.roomNotice == "Songs on request" }

        // the seat layout: the first voice layout of the panel (10 seats; the room opened with 15), then its confirm button
        Start.bindingOf<ActivityRoomSettingBinding>(openSettings(room)).flRoomPassword.performClick()
        val seats = Start.follow(MicroSwitchActivity::class.java)
        Start.waitUntil("the seat layouts") { composeNodes(seats).count(::isSeatItem) >= 2 }
        assertTrue(composeNodes(seats).any { text(it) == "10 seats" }) // each layout is labelled with its title
        click(composeNodes(seats).filter(::isSeatItem)[0])
        Start.waitUntil("the layout selected") { composeNodes(seats).any { text(it) == seats.getString(R.string.ok) } }
        click(composeNodes(seats).first { text(it) == seats.getString(R.string.ok) })
        Start.waitUntil("the layout saved") { seats.isFinishing }
        assertEquals(10, serverRoom(Start.uid())["seats"].asInt)
        assertEquals(1, serverRoom(Start.uid())["roomPattern"].asInt)
        Start.waitUntil("the room to show 10 seats") { AvRoomDataManager.get().roomInfo.seats == 10 }

    }

    /** Job 75: managers playing music, once turned on, stays on: the settings reopened show it and a save with nothing changed sends nothing. */
    @Test
    fun job75_managersPlayingMusicStaysOn() {
        Start.login("7502")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        val settings = openSettings(room)
        Start.bindingOf<ActivityRoomSettingBinding>(settings).apply {
            switchManagerPlaysMusic.performClick()
            tvExtraThree.performClick()
        }
        Start.waitUntil("the settings saved") { settings.isFinishing }
        Start.waitUntil("the room to take it") { AvRoomDataManager.get().roomInfo.managerPlaysMusic == 1 }

        val again = openSettings(room)
        assertTrue(Start.bindingOf<ActivityRoomSettingBinding>(again).switchManagerPlaysMusic.isChecked)
        Start.bindingOf<ActivityRoomSettingBinding>(again).tvExtraThree.performClick()
        Start.waitUntil("the notice") { ShadowToast.getTextOfLatestToast() == again.getString(R.string.room_setting_no_change) }
        assertEquals(1, serverRoom(Start.uid())["managerPlaysMusic"].asInt)
    }

    /** Job 76: the owner buys a background in the mall, picks it among their own and saves it; the room takes it. */
    @Test
    fun job76_ownerBuysAndSetsARoomBackground() {
        Start.login("7601") // an account of its own: the server keeps coins and backgrounds across the class's tests
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        Start.recharge("coins_300")
        val settings = openSettings(room)
        Start.bindingOf<ActivityRoomSettingBinding>(settings).cardRoomInfo.performClick()
        val picker = Start.follow(RoomSelectBackgroundActivity::class.java)
        Start.record(picker, "admin-76-backgrounds")

        val paid = backgroundRow(picker, 1, 0)
        paid.findViewById<View>(R.id.iv_room_bg).performClick()
        val preview = Start.waitFor("the preview") { backgroundPage(picker, 1)!!.childFragmentManager.fragments.filterIsInstance<PreviewRoomBackgroundDialog>().firstOrNull { it.view != null } }
        preview.requireView().findViewById<View>(R.id.cl_submit).performClick()
        confirm(picker.getString(R.string.confirm))
        Start.waitUntil("the background bought") { serverGet("/room/bg/list", Start.uid()).asJsonArray.size() == 1 }
        assertEquals(295, Start.serverPost("/purse/query")!!.asJsonObject["goldNum"].asInt) // 300 and the first recharge's 45, less 50

        // among the user's own, time-limited: a tap picks it; back hands it to the settings, which save it
        picker.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        pause()
        backgroundRow(picker, 2, 0).findViewById<View>(R.id.iv_room_bg).performClick()
        find<AppToolBar>(picker.window.decorView)!!.ivLeft.performClick()
        Start.waitUntil("the picker closed") { picker.isDestroyed }
        shadowOf(settings).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Start.bindingOf<ActivityRoomSettingBinding>(settings).tvExtraThree.performClick()
        Start.waitUntil("the settings saved") { settings.isFinishing }
        val url = "https://files.standin.invalid/roomBg/1.png"
        assertEquals(url, serverRoom(Start.uid())["backPic"].asString)
        Start.waitUntil("the room to show the background") { AvRoomDataManager.get().roomInfo.backPic == url }
    }

    /** Job 76 (custom): the owner uploads a picture of their own for the background; it costs its price and awaits review. */
    @Test
    fun job76_ownerUploadsACustomBackground() {
        Start.login("7602")
        Start.fromStart() // the app's start-up requests bring the upload keys
        val room = Start.openRoom(Start.follow(MainActivity::class.java), 3)
        Start.recharge("coins_1200")
        Start.bindingOf<ActivityRoomSettingBinding>(openSettings(room)).cardRoomInfo.performClick()
        Start.follow(RoomSelectBackgroundActivity::class.java).findViewById<View>(R.id.tv_custom).performClick()
        val custom = Start.follow(CustomRoomBackgroundActivity::class.java)
        val screen = Start.bindingOf<ActivityCustomRoomBackgroundBinding>(custom)
        Start.waitUntil("the price shown") { screen.tvEighth.text == custom.getString(R.string.upload_price_day, "500", "30") }
        Start.record(custom, "admin-76-custom-background")

        screen.ivSixth.performClick()
        pickPicture(custom)
        confirm()
        val preview = Start.waitFor("the picture's preview") { custom.supportFragmentManager.fragments.filterIsInstance<ImagePreviewDialog>().firstOrNull { it.view != null } }
        preview.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        screen.tvSeventh.performClick()
        confirm()
        Start.waitUntil("the upload sent") { screen.tvNinth.text == custom.getString(R.string.image_in_audit) }
        assertEquals(940, Start.serverPost("/purse/query")!!.asJsonObject["goldNum"].asInt) // 1200 and the first recharge's 240, less 500
        assertFalse(Start.serverPost("/room/bg/custom/information")!!.asJsonObject["sign"].asBoolean)
    }

    /** Answers the picture picker that the screen opened with a small PNG file. */
    private fun pickPicture(activity: Activity) {
        val picker = Start.waitFor("the picture picker") {
            generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent }.firstOrNull { it.component == null }
        }
        val picture = File(activity.cacheDir, "background.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    /** The background page of the mode (0 free, 1 paid, 2 time-limited, 3 permanent) in the picker. */
    private fun backgroundPage(picker: RoomSelectBackgroundActivity, mode: Int) =
        picker.supportFragmentManager.fragments.filter { it.view != null }.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<RoomSelectBackgroundFragment>().firstOrNull { it.mode == mode }

    private fun backgroundRow(picker: RoomSelectBackgroundActivity, mode: Int, index: Int): View = Start.waitFor("background $index of page $mode") {
        backgroundPage(picker, mode)?.view?.let { find<RecyclerView>(it) }?.findViewHolderForAdapterPosition(index)?.itemView
    }

    /** The settings' own checks: a name of spaces is refused, and a save with nothing changed sends nothing. */
    @Test
    fun roomSettingsRefuseAnEmptyNameAndASaveWithoutChanges() {
        Start.login()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        val settings = openSettings(room)
        Start.bindingOf<ActivityRoomSettingBinding>(settings).tvExtraOne.performClick()
        val nameSet = Start.follow(RoomNameSetActivity::class.java)
        Start.bindingOf<RoomNameActivityBinding>(nameSet).apply {
            nameEditText.setText("   ")
            toolbar.tvRightTitle.performClick()
        }
        Start.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == nameSet.getString(R.string.message_not_empty) }
        assertFalse(nameSet.isFinishing)
        assertEquals("Room ${Start.uid()}", serverRoom(Start.uid())["title"].asString)
        nameSet.finish()

        Start.bindingOf<ActivityRoomSettingBinding>(settings).tvExtraThree.performClick()
        Start.waitUntil("the notice") { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.room_setting_no_change) }
        assertFalse(settings.isFinishing)
    }

    /** A background costs more coins than the owner has: the server refuses, the screen says why, nothing is owned. */
    @Test
    fun aBackgroundIsNotBoughtWithTooFewCoins() {
        Start.login("7603")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        Start.bindingOf<ActivityRoomSettingBinding>(openSettings(room)).cardRoomInfo.performClick()
        val picker = Start.follow(RoomSelectBackgroundActivity::class.java)
        backgroundRow(picker, 1, 0).findViewById<View>(R.id.iv_room_bg).performClick()
        Start.waitFor("the preview") { backgroundPage(picker, 1)!!.childFragmentManager.fragments.filterIsInstance<PreviewRoomBackgroundDialog>().firstOrNull { it.view != null } }
            .requireView().findViewById<View>(R.id.cl_submit).performClick()
        confirm(picker.getString(R.string.confirm))
        Start.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "not enough coins" }
        assertEquals(0, serverGet("/room/bg/list", Start.uid()).asJsonArray.size())
    }

    /** The compose page's nodes, laid out as a drawn frame would. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeNodes(activity: Activity): List<SemanticsNode> =
        Start.views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first()
            .apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true)

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("")

    /** A seat layout of the panel: a tap target with no words of its own. */
    private fun isSeatItem(node: SemanticsNode) = node.config.contains(SemanticsActions.OnClick) &&
        text(node).isNullOrEmpty() && !node.config.contains(SemanticsProperties.ContentDescription)

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Job 77: the owner makes a guest a manager from the guest's card, then removes them on the managers list. */
    @Test
    fun job77_ownerAppointsAndRemovesAManager() {
        val (room, guest) = guestMenu()
        val owner = Start.uid()
        chooseAction(room.getString(R.string.set_team_admin))
        Start.waitUntil("the guest to be a manager") { guest.uid in uids(serverGet("/imroom/v1/fetchRoomManagers", owner)) }
        Start.waitUntil("the room to show the manager") { AvRoomDataManager.get().isRoomAdmin(guest.uid.toString()) }
        Start.waitUntil("the guest told") { "managerAddNotice" in guest.routes }

        Start.bindingOf<ActivityRoomSettingBinding>(openSettings(room)).tvOptionTitle.performClick()
        val managers = Start.follow(RoomManagerListActivity::class.java)
        Start.record(managers, "admin-77-managers")
        val list = find<RecyclerView>(managers.window.decorView)!!
        Start.waitUntil("the manager listed") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.remove_opration).performClick()
        confirm()
        Start.waitUntil("the manager removed") { guest.uid !in uids(serverGet("/imroom/v1/fetchRoomManagers", owner)) }
        Start.waitUntil("the list emptied") { (list.adapter as RoomManagerListAdapter).data.isEmpty() }
        Start.waitUntil("the room to drop the manager") { !AvRoomDataManager.get().isRoomAdmin(guest.uid.toString()) }
    }

    /** Job 78: the owner kicks a guest out, then blacklists them (they can't come back) and takes them off the blacklist. */
    @Test
    fun job78_ownerKicksAndBlacklistsAGuest() {
        val (room, guest) = guestMenu()
        val owner = Start.uid()
        chooseAction(room.getString(R.string.kick_out_room))
        confirm()
        Start.waitUntil("the guest kicked out") { "kickRoomNotice" in guest.routes }
        assertFalse(guest.uid in uids(serverGet("/imroom/v1/fetchRoomMembers", owner)))

        assertEquals(0, guest.enter(owner))
        userMenu(room, guest.uid)
        chooseAction(room.getString(R.string.add_to_room_black_list))
        confirm()
        Start.waitUntil("the guest blacklisted") { guest.uid in uids(serverGet("/imroom/v1/fetchRoomBlackList", owner)) }
        assertEquals(100203, guest.enter(owner))

        Start.bindingOf<ActivityRoomSettingBinding>(openSettings(room)).tvRoomName.performClick()
        val blacklist = Start.follow(AudioRoomBlackListActivity::class.java)
        Start.record(blacklist, "admin-78-blacklist")
        val list = find<RecyclerView>(blacklist.window.decorView)!!
        val row = Start.waitFor("the guest listed") { list.findViewHolderForAdapterPosition(0) }
        Start.waitUntil("the list's pages loaded") { !(list.adapter as AudioRoomBlackAdapter).isLoading }
        assertEquals(listOf("${guest.uid}"), (list.adapter as AudioRoomBlackAdapter).data.map { it.account }) // once
        row.itemView.performClick()
        confirm()
        Start.waitUntil("the guest off the blacklist") { guest.uid !in uids(serverGet("/imroom/v1/fetchRoomBlackList", owner)) }
        Start.waitUntil("the list emptied") { (list.adapter as AudioRoomBlackAdapter).data.isEmpty() }
        assertEquals(0, guest.enter(owner))
    }

    /**
     * Job 78 (mute): in their video room the owner mutes a guest from the guest's card; the server keeps it, the guest is told.
     * A second guest's menu still offers muting (each guest's own state), and the first guest is unmuted on their own.
     */
    @Test
    fun job78_ownerMutesAGuestInAVideoRoom() {
        Start.login("7801") // an owner of its own: the server keeps a room's type across the class's tests
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6)
        val owner = Start.uid()
        val guest = guest("1").apply { assertEquals(0, enter(owner, 6)) }
        val openList: () -> Unit = { find<DrawableTextView>(find<VideoOnlineMembersView>(room.window.decorView)!!)!!.performClick() }
        userMenu(room, guest.uid, openList)
        chooseAction(room.getString(R.string.room_mute_chat))
        Start.waitUntil("the guest muted") { guest.uid in uids(serverGet("/imroom/v1/fetchChatRoomMuteList", owner)) }
        Start.waitUntil("the guest told") { "memberMuteNotice" in guest.routes }

        val second = guest("781").apply { assertEquals(0, enter(owner, 6)) }
        closeCard(room)
        userMenu(room, second.uid, openList)
        chooseAction(room.getString(R.string.room_mute_chat))
        Start.waitUntil("the second guest muted") { second.uid in uids(serverGet("/imroom/v1/fetchChatRoomMuteList", owner)) }
        closeCard(room)
        userMenu(room, guest.uid, openList)
        chooseAction(room.getString(R.string.room_unmute_chat))
        Start.waitUntil("the first guest unmuted") { guest.uid !in uids(serverGet("/imroom/v1/fetchChatRoomMuteList", owner)) }
        assertTrue(second.uid in uids(serverGet("/imroom/v1/fetchChatRoomMuteList", owner)))
    }

    /** Job 64 (voice room): the owner invites a guest up from an empty seat through the invite list, forbids the seat's mic and holds the guest down. */
    @Test
    fun job64_ownerManagesTheSeatsOfAVoiceRoom() {
        Start.login("6401")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        val owner = Start.uid()
        val guest = guest("64").apply { assertEquals(0, enter(owner)) }
        val seat = Start.waitFor("the first seat") { find<AudioDetailsMicroViewGroup>(room.window.decorView)?.viewMap?.get(0) }.binding
        pause()
        seat.upImage.performClick()
        chooseAction(room.getString(R.string.invite_text))
        val invite = Start.follow(RoomInviteActivity::class.java)
        Start.record(invite, "admin-64-invite")
        val list = find<RecyclerView>(invite.window.decorView)!!
        val index = Start.waitFor("the guest in the invite list") { (list.adapter as RoomInviteAdapter).data.indexOfFirst { it.account == "${guest.uid}" }.takeIf { it >= 0 } }
        Start.waitFor("the guest's row") { list.findViewHolderForAdapterPosition(index) }.itemView.performClick()
        Start.waitUntil("the guest invited") { "inviteUpMicNotice" in guest.routes }
        assertEquals(0, guest.sit(owner, 0))
        Start.waitUntil("the guest on the seat") { seat.avatar.isShown }

        pause()
        seat.avatar.performClick()
        chooseAction(room.getString(R.string.forbid_mic))
        Start.waitUntil("the seat's mic forbidden") { AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0).mRoomMicInfo.isMicMute }
        pause()
        seat.avatar.performClick()
        chooseAction(room.getString(R.string.embrace_down_mic))
        Start.waitUntil("the guest held down") { AvRoomDataManager.get().getRoomQueueMemberInfoByAccount("${guest.uid}") == null }
    }

    /** Job 79: a viewer turns gift effects and the lucky-box banner off for themself; the room hides them and the choice is kept. */
    @Test
    fun job79_viewerSetsOwnRoomPreferences() {
        val owner = guest("44").apply { assertEquals(0, enter(uid)) }
        Start.login()
        val room = Start.enterRoom(Start.launch(MainActivity::class.java), owner.uid, 3)
        pause()
        header(room).actionText2.performClick()
        val prefs = Start.follow(RoomSettingsByAudienceActivity::class.java)
        Start.record(prefs, "admin-79-viewer-settings")
        assertFalse(AudienceConfigManager.interceptGiftEffect(GiftReceiveInfo()))
        Start.bindingOf<ActivityRoomSettingsByAudienceBinding>(prefs).apply {
            entrySwitch.performClick()
            lockSwitch.performClick()
            Start.waitUntil("the all-notices switch off") { !micSwitch.isChecked }
        }
        assertFalse(AvRoomDataManager.get().isDisplayLuckyBoxBanner)
        prefs.finish()
        Start.waitUntil("the settings closed") { prefs.isDestroyed }
        assertTrue(AudienceConfigManager.interceptGiftEffect(GiftReceiveInfo()))
        assertFalse(DemoCache.readAudienceRoomConfig().giftEffectNotice)
    }

    /** Job 79: the owner of a themed voice room (seat layout 4) taps its theme effect switch; the server turns the room's effect on and the switch shows it. */
    @Test
    fun job79_ownerSwitchesTheRoomsThemeEffect() {
        Start.login("7901") // an account of its own: its room keeps the themed layout
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        Start.serverPost("/room/updateMic", "roomUid" to Start.uid(), "seats" to 10, "seatLayoutType" to 4) // the owner picks a themed layout
        val switch = header(room).themeEffectSwitch
        val art = switch.findViewById<ImageView>(R.id.iv_accept_theme_effect_switch)
        Start.waitUntil("the switch shown off") { switch.isShown && art.drawable?.let { shadowOf(it).createdFromResId } == R.mipmap.room_theme_effect_switch_close_4 }
        pause()
        switch.performClick()
        Start.waitUntil("the switch shown on") { art.drawable?.let { shadowOf(it).createdFromResId } == R.mipmap.room_theme_effect_switch_open_4 }
        assertEquals(1, serverRoom(Start.uid())["effectSwitch"].asInt)
    }

    /** Job 80: a patrol official warns an anchor, resets their cover and avatar, blocks the account and kicks them off the air. */
    @Test
    fun job80_patrolActsOnAnAnchor() {
        val anchor = guest("45").apply { assertEquals(0, enter(uid, 6, "http://media.invalid/cover.png")) }
        Start.login("91")
        StandInBackend.grantOfficial(Start.uid())
        val room = Start.enterRoom(Start.launch(MainActivity::class.java), anchor.uid, 6)
        Start.waitUntil("the patrol role") { CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.isOuterTube == true }

        patrol(room, R.string.warn_anchor)
        Start.waitUntil("the anchor warned") { "officialWarn" in anchor.routes }
        patrol(room, R.string.reset_cover)
        Start.waitUntil("the cover reset") { serverRoom(anchor.uid)["avatar"].asString.isEmpty() }

        pause()
        DataBindingUtil.getBinding<LayoutMicroUserInfoBinding>(find<MicroUserInfoView>(room.window.decorView)!!.getChildAt(0))!!
            .ivAvatarFrame.performClick()
        tap(card(room), R.id.iv_avatar)
        val profile = Start.follow(UserInfoActivity::class.java)
        Start.record(profile, "admin-80-anchor-profile")
        Start.bindingOf<ActivityUserInfoBinding>(profile).ivMore.performClick()
        chooseAction(profile.getString(R.string.s_2055_reset_avatar))
        confirm()
        // the screen's own wait ends too: its late close would also close the next sheet
        Start.waitUntil("the avatar reset") {
            serverUser(anchor.uid)["avatar"].asString.isEmpty() && profile.supportFragmentManager.fragments.none { it is ProgressDialogFragment }
        }
        Start.bindingOf<ActivityUserInfoBinding>(profile).ivMore.performClick()
        chooseAction(profile.getString(R.string.user_block))
        confirm()
        Start.waitUntil("the account blocked") { serverUser(anchor.uid)["banned"].asBoolean }
        profile.finish()
        Start.waitUntil("back in the room") { room.lifecycle.currentState == Lifecycle.State.RESUMED }

        patrol(room, R.string.kick_out_room)
        Start.waitUntil("the room closed") { !serverRoom(anchor.uid)["valid"].asBoolean }
        Start.waitUntil("the anchor told") { "closeRoomNotice" in anchor.routes }

        // a voice room's sheet: the official warns its anchor and kicks them off the air; the room opened again, bans the live for 6 hours
        val voice = guest("46").apply { assertEquals(0, enter(uid, 3)) }
        var voiceRoom = Start.enterRoom(Start.launch(MainActivity::class.java), voice.uid, 3)
        Start.record(voiceRoom, "admin-80-voice-room")
        patrol(voiceRoom, R.string.warn_anchor)
        Start.waitUntil("the voice anchor warned") { "officialWarn" in voice.routes }
        patrol(voiceRoom, R.string.kick_out_room)
        Start.waitUntil("the voice room closed") { !serverRoom(voice.uid)["valid"].asBoolean }
        assertEquals(0, voice.enter(voice.uid, 3))
        voiceRoom = Start.enterRoom(Start.launch(MainActivity::class.java), voice.uid, 3)
        patrol(voiceRoom, R.string.s_1041_ban_live_for_6_hours, "6")
        Start.waitUntil("the live banned") { !serverRoom(voice.uid)["valid"].asBoolean }
        val hours = (serverUser(voice.uid)["liveBannedUntil"].asLong - System.currentTimeMillis()) / 3_600_000.0
        assertEquals(6.0, hours, 0.1)
        assertEquals(403, Start.post("/room/front/check", "uid" to voice.uid)["code"].asInt) // the anchor can't go live
    }

    /**
     * The patrol's sheet of the room (back, as leaving asks), one action and its confirmation, then the answer's toast (or the
     * room closing): the answer also dismisses the dialog shown, which must not be the next sheet.
     */
    private fun patrol(room: RoomFrameActivity, action: Int, vararg args: Any) {
        pause()
        if (find<GiftPagerSelector>(room.window.decorView)!!.isGiftPanelShowing()) room.onBackPressed() // the gift panel shown to a new viewer after three minutes closes first
        room.onBackPressed()
        chooseAction(room.getString(action, *args))
        val toasts = ShadowToast.shownToastCount()
        confirm()
        Start.waitUntil("the answer") { ShadowToast.shownToastCount() > toasts || room.isFinishing }
    }

    /** The test account's voice room with another account as a guest, whose menu the owner opened. */
    private fun guestMenu(): Pair<RoomFrameActivity, Guest> {
        Start.login()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        val guest = guest("1").apply { assertEquals(0, enter(Start.uid())) }
        userMenu(room, guest.uid)
        return room to guest
    }

    /** Opens the user's card from the room's online list (the voice room's header opens it unless told) and its manage menu. */
    private fun userMenu(room: RoomFrameActivity, uid: Long, openList: () -> Unit = { header(room).actionText5.performClick() }) {
        pause()
        openList()
        val online = Start.waitFor("the online list") { shown<VideoRoomOnlineDialog>(room)?.view?.let { find<RecyclerView>(it) } }
        val index = Start.waitFor("the user in the online list") { (online.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as IMChatRoomMember?)?.account == uid.toString() }.takeIf { it >= 0 } }
        online.scrollToPosition(index)
        val row = Start.waitFor("the user's row") { online.findViewHolderForAdapterPosition(index) }
        row.itemView.performClick()
        tap(card(room), R.id.iv_operate)
    }

    /** The user card shown over the room, once it has loaded the user. */
    private fun card(room: RoomFrameActivity): View {
        val card = Start.waitFor("the user card") { shown<UserInfoDialog>(room) }
        Start.waitUntil("the card loaded") { Start.views(card.requireView()).any { it is TextView && it.text.contains("Tester") } }
        return card.requireView()
    }

    /** Closes the user card and the online list (a later card then shows the next user). */
    private fun closeCard(room: RoomFrameActivity) {
        listOfNotNull<androidx.fragment.app.DialogFragment>(shown<UserInfoDialog>(room), shown<VideoRoomOnlineDialog>(room)).forEach { it.dismiss() }
        Start.waitUntil("the card closed") { shown<UserInfoDialog>(room) == null && shown<VideoRoomOnlineDialog>(room) == null }
    }

    /** Taps the view of the id that takes taps (a list row inside may reuse the id). */
    private fun tap(root: View, id: Int) = Start.views(root).first { it.id == id && it.hasOnClickListeners() }.performClick()

    /** A dialog fragment of the type shown over the room's detail. */
    private inline fun <reified T : Fragment> shown(room: RoomFrameActivity): T? =
        room.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull { it.view != null }

    /** Taps the item of the action sheet shown last. */
    private fun chooseAction(text: String) {
        val sheet = Start.waitFor("the action sheet with $text") {
            dialogs().filterIsInstance<AlertDialog>().lastOrNull { shadowOf(it).items?.any { i -> i.toString() == text } == true }
        }
        pause()
        shadowOf(sheet).clickOnItem(shadowOf(sheet).items.indexOfFirst { it.toString() == text })
    }

    /** Taps the button (OK unless told) of the confirm dialog shown. */
    private fun confirm(button: String? = null) {
        val ok = Start.waitFor("a confirm dialog") {
            dialogs().flatMap { Start.views(it.window!!.decorView) }.firstOrNull { it is TextView && it.text == (button ?: it.context.getString(android.R.string.ok)) && it.isShown }
        }
        pause()
        ok.performClick()
    }

    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun header(room: RoomFrameActivity) =
        DataBindingUtil.getBinding<MultiAudioMicroBinding>(find<AudioMicroView>(room.window.decorView)!!.getChildAt(0))!!

    private fun openSettings(room: RoomFrameActivity): RoomSettingsActivity {
        pause()
        header(room).actionText2.performClick()
        return Start.follow(RoomSettingsActivity::class.java)
    }

    /** A person's pause between two taps (the app drops a second tap within 600 ms of real time). */
    private fun pause() = Thread.sleep(700)

    private inline fun <reified T : View> find(view: View): T? = Start.views(view).filterIsInstance<T>().firstOrNull()

    /** The room as the server keeps it. */
    private fun serverRoom(uid: Long) = serverGet("/room/get", uid).asJsonObject

    /** A room's list or record as the server answers it to anyone. */
    private fun serverGet(path: String, roomUid: Long): JsonElement {
        val request = Request.Builder().url(StandInBackend.httpUrl() + "$path?roomUid=$roomUid").build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
    }

    private fun serverUser(uid: Long): JsonObject {
        val request = Request.Builder().url(StandInBackend.httpUrl() + "/user/get?queryUid=$uid").build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }
    }

    private fun uids(members: JsonElement) = members.asJsonArray.map { it.asJsonObject["uid"].asLong }

    /** Another account (the test account of another country), with its phone's room socket. */
    private fun guest(country: String): Guest {
        Start.account(country)
        val body = FormBody.Builder().add("phone", "$country-${Start.PHONE}")
            .add("password", DESUtils.DESAndBase64Encrypt(Start.PASSWORD)).build()
        val request = Request.Builder().url(StandInBackend.httpUrl() + "/oauth/token").post(body).build()
        val uid = OkHttpClient().newCall(request).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["uid"].asLong
        }
        return Guest(uid).also { it.connectBlocking(); guests += it }
    }

    /** A room socket of another user: frames {"ed": AES(json)} as the server reads them; keeps the routes pushed to it. */
    private class Guest(val uid: Long) : WebSocketClient(URI(StandInBackend.wsUrl() + "?uid=$uid")) {
        val routes = CopyOnWriteArrayList<String>()
        private val answers = ConcurrentHashMap<Long, JsonObject>()
        private var next = 0L

        /** Enters the room as its app does (its own room: opens it, of the type, with the cover); the answer's errno (0 = in). */
        fun enter(roomUid: Long, type: Int = 3, cover: String = "") = request("enterChatRoom", JsonObject().apply {
            addProperty("roomUid", roomUid); addProperty("room_id", roomUid); addProperty("roomType", type); addProperty("cover", cover)
        })

        /** Takes the seat, as the app does on an invite up; the answer's errno. */
        fun sit(roomUid: Long, position: Int) = request("updateQueue", JsonObject().apply {
            addProperty("room_id", roomUid); addProperty("position", position)
        })

        private fun request(route: String, data: JsonObject): Int {
            val id = ++next
            send(JsonObject().apply { addProperty("ed", aes(Cipher.ENCRYPT_MODE, JsonObject().apply {
                addProperty("id", id); addProperty("route", route); add("req_data", data) }.toString())) }.toString())
            Start.waitUntil(route) { answers.containsKey(id) }
            return answers[id]!!["errno"].asInt
        }

        override fun onMessage(text: String) {
            val msg = JsonParser.parseString(aes(Cipher.DECRYPT_MODE, JsonParser.parseString(text).asJsonObject["ed"].asString)).asJsonObject
            if (msg.has("res_data")) answers[msg["id"].asLong] = msg["res_data"].asJsonObject else routes += msg["route"].asString
        }

        override fun onOpen(handshake: ServerHandshake) {}
        override fun onClose(code: Int, reason: String?, remote: Boolean) {}
        override fun onError(ex: Exception) {}

        private fun aes(mode: Int, text: String): String {
            val key = System.getProperty(StandInBackend.KEY_PROPERTY, StandInBackend.DEFAULT_KEY).toByteArray().copyOf(16)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES")) }
            return if (mode == Cipher.ENCRYPT_MODE) Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
            else String(cipher.doFinal(Base64.getDecoder().decode(text)))
        }
    }

    /** The room blacklist's remove action, once the server takes the user off, says it is done, not that the user was added. */
    @Test
    fun roomBlacklistRemovalIsNotToldAsAdding() {
        val (other, _) = Start.otherAccount("1502")
        Start.login()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        val member = IMChatRoomMember().apply { account = "$other" }
        for ((remove, told) in listOf(false to R.string.add_to_room_black_list_success, true to R.string.black_operate_success)) {
            RoomMemberActions.getBlackListAction(room, member, false, remove).listener.onClick()
            confirm()
            Start.waitUntil("the answer's toast") { ShadowToast.getTextOfLatestToast() == room.getString(told) }
        }
        assertFalse(other in uids(serverGet("/imroom/v1/fetchRoomBlackList", Start.uid())))
    }

    /** Job 76: the owner opens the background picker and leaves it without a choice; the room keeps its background on a save. */
    @Test
    fun leavingTheBackgroundPickerWithoutAChoiceKeepsTheBackground() {
        Start.login("7604")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3)
        val url = "https://files.standin.invalid/roomBg/2.png"
        Start.serverPost("/room/update", "roomUid" to Start.uid(), "backPic" to url)
        Start.waitUntil("the room to show the background") { AvRoomDataManager.get().roomInfo.backPic == url }
        val settings = openSettings(room)
        Start.bindingOf<ActivityRoomSettingBinding>(settings).cardRoomInfo.performClick()
        val picker = Start.follow(RoomSelectBackgroundActivity::class.java)
        find<AppToolBar>(picker.window.decorView)!!.ivLeft.performClick()
        Start.waitUntil("the picker closed") { picker.isDestroyed }
        shadowOf(settings).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Start.bindingOf<ActivityRoomSettingBinding>(settings).tvExtraThree.performClick()
        Start.waitUntil("the answer") { settings.isFinishing || ShadowToast.getTextOfLatestToast() == settings.getString(R.string.room_setting_no_change) }
        assertEquals(url, serverRoom(Start.uid())["backPic"].asString)
    }
}
