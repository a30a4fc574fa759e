package com.mivafen.mobile.jobs

import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutRoomVideoSlaveBottomViewBinding
import app.binding.MultiAudioMicroBinding
import app.roomdialog.ShareSheetDialog
import com.mivafen.mobile.R
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.Start
import com.mivafen.mobile.room.RoomFrameActivity
import com.mivafen.mobile.room.RoomLevelDetailActivity
import com.mivafen.mobile.room.avroom.activity.RoomFinishedActivity
import com.mivafen.mobile.room.avroom.adapter.video.VideoRoomClosedAdapter
import com.mivafen.mobile.room.avroom.adapter.video.VideoRoomOnlineUserAdapter
import com.mivafen.mobile.room.avroom.dialog.apply.MultiMicroApplyListDialog
import com.mivafen.mobile.room.avroom.dialog.apply.MultiMicroApplyMasterDialog
import com.mivafen.mobile.room.avroom.dialog.multi.MultiUserInfoDialog
import com.mivafen.mobile.room.avroom.dialog.report.ReportEditActivityDialog
import com.mivafen.mobile.room.avroom.dialog.report.ReportEditDialog
import com.mivafen.mobile.room.avroom.fragment.apply.MultiMicroApplyListFragment
import com.mivafen.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment
import com.mivafen.mobile.room.avroom.fragment.base.BaseRoomDetailFragment
import com.mivafen.mobile.room.avroom.fragment.video.RoomGameDetailFragment
import com.mivafen.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.avroom.widget.micro.AudioDetailsMicroViewGroup
import com.mivafen.mobile.room.avroom.widget.micro.VideoMultiMicroView
import app.multivideo.MultiVideoNormalMicroAdapter
import com.mivafen.mobile.room.avroom.widget.online.VideoOnlineMembersView
import com.mivafen.mobile.room.dialog.ExitRoomDialog
import com.mivafen.mobile.room.dialog.UserInfoDialog
import com.mivafen.mobile.room.dialog.VideoRoomOnlineDialog
import com.mivafen.mobile.room.roomlevel.RoomLevelUpgradingDialog
import com.mivafen.mobile.room.roomlevel.RoomLevelViewModel
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.ui.web.dialog.WebViewStatusDialog
import com.pelridor.xchat_core.home.EntryType
import com.mivafen.mobile.ui.me.user.activity.ShareToFansActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.im.custom.bean.ShareFansAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.mivafen.mobile.room.avroom.adapter.func.RoomHourRankListAdapter
import com.mivafen.mobile.room.dialog.RoomHourRankListDialog
import com.mivafen.mobile.room.dialog.RoomHourRankRuleDialog
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.pelridor.xchat_core.im.state.IPhoneCallStateCore
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.standin.StandInBackend
import java.time.Duration

/** Rooms: enter, watch, interact, seats, leave (jobs 35-51 and 61-64). */
@RunWith(RobolectricTestRunner::class)
// a phone-sized screen: on the default 320dp one the room message list has no width left
@Config(application = StandInApp::class, qualifiers = "w411dp-h891dp")
class RoomJobsTest {

    @After
    fun tearDown() = Start.closeAll()

    /** The owner (an account of its own per test) opens a room of the type and leaves it open; returns its uid. */
    private fun ownerRoom(owner: String, type: Int, pwd: String = "", seats: Int = 0): Long {
        Start.login(owner)
        val main = Start.launch(MainActivity::class.java)
        if (pwd.isEmpty()) Start.openRoom(main, type, seats = seats) else {
            RoomEntryHelper.openRoom(main, Start.uid(), type, pwd)
            Start.roomShown()
        }
        Start.closeAll()
        return Start.uid()
    }

    /** The test account enters the room as a viewer. */
    private fun viewer(roomUid: Long, type: Int): RoomFrameActivity {
        Start.login()
        return Start.enterRoom(Start.launch(MainActivity::class.java), roomUid, type)
    }

    /** The first empty guest seat's "up" button (the host's seat, -1, comes first). */
    private fun RoomFrameActivity.emptySeat(): View = seats(window.decorView).filter { it.visibility == View.VISIBLE }[1]

    private fun seats(view: View): List<View> = Start.views(view).filter { it.id == R.id.up_image }

    private inline fun <reified F> RoomFrameActivity.detail(): F =
        supportFragmentManager.fragments.filterIsInstance<BaseRoomDetailFragment<*, *, *>>().single() as F

    /** The dialog of the type that the room (or one of its fragments) shows, once it is up. */
    private inline fun <reified D : DialogFragment> RoomFrameActivity.dialog(): D =
        Start.waitFor("${D::class.java.simpleName} to show") { fragments(supportFragmentManager).filterIsInstance<D>().firstOrNull { it.dialog?.isShowing == true } }

    private fun seekList(view: View): RecyclerView? = Start.views(view).filterIsInstance<RecyclerView>().firstOrNull()

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Waits for the room's password dialog, types the password and confirms. */
    private fun typePassword(room: RoomFrameActivity, pwd: String) {
        Start.waitUntil("the password dialog") {
            (room.supportFragmentManager.findFragmentByTag("InputPwdDialogFragment") as? DialogFragment)?.dialog?.isShowing == true
        }
        val dialog = (room.supportFragmentManager.findFragmentByTag("InputPwdDialogFragment") as DialogFragment).requireDialog()
        dialog.findViewById<EditText>(R.id.pic_login_input).setText(pwd)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
    }

    /** Job 35: a locked room asks for its password; a wrong one is refused with the server's message, the right one enters. */
    @Test
    fun job35_entersALockedRoomWithItsPassword() {
        val owner = ownerRoom("35", 3, pwd = "1234")
        Start.login()
        RoomEntryHelper.openRoomWithCover(Start.launch(MainActivity::class.java), owner, 3)
        typePassword(Start.follow(RoomFrameActivity::class.java), "0000")
        val again = Start.follow(RoomFrameActivity::class.java)
        Start.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "wrong room password" }
        typePassword(again, "1234")
        Start.roomShown()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 36: a viewer watches a single-host live: the slave detail shows the room with both members online. */
    @Test
    fun job36_watchesASingleHostLive() {
        val owner = ownerRoom("36", 6)
        val room = viewer(owner, 6)
        Start.record(room, "room-36-viewer")
        val detail = room.detail<VideoRoomSlaveDetailFragment>()
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
        val online = detail.requireView().findViewById<VideoOnlineMembersView>(R.id.online_view)
        assertEquals("2", online.findViewById<TextView>(R.id.drawable_text_view).text.toString())
        // a swipe to the right across the video clears the screen
        val root = detail.requireView()
        val y = root.height / 2f
        listOf(MotionEvent.ACTION_DOWN to 0.2f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.8f, MotionEvent.ACTION_UP to 0.8f)
            .forEachIndexed { i, (action, x) -> root.dispatchTouchEvent(MotionEvent.obtain(0, i * 100L, action, root.width * x, y, 0)) }
        Start.waitUntil("the cleared screen") { !AvRoomDataManager.get().isNotClearScreen }
    }

    /** Job 38: a game room loads its H5 game for the viewer. */
    @Test
    fun job38_playsInAGameRoom() {
        val owner = ownerRoom("38", 7)
        val room = viewer(owner, 7)
        val game = room.detail<RoomGameDetailFragment>().requireView().findViewById<WebView>(R.id.web_game)
        assertEquals(BaseUrl.LUCK_FRUIT, shadowOf(game).lastLoadedUrl)
    }

    /** Job 40: a text with an emoji goes through the server into the room's messages, a barrage flies over the room with its words and uses a free one. */
    @Test
    fun job40_chatsInARoom() {
        val owner = ownerRoom("40", 3)
        val room = viewer(owner, 3)
        room.findViewById<View>(R.id.iv_room_send_msg).performClick()
        val input = room.findViewById<EditText>(R.id.input_edit)
        input.setText("hello room \uD83D\uDE00")
        room.findViewById<View>(R.id.input_send).performClick()
        Start.waitUntil("the message in the room") { IMNetEaseManager.get().messages.any { it.content == "hello room \uD83D\uDE00" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the send button takes no double taps
        val flown = mutableListOf<String>() // a barrage flies over and is gone again
        (room.detail<AudioRoomDetailFragment>().requireView().findViewById<ViewGroup>(R.id.gift_view).getChildAt(0) as ViewGroup)
            .setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) { flown += Start.texts(child) }
                override fun onChildViewRemoved(parent: View, child: View) {}
            })
        val barrage = room.findViewById<View>(R.id.input_barrage_iv)
        val free = room.findViewById<TextView>(R.id.tv_free_barrages)
        val freeNum = Start.post("/barrage/getFreeBarrage", "ticket" to Start.ticket())["data"].asJsonObject["barrageNum"].asInt
        barrage.performClick()
        Start.waitUntil("the free count") { free.isShown && free.text == "$freeNum" }
        input.setText("flying high")
        room.findViewById<View>(R.id.input_send).performClick()
        Start.waitUntil("the barrage") { "flying high" in flown }
        barrage.performClick() // off and on again: the count is asked for once more
        barrage.performClick()
        Start.waitUntil("one free barrage used") { free.isShown && free.text == "${freeNum - 1}" }
        barrage.performClick() // off, on and off again before the count comes: the count stays hidden
        barrage.performClick()
        barrage.performClick()
        Start.pause(2_000)
        assertFalse(free.isShown)
    }

    /**
     * Job 37: joining a voice room shows its seats with the owner on the owner's seat; the guest (the owner's couple) is refused
     * the locked seat with the app's message and sits on the empty one tapped (the 12th of 15), and the room's chat shows the couple tip.
     */
    @Test
    fun job37_joinsAVoiceRoom() {
        val owner = ownerRoom("37", 3)
        Start.serverPost("/room/mic/lockpos", "roomUid" to owner, "position" to 1, "state" to 1) // the owner locks seat 2 (job 64 locks from the room)
        Start.serverPost("/user/update", "uid" to owner, "nick" to "Ann") // a nick of its own, told apart from the guest's in the tip
        Start.login()
        StandInBackend.makeCouple(Start.uid(), owner)
        val room = viewer(owner, 3)
        Start.record(room, "room-37-viewer")
        room.detail<AudioRoomDetailFragment>()
        assertEquals(15, AvRoomDataManager.get().mMicQueueMemberMap.size() - 1) // the 15 guest seats the room draws
        assertEquals(owner, AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1).mChatRoomMember.uid)
        val seats = Start.views(room.window.decorView).filterIsInstance<AudioDetailsMicroViewGroup>().single().viewMap
        assertEquals(15, seats.size())
        seats[1].binding.lockImage.performClick()
        assertEquals(room.getString(R.string.mic_has_locked), ShadowToast.getTextOfLatestToast())
        seats[11].binding.upImage.performClick() // the 12th seat, the second of the third row
        Start.waitUntil("the guest on seat 12") { seats[11].binding.avatar.isShown && !seats[11].binding.upImage.isShown }
        val seat = Start.serverPost("/room/get", "roomUid" to owner)!!.asJsonObject["seatList"].asJsonArray.map { it.asJsonObject }.single { it["position"].asInt == 11 }
        assertEquals(Start.uid(), seat["micInfo"].asJsonObject["uid"].asLong)
        val tip = room.getString(R.string.room_message_cp_up_mic, "Tester", "Ann")
        Start.waitUntil("the couple tip") { tip in Start.texts(Start.chatPage(room) ?: return@waitUntil false) }
        Start.record(room, "room-37-seated")
    }

    /** Job 41: a viewer opens the host's card from the room header and follows the host from it. */
    @Test
    fun job41_followsTheHostFromTheUserCard() {
        val owner = ownerRoom("41", 6)
        val room = viewer(owner, 6)
        room.findViewById<ViewGroup>(R.id.miv_info).getChildAt(1).performClick() // the avatar frame
        val card = room.dialog<UserInfoDialog>()
        val follow = card.requireView().findViewById<TextView>(R.id.tv_follow)
        Start.waitUntil("the card to load") { follow.text == room.getString(R.string.attention) }
        follow.performClick()
        Start.waitUntil("the host followed") { follow.text == room.getString(R.string.followed) }
    }

    /** Job 42: the header follows the room (kept by the server: shown again on the next entry) and unfollows it. */
    @Test
    fun job42_followsAndUnfollowsTheRoom() {
        val owner = ownerRoom("42", 6)
        var header = viewer(owner, 6).findViewById<ViewGroup>(R.id.miv_info)
        header.getChildAt(6).performClick() // the host's nickname
        Start.waitUntil("the room followed") { header.getChildAt(1).isSelected }
        Start.closeAll()
        header = Start.enterRoom(Start.launch(MainActivity::class.java), owner, 6).findViewById(R.id.miv_info)
        Start.waitUntil("the follow shown on entry") { header.getChildAt(1).isSelected }
        header.getChildAt(6).performClick()
        Start.waitUntil("the room unfollowed") { !header.getChildAt(1).isSelected }
    }

    /** Job 44: the online count opens the list of who is in the room: the host and the viewer. */
    @Test
    fun job44_seesWhoIsOnline() {
        val owner = ownerRoom("44", 6)
        val room = viewer(owner, 6)
        room.findViewById<View>(R.id.online_view).findViewById<View>(R.id.drawable_text_view).performClick()
        val list = room.dialog<VideoRoomOnlineDialog>().requireView().findViewById<RecyclerView>(R.id.rv_list)
        Start.waitUntil("the members") { (list.adapter as VideoRoomOnlineUserAdapter).data.size == 2 }
        assertEquals(setOf(owner, Start.uid()), (list.adapter as VideoRoomOnlineUserAdapter).data.map { it.uid }.toSet())
    }

    /** Job 50: the exit dialog minimizes the voice room (it stays entered and comes back), then leaves it (the room is released). */
    @Test
    fun job50_minimizesAndLeavesARoom() {
        val owner = ownerRoom("50", 3)
        var room = viewer(owner, 3)
        room.findViewById<View>(R.id.rl_room_operate).performClick()
        room.dialog<ExitRoomDialog>().requireView().findViewById<View>(R.id.tv_minimize).performClick()
        Start.waitUntil("the room minimized") { room.isDestroyed }
        assertTrue(AvRoomDataManager.get().isMinimize)
        assertEquals(owner, AvRoomDataManager.get().roomInfo.uid)
        room = Start.enterRoom(Start.launch(MainActivity::class.java), owner, 3)
        val more = room.findViewById<View>(R.id.rl_room_operate)
        Start.waitUntil("the kept room handed to the screen") { more.hasOnClickListeners() }
        more.performClick()
        room.dialog<ExitRoomDialog>().requireView().findViewById<View>(R.id.tv_exit).performClick()
        Start.waitUntil("the room left") { room.isDestroyed && AvRoomDataManager.get().roomInfo == null }
    }

    /** Job 50: a phone call that ends after the voice room was left does not later lift the speaker mute the user set in a room. */
    @Test
    fun job50_aPhoneCallLeavesTheUsersSpeakerMuteAlone() {
        val owner = ownerRoom("505", 3)
        var room = viewer(owner, 3)
        val phone = ReflectionHelpers.getField<PhoneStateListener>(CoreManager.getCore(IPhoneCallStateCore::class.java), "listener")
        phone.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "")
        assertTrue(RtcEngineManager.get().isRemoteMute)
        room.findViewById<View>(R.id.rl_room_operate).performClick()
        room.dialog<ExitRoomDialog>().requireView().findViewById<View>(R.id.tv_exit).performClick()
        Start.waitUntil("the room left") { room.isDestroyed && AvRoomDataManager.get().roomInfo == null }
        phone.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "")
        room = Start.enterRoom(Start.launch(MainActivity::class.java), owner, 3)
        room.findViewById<View>(R.id.icon_room_open_remote_mic).performClick() // the user mutes the speaker
        assertTrue(RtcEngineManager.get().isRemoteMute)
        phone.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "")
        phone.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "")
        assertTrue(RtcEngineManager.get().isRemoteMute)
    }

    /** Job 50: a viewer coming to a room whose live has ended sees the closed-room page: the room, a follow the server keeps, a live room to go to. */
    @Test
    fun job50_seesTheClosedRoomPage() {
        val live = ownerRoom("501", 6)
        val owner = ownerRoom("502", 6)
        Start.serverPost("/room/endLive", "roomId" to "$owner") // the host ends the live (job 56 does it from the host's screen)
        Start.login()
        RoomEntryHelper.openRoomWithCover(Start.launch(MainActivity::class.java), owner, 6)
        Start.follow(RoomFrameActivity::class.java)
        val page = Start.follow(RoomFinishedActivity::class.java)
        Start.waitUntil("the closed room") { page.findViewById<TextView>(R.id.nick).text == "Room $owner" }
        val follow = page.findViewById<TextView>(R.id.home_page_btn)
        follow.performClick()
        Start.waitUntil("the room followed") { follow.text == page.getString(R.string.has_attention) }
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        val rooms = (list.adapter as VideoRoomClosedAdapter).data
        Start.waitUntil("the live room offered") { rooms.any { it.uid == live } }
        list.scrollToPosition(rooms.indexOfFirst { it.uid == live })
        list.run { measure(exactly(1080), exactly(1000)); layout(0, 0, 1080, 1000) } // the scroll view gives the list all its rows' height
        list.findViewHolderForAdapterPosition(rooms.indexOfFirst { it.uid == live })!!.itemView.performClick()
        Start.roomShown()
        assertEquals(live, AvRoomDataManager.get().roomInfo.uid)
    }

    /** Job 49: the viewer reports the host from the card; without a type the form asks for one, with one the server keeps it, naming the host. */
    @Test
    fun job49_reportsAUserFromTheCard() {
        val owner = ownerRoom("49", 6)
        val room = viewer(owner, 6)
        room.findViewById<ViewGroup>(R.id.miv_info).getChildAt(1).performClick()
        val card = room.dialog<UserInfoDialog>().requireView()
        Start.waitUntil("the card to load") { card.findViewById<TextView>(R.id.tv_follow).text.isNotEmpty() }
        card.findViewById<View>(R.id.iv_operate).performClick()
        Start.waitUntil("the user menu") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        menu.clickOnItem(menu.items.indexOfFirst { it.toString() == room.getString(R.string.dialog_user_info_report_text) })
        val form = room.dialog<ReportEditDialog>()
        val save = form.requireView().findViewById<View>(R.id.btn_save_report)
        form.requireView().findViewById<EditText>(R.id.et_reason_report).setText("spam in the room")
        save.performClick()
        assertEquals(room.getString(R.string.s_10881_please_select_report_type), ShadowToast.getTextOfLatestToast())
        form.requireView().findViewById<View>(R.id.tv_report_type).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_report_type_2).performClick()
        Thread.sleep(700) // the save button ignores a second tap within 600 ms
        save.performClick()
        Start.waitUntil("the report sent") { !form.isAdded }
        val report = StandInBackend.kept("/user/report/save").single()
        assertEquals(listOf("2", "spam in the room", "$owner"), listOf(report["reportType"], report["reason"], report["uid"]).map { it.toString() })
    }

    /** Job 49: in the voice room a guest reports the host from the header's report icon; the server keeps the report, naming the host. */
    @Test
    fun job49_reportsTheVoiceRoomHostFromTheHeader() {
        val owner = ownerRoom("491", 3)
        val room = viewer(owner, 3)
        val icon = Start.waitFor("the report icon") { room.findViewById<View>(R.id.iv_room_report).takeIf { it.isShown } }
        icon.performClick()
        Start.waitUntil("the user menu") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        menu.clickOnItem(menu.items.indexOfFirst { it.toString() == room.getString(R.string.report_user) })
        val form = Start.follow(ReportEditActivityDialog::class.java)
        form.findViewById<EditText>(R.id.et_reason_report).setText("noise on the mic")
        form.findViewById<View>(R.id.tv_report_type).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_report_type_3).performClick()
        form.findViewById<View>(R.id.btn_save_report).performClick()
        Start.waitUntil("the report sent") { form.isFinishing }
        val report = StandInBackend.kept("/user/report/save").single { it["uid"].toString() == "$owner" } // the store holds the other tests' reports too
        assertEquals(listOf("3", "noise on the mic"), listOf(report["reportType"], report["reason"]).map { it.toString() })
    }

    /**
     * Job 47: the voice room's title opens the room level page; its owner sees the level rewards an operator set (Privileges tab)
     * and wears the decoration; a viewer the server has not signed in today signs in there, the server keeps it and the page shows it.
     */
    @Test
    fun job47_signsInOnTheRoomLevelPage() {
        Start.freshComposeDispatcher()
        StandInBackend.addRoomLevelReward(0, 1, "Gold frame", true, "http://media.invalid/frame.png")
        StandInBackend.addRoomLevelReward(0, 6, "Entry effect", false, "http://media.invalid/entry.png")
        Start.login("47")
        val owner = Start.uid()
        val (mine, own) = levelPage(Start.openRoom(Start.launch(MainActivity::class.java), 3))
        tap(Start.waitFor("the tabs") { text(own, mine.getString(R.string.s_2030_privileges)) })
        Start.waitUntil("the level rewards") { text(own, "Gold frame") != null && text(own, "Entry effect") != null }
        ShadowToast.reset()
        tap(nodes(own.semanticsOwner.unmergedRootSemanticsNode).single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button })
        Start.waitUntil("the wearing confirmed") { ShadowToast.getTextOfLatestToast() == "success" }
        assertTrue(Start.serverPost("/room/getInfo", "roomId" to "$owner").toString().contains("\"roomBorderUrl\":\"http://media.invalid/frame.png\""))
        Start.closeAll()
        val (page, root) = levelPage(viewer(owner, 3))
        tap(Start.waitFor("the sign-in offered") { text(root, page.getString(R.string.s_2030_sign_in)) })
        Start.waitUntil("the sign-in counted") { text(root, page.getString(R.string.s_2030_signed_in) + " 1") != null }
        assertTrue(Start.serverPost("/room/getSign", "roomId" to "$owner").toString().contains("\"uid\":${Start.uid()}"))
    }

    /** The room title's room level page and its Compose root. */
    private fun levelPage(room: RoomFrameActivity): Pair<RoomLevelDetailActivity, RootForTest> {
        DataBindingUtil.findBinding<MultiAudioMicroBinding>(room.findViewById<ViewGroup>(R.id.micro_container).getChildAt(0))!!.tvRoomTitle.performClick()
        val page = Start.follow(RoomLevelDetailActivity::class.java)
        return page to page.findViewById<ViewGroup>(R.id.activity_level_detail_compose_view).getChildAt(0) as RootForTest
    }

    /** Taps the node, or the nearest of its parents that takes clicks. */
    private fun tap(node: SemanticsNode) = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

    /**
     * The node showing the text; Compose's global snapshot notices are sent first, as a stale dispatcher from an earlier test (robolectric#9043) may have lost them,
     * then pending measures run as Compose's test rule runs them: a change that leaves the root's size asks only for a draw, which Robolectric's legacy graphics never make,
     * and lazy lists compose their items when measured.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun text(root: RootForTest, text: String): SemanticsNode? = Snapshot.sendApplyNotifications().let { root.measureAndLayoutForTest(); nodes(root.semanticsOwner.unmergedRootSemanticsNode) }
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Job 64: the host taps an empty seat of the multi-guest room and locks it, then mutes a seated guest from the guest's seat;
     * the server's seat updates show in the seats at once: the lock in place of the "up" button, the guest's mute mark.
     */
    @Test
    fun job64_locksASeat() {
        val (guest, guestTicket) = Start.otherAccount("6402")
        Start.login("64")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 8, seats = 4)
        room.emptySeat().performClick()
        Start.waitUntil("the seat menu") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        menu.clickOnItem(menu.items.indexOfFirst { it.toString() == room.getString(R.string.lock_mic) })
        val seats = AvRoomDataManager.get().mMicQueueMemberMap
        Start.waitUntil("the seat locked") { (0 until seats.size()).count { seats.valueAt(it).mRoomMicInfo.isMicLock } == 1 }
        val grid = Start.views(room.window.decorView).filterIsInstance<VideoMultiMicroView>().single().getChildAt(0) as RecyclerView
        fun seat(row: Int, id: Int) = grid.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(id)
        val locked = (0 until seats.size()).single { seats.valueAt(it).mRoomMicInfo.isMicLock } // rows in seat order, the host's first
        Start.waitUntil("the lock shown") { seat(locked, R.id.lock_image)?.isShown == true && seat(locked, R.id.up_image)?.isShown == false }

        Start.api("/multiple/room/mic/apply", guestTicket, "roomUid" to Start.uid(), "type" to 0) // a guest applies and the host agrees
        assertEquals(200, Start.api("/multiple/room/mic/agree", Start.ticket(), "roomUid" to Start.uid(), "tgUid" to guest)["code"].asInt)
        Start.waitUntil("the guest seated") { AvRoomDataManager.get().getMicPosition(guest) >= 0 }
        val seated = seats.indexOfKey(AvRoomDataManager.get().getMicPosition(guest))
        Start.waitFor("the guest's seat") { seat(seated, R.id.iv_avatar)?.takeIf { it.isShown } }.performClick()
        room.dialog<MultiUserInfoDialog>().requireView().findViewById<View>(R.id.iv_micro_state).performClick()
        Start.waitUntil("the mute mark") { seats.valueAt(seated).mRoomMicInfo.isMicMute && seat(seated, R.id.iv_close_micro_state)?.isShown == true }
        Start.record(room, "64-multi-seats")
    }

    /** Jobs 39 and 63: a guest applies for a seat of the multi-guest room; the host approves it from the seat's list and the guest sits. */
    @Test
    fun job63_appliesForASeatAndTheHostApproves() {
        val owner = ownerRoom("63", 8, seats = 4)
        val guest = viewer(owner, 8)
        guest.emptySeat().performClick()
        guest.dialog<MultiMicroApplyListDialog>().requireView().findViewById<View>(R.id.tv_video_living).performClick()
        Start.waitUntil("the application sent") { AvRoomDataManager.get().isApplyMicroInMultiVideoRoom }
        val guestUid = Start.uid()
        Start.closeAll()
        Start.login("63")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 8, seats = 4)
        room.emptySeat().performClick()
        Start.waitUntil("the seat menu") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        menu.clickOnItem(menu.items.indexOfFirst { it.toString() == room.getString(R.string.invite_text) })
        room.dialog<MultiMicroApplyMasterDialog>()
        var connect: View? = null
        Start.waitUntil("the guest's application") {
            val list = fragments(room.supportFragmentManager).filterIsInstance<MultiMicroApplyListFragment>().firstOrNull()
                ?.view?.let { seekList(it) }
            list?.run { measure(exactly(1080), exactly(1000)); layout(0, 0, 1080, 1000) } // the pager leaves it no size here
            connect = list?.findViewById(R.id.tv_connect)
            connect != null
        }
        connect!!.performClick()
        Start.waitUntil("the guest on a seat") { AvRoomDataManager.get().getRoomQueueMemberInfoByAccount("$guestUid") != null }
    }

    /** Job 43: a viewer shares the room to a fan picked from the fan list; the fan receives the room card. */
    @Test
    fun job43_sharesTheRoomToAFan() {
        val shared = ownerRoom("431", 6)
        val sharer = ownerRoom("43", 6)
        val fanRoom = viewer(sharer, 6) // the test account follows the sharer from the sharer's room
        fanRoom.findViewById<ViewGroup>(R.id.miv_info).getChildAt(1).performClick()
        val follow = fanRoom.dialog<UserInfoDialog>().requireView().findViewById<TextView>(R.id.tv_follow)
        Start.waitUntil("the card to load") { follow.text == fanRoom.getString(R.string.attention) }
        Start.pause(1_000) // the card's follow query answers first (its answer sets the button)
        follow.performClick()
        Start.waitUntil("the sharer followed") { follow.text == fanRoom.getString(R.string.followed) }
        Start.closeAll()
        Start.login("43")
        val room = Start.enterRoom(Start.launch(MainActivity::class.java), shared, 6)
        DataBindingUtil.findBinding<LayoutRoomVideoSlaveBottomViewBinding>(
            room.findViewById<ViewGroup>(R.id.bottom_view).getChildAt(0))!!.imageSpeaker.performClick()
        ShadowDialog.getShownDialogs().filterIsInstance<ShareSheetDialog>().single().findViewById<View>(R.id.tv_share_fans)!!.performClick()
        val fans = Start.follow(ShareToFansActivity::class.java)
        val list = fans.findViewById<RecyclerView>(R.id.common_id_recycler_view)
        Start.waitUntil("the fan listed") { list.childCount == 1 }
        list.getChildAt(0).performClick()
        fans.findViewById<View>(R.id.tv_share).performClick()
        Start.waitUntil("the share sent") { fans.isDestroyed }
        Start.login()
        val card = NIMClient.getService(MsgService::class.java).queryRecentContactsBlock().single { it.contactId == "$sharer" }
        assertEquals(shared, (card.attachment as ShareFansAttachment).roomUid)
    }

    /** Job 45: a viewer's gift to the host puts the host on the hourly ranking that the room's hour-rank view opens. */
    @Test
    fun job45_seesTheHourlyRanking() {
        val owner = ownerRoom("45", 6)
        Start.login()
        Start.recharge("coins_300")
        val room = Start.enterRoom(Start.launch(MainActivity::class.java), owner, 6)
        room.findViewById<View>(R.id.icon_room_send_gift).performClick()
        val selector = room.findViewById<GiftPagerSelector>(R.id.gift_selector)
        Start.waitUntil("the gift panel") { selector.isGiftPanelShowing() }
        selector.findViewById<View>(R.id.btn_send).performClick()
        Start.waitUntil("the gift sent") { Start.serverPost("/purse/query", "uid" to "$owner").toString().contains("\"diamondNum\":1") }
        room.detail<VideoRoomSlaveDetailFragment>().requireView().findViewById<View>(R.id.tv_hour).performClick()
        val ranking = room.dialog<RoomHourRankListDialog>().requireView()
        val list = ranking.findViewById<RecyclerView>(R.id.rv_base_list)
        Start.waitUntil("the ranking") { (list.adapter as? RoomHourRankListAdapter)?.data?.isNotEmpty() == true }
        assertEquals(owner, (list.adapter as RoomHourRankListAdapter).data.first().uid)
        ranking.findViewById<View>(R.id.iv_rule).performClick() // the rules, then back to the ranking
        room.dialog<RoomHourRankRuleDialog>()
    }

    /** Job 48: the operator's room banner opens its web page; the host's upcoming room event (made on the events page) shows in the room's messages, and a viewer subscribes to it there. */
    @Test
    fun job48_opensTheRoomBannerAndSubscribesToTheRoomsEvent() {
        StandInBackend.publishRoomBanner("Summer_party", "", 3, "https://events.standin.invalid/party")
        val owner = ownerRoom("48", 6)
        Start.serverPost("/activity/room/create", "title" to "Quiz_night", "startStamp" to "${System.currentTimeMillis() + 3_600_000}", "time" to "2")
        val room = viewer(owner, 6)
        val banners = room.detail<VideoRoomSlaveDetailFragment>().requireView().findViewById<View>(R.id.ic_room_banner)
        var banner: View? = null
        Start.waitUntil("the banner") {
            val pages = seekList(banners)
            pages?.run { measure(exactly(1080), exactly(300)); layout(0, 0, 1080, 300) } // the room leaves the banner no size here
            banner = pages?.findViewById(R.id.iv_banner_view)
            banner != null
        }
        banner!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Start.waitUntil("the web page") {
            generateSequence { app.nextStartedActivity }.any { it.getStringExtra("url") == "https://events.standin.invalid/party" }
        }
        val messages = room.detail<VideoRoomSlaveDetailFragment>().requireView().findViewById<View>(R.id.message_view)
        var subscribe: View? = null
        Start.waitUntil("the event in the messages") {
            val list = seekList(messages)
            list?.run { measure(exactly(1080), exactly(1000)); layout(0, 0, 1080, 1000) } // the message pager leaves it no width here
            subscribe = list?.findViewById(R.id.tv_subscribe)
            subscribe != null
        }
        subscribe!!.performClick()
        Start.waitUntil("the subscription") { Start.serverPost("/activity/room/myAct").toString().contains("Quiz_night") }
    }

    /** Job 48: the room's activity list shows what an operator published on live rooms: one opens its page (marked as an activity task's), the other its web dialog over the room; the gift panel's celebrity tab opens the celebrity gifts' details. */
    @Test
    fun job48_opensTheRoomsActivitiesFromTheList() {
        StandInBackend.publishRoomAction(6, 1, "https://events.standin.invalid/task")
        StandInBackend.publishRoomAction(6, 2, "https://events.standin.invalid/wheel")
        val room = viewer(ownerRoom("481", 6), 6)
        val list = room.detail<VideoRoomSlaveDetailFragment>().requireView().findViewById<View>(R.id.action_list_view).findViewById<RecyclerView>(R.id.rv_actions)
        Start.waitUntil("the activities") { list.adapter?.itemCount == 2 }
        fun action(position: Int): View {
            list.scrollToPosition(position)
            list.run { measure(exactly(300), exactly(300)); layout(0, 0, 300, 300) } // the room leaves the list no size here
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        action(0).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val opened = { url: String -> generateSequence { app.nextStartedActivity }.any { it.getStringExtra("url") == url } }
        assertTrue(opened("https://events.standin.invalid/task?entryType=${EntryType.ACTIVITY_TASK.value}"))
        action(1).performClick()
        room.dialog<WebViewStatusDialog>().dismiss()
        room.findViewById<View>(R.id.icon_room_send_gift).performClick()
        val selector = room.findViewById<GiftPagerSelector>(R.id.gift_selector)
        Start.waitUntil("the gift panel") { selector.isGiftPanelShowing() }
        withText(selector.findViewById(R.id.magic_indicator), room.getString(R.string.s_20501_celebrity_gift))!!.performClick()
        val details = selector.findViewById<TextView>(R.id.tv_celebrity_rule)
        Start.waitUntil("the celebrity tab's tip") { details.text == room.getString(R.string.s_20501_details) }
        details.performClick()
        assertTrue(opened(BaseUrl.CELEBRITY_DETAILS))
    }

    /** Job 48 in a voice room: the activity an operator published on voice rooms shows in the room's list and opens its web dialog over the room. */
    @Test
    fun job48_opensTheVoiceRoomsActivityFromTheList() {
        StandInBackend.publishRoomAction(3, 2, "https://events.standin.invalid/voice")
        val room = viewer(ownerRoom("482", 3), 3)
        val list = room.detail<AudioRoomDetailFragment>().requireView().findViewById<View>(R.id.action_list_view).findViewById<RecyclerView>(R.id.rv_actions)
        Start.waitUntil("the activity") { list.adapter?.itemCount == 1 }
        list.run { measure(exactly(300), exactly(300)); layout(0, 0, 300, 300) } // the room leaves the list no size here
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("https://events.standin.invalid/voice", room.dialog<WebViewStatusDialog>().requireArguments().getString("webUrl"))
    }

    private fun withText(view: View, text: String): View? = Start.views(view).firstOrNull { it is TextView && it.text.toString() == text }

    /** Job 51: watching a live counts the reward box down (a tap before then is refused); then the box opens the pick dialog and pays the box's diamonds. */
    @Test
    fun job51_opensTheWatchTimeRewardBox() {
        val owner = ownerRoom("51", 6)
        val room = viewer(owner, 6)
        val box = room.detail<VideoRoomSlaveDetailFragment>().requireView().findViewById<View>(R.id.box_view)
        val time = box.findViewById<TextView>(R.id.tv_time)
        Start.waitUntil("the countdown") { time.text.isNotEmpty() }
        box.findViewById<View>(R.id.iv_box).performClick()
        assertEquals(room.getString(R.string.open_still_need_few_time, "1", "0"), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62))
        assertEquals("00:00", time.text.toString())
        Thread.sleep(700) // the box ignores a second tap within 600 ms
        box.findViewById<View>(R.id.iv_box).performClick()
        var pick: View? = null
        Start.waitUntil("the pick dialog") { pick = room.window.decorView.findViewById(R.id.ll_bottom); pick != null }
        pick!!.performClick()
        Start.waitUntil("the box's diamonds") { Start.serverPost("/purse/query", "uid" to "${Start.uid()}").toString().contains("\"diamondNum\":10") }
    }

    /** A multi-guest room's seats adapter set to no seats after its rows were shown takes the rows off. */
    @Test
    fun multiVideoSeatsToZeroLeaveNoStaleRows() {
        Start.login("6410")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 8, seats = 4)
        val grid = Start.views(room.window.decorView).filterIsInstance<VideoMultiMicroView>().single().getChildAt(0) as RecyclerView
        Start.waitUntil("the seats") { grid.childCount == 4 }
        (grid.adapter as MultiVideoNormalMicroAdapter).setItemCount(0)
        Start.waitUntil("the seats gone") { grid.childCount == 0 }
    }

    /** Job 47's level-up dialog on a screen rebuilt from its saved state (a rotation, a process restore) keeps its level. */
    @Test
    fun roomLevelUpDialogKeepsItsLevelWhenRebuilt() {
        Start.freshComposeDispatcher()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        RoomLevelUpgradingDialog.newInstance(7).show(screen.get().supportFragmentManager, "level")
        shadowOf(Looper.getMainLooper()).idle()
        val saved = Bundle()
        screen.pause().stop().saveInstanceState(saved).destroy()
        val again = Robolectric.buildActivity(FragmentActivity::class.java).setup(saved)
        val dialog = again.get().supportFragmentManager.fragments.filterIsInstance<RoomLevelUpgradingDialog>().single()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, ViewModelProvider(dialog)[RoomLevelViewModel::class.java].getCurrentLevel().value)
        again.pause().stop().destroy()
    }
}
