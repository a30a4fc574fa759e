package com.mivafen.mobile.jobs

import android.Manifest
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import com.mivafen.mobile.room.audio.activity.MusicPlayerListActivity
import com.mivafen.mobile.room.audio.adapter.LocalMusicListAdapter
import com.mivafen.mobile.room.audio.activity.ScanLocalMusicListActivity
import com.mivafen.mobile.room.audio.widget.MusicPlayerView
import com.pelridor.xchat_core.player.IPlayerCore
import org.robolectric.shadows.ShadowContentResolver
import java.io.File
import android.view.WindowManagerGlobal
import com.mivafen.mobile.ui.videocall.doalog.VideoCallGrandDialog
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import app.binding.DialogLiveRoomFaceunityBinding
import app.binding.FragmentLivePrepareBinding
import app.binding.MusicPlayerViewBinding
import app.faceunity.FaceFilterConfig
import com.mivafen.mobile.R
import com.mivafen.mobile.Start
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.fragment
import com.mivafen.mobile.room.RoomFrameActivity
import com.mivafen.mobile.room.avroom.adapter.pk.PkItemInfoAdapter
import com.mivafen.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment
import com.mivafen.mobile.room.avroom.dialog.paid.PaidLiveDetailDialog
import com.mivafen.mobile.room.avroom.dialog.paid.PaidLivePrepareDialog
import com.mivafen.mobile.room.avroom.dialog.paid.SendFeeRoomGiftDialog
import com.mivafen.mobile.room.avroom.fragment.finish.LiveRoomOwnerFinishFragment
import com.mivafen.mobile.room.avroom.misscall.MissCallListFragment
import com.mivafen.mobile.room.avroom.widget.room.MissCallEntryView
import com.mivafen.mobile.room.dialog.ExitRoomDialog
import com.mivafen.mobile.room.avroom.fragment.prepare.LivePrepareFragment
import com.mivafen.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog
import com.mivafen.mobile.room.avroom.widget.dialog.RoomFunctionAdapter
import com.mivafen.mobile.room.avroom.widget.dialog.RoomFunctionDialog
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.ui.match.dialog.NewUserInsufficientBalanceDialog
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.match.QuickMatchActivity
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.mivafen.mobile.ui.match.dialog.MoneyRunOutDialog
import com.mivafen.mobile.view.StartMatchView
import com.mivafen.mobile.room.dialog.pk.PkInviteRejectDialog
import com.mivafen.mobile.room.dialog.pk.PkInviteWaitDialog
import com.mivafen.mobile.room.dialog.pk.PkPrepareConnectDialog
import com.mivafen.mobile.room.dialog.pk.PkPreparedStartDialog
import com.mivafen.mobile.ui.me.setting.activity.SettingActivity
import com.mivafen.mobile.ui.me.user.activity.UserAutoMatchActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.qualerix.androidx.widget.AppToolBar
import org.robolectric.shadows.ShadowToast
import com.mivafen.mobile.ui.me.user.activity.UploadAvatarActivity
import com.mivafen.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.faceu.repo.FaceBeautySource
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import io.agora.capture.video.camera.CameraVideoManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import androidx.lifecycle.Lifecycle
import server.standin.StandInBackend

/** Live hosting, PK and 1v1 call jobs (jobs.md 52-60, 70-74, 81-83), run from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LiveJobsTest {

    /** Frames follow the clock, so endless animations can't hold the looper. */
    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @Before
    fun logs() { ShadowLog.stream = System.out }

    @After
    fun tearDown() = Start.closeAll()

    private val uid get() = CoreManager.getCore(IAuthCore::class.java).currentUid

    private inline fun <reified B : ViewDataBinding> Fragment.binding(): B = DataBindingUtil.findBinding(requireView())!!

    /** The view whose text is text, in the activity's window (popups included) or a dialog shown. */
    private fun Activity.textView(text: String): TextView? {
        fun find(v: View): TextView? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val roots = listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return roots.firstNotNullOfOrNull(::find)
    }

    /** Waits for a prompt saying message and presses its button (by its text). */
    private fun Activity.answer(message: String, button: String) {
        Start.waitUntil("prompt \"$message\"") { textView(message) != null }
        var root = textView(message)!!.rootView
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == button -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
    }

    private fun Activity.confirmPopup(message: String) = answer(message, getString(R.string.confirm))

    /** The start-live button of the main screen opens the user's own room on its prepare page. */
    private fun openPrepare(): Pair<RoomFrameActivity, LivePrepareFragment> {
        Start.waitUntil("the user's profile") { CoreManager.getCore(IUserCore::class.java).currentUserInfo != null }
        val main = Start.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.start_room_iv).performClick()
        val room = Start.follow(RoomFrameActivity::class.java)
        Start.waitUntil("prepare page") { room.fragment<LivePrepareFragment>() != null }
        return room to room.fragment<LivePrepareFragment>()!!
    }

    /** The room opens on a new intent to the same RoomFrameActivity (as its launch mode does). */
    private fun followIntoRoom(room: RoomFrameActivity) =
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(room, Start.waitStarted(RoomFrameActivity::class.java))

    /**
     * Job 52: a solo video live needs a reviewed avatar and face verification (which fails here);
     * the audio live needs the avatar only: the title goes to the server and the owner's room opens.
     */
    @Test
    fun job52_goesLiveAfterTheChecks() {
        Start.login("66") // an account of its own: no live of another test is open
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        var (room, prepare) = openPrepare()
        prepare.binding<FragmentLivePrepareBinding>().tvStartLive.performClick()
        room.confirmPopup(room.getString(R.string.please_upload_avatar_to_live))
        Start.follow(UploadAvatarActivity::class.java)

        StandInBackend.passAvatarReview(uid)
        Start.closeAll()
        Start.login("66")
        openPrepare().let { room = it.first; prepare = it.second }
        prepare.binding<FragmentLivePrepareBinding>().tvStartLive.performClick()
        room.confirmPopup(room.getString(R.string.only_live_after_face_verify))
        Start.follow(IdentityActivity::class.java).finish() // back from the failed verification
        Start.pause(1_000) // a person's pace: the start button ignores a second tap within 500 ms

        prepare.binding<FragmentLivePrepareBinding>().apply {
            tabLayout.getTabAt(1)!!.select()
            etInput.setText("Evening songs")
            tvStartLive.performClick()
        }
        followIntoRoom(room)
        Start.waitUntil("the audio room") { room.fragment<AudioRoomDetailFragment>() != null && AvRoomDataManager.get().roomInfo != null }
        Start.record(room, "52-live")
        assertEquals(3, AvRoomDataManager.get().roomInfo!!.type)
        assertEquals("Evening songs", AvRoomDataManager.get().roomInfo!!.title)
    }

    /**
     * Job 55: the beauty panel from the prepare page (FaceUnity's model library can't be fetched
     * here): a filter and a beauty level chosen are kept for the renderer.
     */
    @Test
    fun job55_setsBeautyFilterAndLevel() {
        Start.login()
        val (room, prepare) = openPrepare()
        prepare.binding<FragmentLivePrepareBinding>().tvSecond.performClick()
        Start.waitUntil("the beauty panel") { room.fragment<LiveRoomFaceUnityDialog>() != null }
        val panel = room.fragment<LiveRoomFaceUnityDialog>()!!
        panel.binding<DialogLiveRoomFaceunityBinding>().apply {
            tvTab.performClick()
            recyclerFilters.scrollToPosition(2)
            Start.waitUntil("the filters") { recyclerFilters.findViewHolderForAdapterPosition(2) != null }
            recyclerFilters.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            cbSkin.performClick()
            shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 35, true)
        }
        Start.record(room, "55-beauty")
        val saved = DemoCache.readFaceUnityConfigure()!!
        assertEquals(2, saved.filterPosition)
        assertEquals(FaceFilterConfig.getFilters()[2].filterName, saved.filterName)
        assertEquals(0.35, FaceBeautySource.readBeautyEnlargeEye(), 0.001)
    }

    /** The room's own tools menu (RoomFunctionDialog): taps the entry of the function type. */
    private fun tapFunction(type: RoomFunctionEnum) {
        val menu = ShadowDialog.getLatestDialog() as RoomFunctionDialog
        val lists = listOf(R.id.rv_bottom_function, R.id.rv_bottom_function_tools).map { menu.findViewById<RecyclerView>(it) }
        Start.waitUntil("the menu's entries") { lists.any { it.adapter!!.itemCount > 0 } }
        val list = lists.first { l -> (l.adapter as RoomFunctionAdapter).data.any { it.functionType == type } }
        val position = (list.adapter as RoomFunctionAdapter).data.indexOfFirst { it.functionType == type }
        list.scrollToPosition(position)
        Start.waitUntil("the $type entry") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Job 53: hosting a solo video live (opened as the prepare page does once its checks pass):
     * the bottom bar's tools menu mutes the host's microphone and turns the camera.
     */
    @Test
    fun job53_hostsASoloVideoLive() {
        Start.login()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        val muted = RtcEngineManager.get().isMute
        room.findViewById<View>(R.id.rl_room_operate).performClick()
        tapFunction(RoomFunctionEnum.ROOM_SOUND)
        assertEquals(!muted, RtcEngineManager.get().isMute)
        room.findViewById<View>(R.id.rl_room_operate).performClick()
        tapFunction(RoomFunctionEnum.ROOM_REVERSAL)
        Start.record(room, "53-host")
    }



    /**
     * Job 56: the host ends the live from the exit dialog and sees the summary the server computed
     * (a viewer watched and followed).
     */
    @Test
    fun job56_endsTheLiveAndSeesTheSummary() {
        val (_, viewer) = Start.otherAccount("63")
        Start.login()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        Start.api("/userroom/v2/in", viewer, "roomUid" to uid)
        Start.api("/fans/like", viewer, "likedUid" to uid)
        room.findViewById<View>(R.id.iv_room_master_close).performClick()
        Start.waitUntil("the exit dialog") { room.fragment<ExitRoomDialog>()?.view != null }
        room.fragment<ExitRoomDialog>()!!.requireView().findViewById<View>(R.id.tv_exit).performClick()
        room.confirmPopup(room.getString(R.string.is_turn_off_live_tip))
        Start.waitUntil("the summary") { room.fragment<LiveRoomOwnerFinishFragment>()?.view?.findViewById<TextView>(R.id.beholder_tv)?.text == "1" }
        Start.record(room, "56-summary")
        val summary = room.fragment<LiveRoomOwnerFinishFragment>()!!.requireView()
        assertEquals("1", summary.findViewById<TextView>(R.id.add_fans_tv).text)
        assertTrue(summary.findViewById<TextView>(R.id.live_time_tv).text.matches(Regex("00:00:\\d\\d")))
        assertEquals(false, Start.api("/room/get", viewer, "roomUid" to uid)["data"].asJsonObject["valid"].asBoolean)
    }


    /**
     * Job 57: the host turns the live into a paid one (an entry gift from the tools menu); a viewer
     * pays the gift to watch, and the host's ticket panel counts the buyer.
     */
    @Test
    fun job57_paidLiveCountsItsBuyers() {
        val (_, viewer) = Start.otherAccount("63")
        Start.recharge("coins_60", viewer)
        Start.login()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Paid")
        room.findViewById<View>(R.id.rl_room_operate).performClick()
        tapFunction(RoomFunctionEnum.ROOM_TICKET)
        Start.waitUntil("the entry gifts") { room.fragment<PaidLivePrepareDialog>()?.view?.findViewById<RecyclerView>(R.id.rv_base_list)?.findViewHolderForAdapterPosition(0) != null }
        room.fragment<PaidLivePrepareDialog>()!!.requireView().apply {
            findViewById<RecyclerView>(R.id.rv_base_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            findViewById<View>(R.id.dt_confirm).performClick()
        }
        room.answer(room.getString(R.string.please_confirm_start_fee_room), room.getString(android.R.string.ok))
        Start.waitUntil("the paid live") { Start.api("/room/get", viewer, "roomUid" to uid)["data"].asJsonObject["isOpenFeeRoom"]?.asBoolean == true }

        val host = uid
        Start.closeAll()

        // the viewer, through the app: the room asks for the ticket gift; once it is paid the live shows
        Start.login("63")
        val watching = Start.enterRoom(Start.launch(MainActivity::class.java), host, 6)
        val ticket = Start.waitFor("the ticket") { watching.fragment<SendFeeRoomGiftDialog>()?.view }
        Start.record(watching, "57-paid-live-ticket")
        ticket.findViewById<View>(R.id.dt_confirm).performClick()
        Start.waitUntil("the ticket paid") { Start.api("/fee/room/have/record", viewer, "roomUid" to host)["data"].asBoolean }
        Start.waitUntil("the live shown") { watching.fragment<SendFeeRoomGiftDialog>()?.isAdded != true && !RtcEngineManager.get().isRemoteMute }
        Start.closeAll()

        Start.login()
        val again = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Paid")
        again.findViewById<View>(R.id.rtd_view).performClick()
        Start.waitUntil("the buyers") { again.fragment<PaidLiveDetailDialog>()?.view?.findViewById<TextView>(R.id.tv_people_total)?.text == again.getString(R.string.room_tickets_total, 1) }
        assertEquals(again.getString(R.string.fee_room_coins, "1"), again.fragment<PaidLiveDetailDialog>()!!.requireView().findViewById<TextView>(R.id.tv_gift_gold).text)
        Start.record(again, "57-paid-live")
    }

    /**
     * Job 59: a call the host missed shows in the live's missed-call list; calling back marks it
     * and asks the caller.
     */
    @Test
    fun job59_callsBackAMissedCall() {
        Start.login()
        val host = uid
        val (caller, callerTicket) = Start.otherAccount("63")
        Start.recharge("coins_60", callerTicket)
        val call = Start.api("/call/start", callerTicket, "targetUid" to host)["data"].asJsonObject["id"].asLong
        Start.api("/call/end", callerTicket, "callId" to call)

        Start.login()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        val entry = room.findViewById<MissCallEntryView>(R.id.fl_miss_call)
        Start.waitUntil("the missed-call mark") { entry.findViewById<View>(R.id.iv_red_dot_miss_call)?.visibility == View.VISIBLE }
        entry.performClick()
        Start.waitUntil("the missed call") { room.fragment<MissCallListFragment>()?.view?.findViewById<TextView>(R.id.text_caller_name)?.text == "Tester" }
        Start.record(room, "59-missed-calls")
        room.fragment<MissCallListFragment>()!!.requireView().findViewById<View>(R.id.button_callback).performClick()
        Start.waitUntil("the call-back mark") { room.fragment<MissCallListFragment>()!!.requireView().findViewById<View>(R.id.button_callback).visibility == View.GONE }
        val missed = Start.api("/call/getMissedCall", Start.ticket())["data"].asJsonArray[0].asJsonObject
        assertEquals(caller, missed["callUid"].asLong)
        assertTrue(missed["isCallback"].asBoolean)
    }

    /**
     * Job 60: an anchor's auto-greeting (a saved greeting picked by "next") goes to her fans in
     * private chat; a second send within the half hour is held back. The Settings entry needs face
     * verification, which fails here: it stays hidden, and the screen opens as that entry opens it.
     */
    @Test
    fun job60_greetsTheFansOnce() {
        Start.login()
        val anchor = uid
        Start.api("/anchor/auto/message/save", Start.ticket(), "content" to "Come to my live tonight")
        val (fan, fanTicket) = Start.otherAccount("63")
        Start.api("/fans/like", fanTicket, "likedUid" to anchor)
        Start.login()
        val settings = Start.launch(SettingActivity::class.java)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.message_match).visibility)

        UserAutoMatchActivity.start(settings)
        val greet = Start.follow(UserAutoMatchActivity::class.java)
        val text = greet.findViewById<TextView>(R.id.et_text)
        greet.findViewById<View>(R.id.tv_send_msg_next).performClick()
        Start.waitUntil("the greeting") { text.text.toString() == "Come to my live tonight" }
        Start.waitUntil("the fans") { UserAutoMatchActivity::class.java.getDeclaredField("userList").apply { isAccessible = true }.get(greet) != null }
        val send = greet.findViewById<AppToolBar>(R.id.tool_bar).tvRightTitle
        send.performClick()
        Start.waitUntil("sent") { ShadowToast.showedToast(greet.getString(R.string.msg_send_success)) }
        Start.record(greet, "60-greeting")
        val recent = NIMClient.getService(MsgService::class.java).queryRecentContactsBlock()
        assertEquals("Come to my live tonight", recent.first { it.contactId == fan.toString() }.content)

        Start.pause(1_000)
        send.performClick()
        assertTrue(ShadowToast.showedToast(greet.getString(R.string.need_wait_few_time_to_send_msg, "29")))
    }

    /** Job 60: with two saved greetings, "next" picks either of them. */
    @Test
    fun job60_nextPicksEitherGreeting() {
        Start.login("6060") // an account of its own: its greetings are counted
        Start.api("/anchor/auto/message/save", Start.ticket(), "content" to "First greeting")
        Start.api("/anchor/auto/message/save", Start.ticket(), "content" to "Second greeting")
        val greet = Start.launch(UserAutoMatchActivity::class.java)
        val text = greet.findViewById<TextView>(R.id.et_text)
        val next = greet.findViewById<View>(R.id.tv_send_msg_next)
        next.performClick()
        Start.waitUntil("a greeting") { text.text.isNotEmpty() }
        val seen = (1..30).map { next.performClick(); text.text.toString() }.toSet()
        assertEquals(setOf("First greeting", "Second greeting"), seen)
    }

    /** Another account opens its own room (a solo video room unless the type says otherwise) through the app and leaves it open. */
    private fun otherHost(country: String, type: Int = 6): Pair<Long, String> {
        val host = Start.otherAccount(country)
        Start.openRoom(Start.launch(MainActivity::class.java), type, "Other live")
        Start.closeAll()
        return host
    }

    /** The host's PK button (bottom bar), or the voice room's PK entry (a floating icon: a press and a release without a move), opens the PK panel. */
    private fun openPkPanel(room: RoomFrameActivity, voice: Boolean = false): View {
        if (voice) {
            val entry = Start.waitFor("the room PK entry") { room.findViewById<View>(R.id.iv_pk_icon).takeIf { it.isShown } }
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { entry.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        } else {
            room.findViewById<View>(R.id.iv_pk).performClick()
        }
        Start.waitUntil("the PK panel") { room.fragment<PkPreparedStartDialog>()?.view != null }
        return room.fragment<PkPreparedStartDialog>()!!.requireView()
    }

    /**
     * Job 70: random PK: the host's room joins the match, the connect countdown shows, and the server
     * pairs it with a live already waiting; cancelling a match that found no one leaves the pool.
     */
    @Test
    fun job70_matchesARandomPk() {
        Start.login()
        var room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        val me = uid
        openPkPanel(room).findViewById<View>(R.id.tv_pk_random).performClick()
        Start.waitUntil("the connect countdown") { room.fragment<PkPrepareConnectDialog>()?.view != null }
        room.fragment<PkPrepareConnectDialog>()!!.requireView().findViewById<View>(R.id.dt_cancel).performClick()
        room.answer(room.getString(R.string.confirm_to_cancel_pk), room.getString(android.R.string.ok))
        Start.waitUntil("the match cancelled") { room.fragment<PkPrepareConnectDialog>() == null }
        Start.closeAll()

        val (other, otherTicket) = otherHost("63")
        assertEquals(200, Start.api("/room/pk/start", otherTicket, "roomId" to other)["code"].asInt)
        assertTrue(Start.api("/room/pk/runningPk", otherTicket, "roomId" to other)["data"]?.isJsonNull ?: true)
        Start.login()
        room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        Start.pause(1_000)
        openPkPanel(room).findViewById<View>(R.id.tv_pk_random).performClick()
        // the live waiting already is found at once: the countdown may come and go within one wait's step
        val pk = Start.waitFor("the match") { Start.api("/room/pk/runningPk", otherTicket, "roomId" to other)["data"]?.takeIf { it.isJsonObject }?.asJsonObject }
        Start.record(room, "70-pk-match")
        assertEquals(setOf(me, other), setOf(pk["roomId"].asLong, pk["otherRoomId"].asLong))
    }

    /** Another account's voice room, then the tester's own (the device's voice PK wait cleared): the other owner and the room. */
    private fun voiceRooms(otherCountry: String, country: String): Triple<Long, String, RoomFrameActivity> {
        val (other, otherTicket) = otherHost(otherCountry, 3)
        Start.login(country)
        SharedPrefsHelper.putPreference("pk_prepare_audio_time", 0L) // the device's PK wait that another voice job left
        return Triple(other, otherTicket, Start.openRoom(Start.launch(MainActivity::class.java), 3, "Voice"))
    }

    /**
     * Job 70 in a voice room: the owner's room PK entry opens the PK panel; the random match shows the
     * matching countdown, and another voice room joining the match pairs the two.
     */
    @Test
    fun job70_matchesARandomPkInAVoiceRoom() {
        val (other, otherTicket, room) = voiceRooms("7001", "7002")
        openPkPanel(room, voice = true).findViewById<View>(R.id.tv_pk_random).performClick()
        Start.waitUntil("the matching countdown") { room.fragment<PkPrepareConnectDialog>()?.view != null }
        assertEquals(200, Start.api("/room/pk/start", otherTicket, "roomId" to other)["code"].asInt)
        Start.waitUntil("the match") { room.fragment<PkPrepareConnectDialog>() == null }
        val pk = Start.api("/room/pk/runningPk", otherTicket, "roomId" to other)["data"].asJsonObject
        assertEquals(setOf(uid, other), setOf(pk["roomId"].asLong, pk["otherRoomId"].asLong))
    }

    /** The PK panel's invite on the recommended live of the host, confirmed; the wait shows. */
    private fun invitePk(room: RoomFrameActivity, host: Long, voice: Boolean = false) {
        val list = openPkPanel(room, voice).findViewById<RecyclerView>(R.id.rv_base_list)
        Start.waitUntil("the recommended lives") { (list.adapter as PkItemInfoAdapter).data.any { it.uid == host } }
        val position = (list.adapter as PkItemInfoAdapter).data.indexOfFirst { it.uid == host }
        list.scrollToPosition(position)
        Start.waitUntil("the live's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_invite_pk).performClick()
        room.answer(room.getString(R.string.pk_prepared_start_invite_tips, "Tester"), room.getString(android.R.string.ok))
        Start.waitUntil("the invite wait") { room.fragment<PkInviteWaitDialog>()?.view != null }
    }

    /**
     * Job 71: the host invites a recommended live to PK and waits; the invited host's refusal
     * (another device, over the API) shows as such, and the agreement to the next invitation starts
     * the PK between the two.
     */
    @Test
    fun job71_invitesAHostToPk() {
        val (other, otherTicket) = otherHost("67") // hosts of their own: job 70's PK may still run
        Start.login("68")
        SharedPrefsHelper.putPreference("pk_prepare_time", 0L) // the device's PK wait that job 70's match left
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        invitePk(room, other)
        assertEquals(200, Start.api("/room/pk/invite/reject", otherTicket, "roomId" to other, "initiatorRoomId" to uid)["code"].asInt)
        Start.waitUntil("the refusal") { room.fragment<PkInviteRejectDialog>()?.view != null }

        invitePk(room, other)
        Start.record(room, "71-pk-invite")
        assertEquals(200, Start.api("/room/pk/invite/agree", otherTicket, "roomId" to other, "initiatorRoomId" to uid)["code"].asInt)
        val pk = Start.api("/room/pk/runningPk", otherTicket, "roomId" to other)["data"].asJsonObject
        assertEquals(setOf(uid, other), setOf(pk["roomId"].asLong, pk["otherRoomId"].asLong))
    }

    /** Job 71 in a voice room: the owner invites another voice room's owner from the PK entry's panel; the refusal shows. */
    @Test
    fun job71_invitesAVoiceRoomOwnerToPk() {
        val (other, otherTicket, room) = voiceRooms("7101", "7102")
        invitePk(room, other, voice = true)
        assertEquals(200, Start.api("/room/pk/invite/reject", otherTicket, "roomId" to other, "initiatorRoomId" to uid)["code"].asInt)
        Start.waitUntil("the refusal") { room.fragment<PkInviteRejectDialog>()?.view != null }
    }


    /** The home screen's match button, once the match pool's data labelled it. */
    private fun matchButton(main: MainActivity): View = Start.waitFor("the match button") {
        Start.views(main.window.decorView).filterIsInstance<StartMatchView>().firstOrNull {
            it.isShown && it.findViewById<TextView>(R.id.tv_title).text == main.getString(R.string.random_match)
        }
    }

    /**
     * Job 81: quick match from the home screen's match button: with too few coins the top-up prompt
     * shows; with coins the match screen starts matching and is paired with an anchor waiting in
     * the pool.
     */
    @Test
    fun job81_quickMatchPairsWithAWaitingAnchor() {
        val (_, anchorTicket) = Start.otherAccount("69")
        Start.login("70")
        var main = Start.launch(MainActivity::class.java)
        matchButton(main).performClick()
        Start.waitUntil("the top-up prompt") { Start.views(main.window.decorView).any { it is MoneyRunOutDialog } }
        Start.closeAll()

        Start.recharge("coins_60")
        Start.api("/user/update", anchorTicket, "callPrice" to 50) // the anchor's price, which a match with her costs
        Start.api("/call/prepareMatch", anchorTicket)
        Start.login("70") // the profile is read again, with the coins
        main = Start.launch(MainActivity::class.java)
        matchButton(main).performClick()
        val match = Start.follow(QuickMatchActivity::class.java)
        Start.waitUntil("the match") { match.findViewById<TextView>(R.id.tv_matching_num).text == match.getString(R.string.match_success) }
        Start.record(match, "81-quick-match")
        assertEquals(50L, VideoCallManager.instance.joinTime)
        assertEquals(0, Start.api("/call/matchPoolDetail", anchorTicket)["data"].asJsonObject["total"].asInt)
    }

    /**
     * Job 82: a paid 1v1 call from a profile's call button: without coins the top-up prompt shows;
     * with coins the callee is rung (the server's call), and the callee's refusal reaches the caller.
     */
    @Test
    fun job82_callsAUserFromTheProfile() {
        val (callee, calleeTicket) = Start.otherAccount("72")
        Start.login("71")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        UserInfoActivity.start(Start.launch(MainActivity::class.java), callee)
        var profile = Start.follow(UserInfoActivity::class.java)
        profile.findViewById<View>(R.id.ll_call).performClick()
        Start.waitUntil("the top-up prompt") { Start.views(profile.window.decorView).any { it is NewUserInsufficientBalanceDialog } }
        Start.closeAll()

        Start.recharge("coins_60")
        Start.login("71")
        val caller = uid
        UserInfoActivity.start(Start.launch(MainActivity::class.java), callee)
        profile = Start.follow(UserInfoActivity::class.java)
        Start.pause(1_000)
        profile.findViewById<View>(R.id.ll_call).performClick()
        Start.waitUntil("the callee rung") { Start.api("/call/refuse", calleeTicket, "calledUid" to caller)["code"].asInt == 200 }
        Start.waitUntil("the refusal") { ShadowToast.showedToast(profile.getString(R.string.people_is_busy)) }
        Start.record(profile, "82-call")
        assertEquals(caller, Start.api("/call/getMissedCall", calleeTicket)["data"].asJsonArray[0].asJsonObject["callUid"].asLong)

        // a third call, cancelled from the caller's calling window: the server ends it
        Start.pause(1_000)
        profile.findViewById<View>(R.id.ll_call).performClick()
        Start.waitFor("the calling window") { callWindowCancel() }.performClick()
        Start.waitUntil("the call cancelled") { callWindowCancel() == null }
        assertEquals(404, Start.api("/call/refuse", calleeTicket, "calledUid" to caller)["code"].asInt)
    }

    /** The cancel button of the floating calling window (an XToast over the app). */
    private fun callWindowCancel(): View? = windowViews().firstOrNull { it.id == R.id.iv_cancel }

    /**
     * Job 54: hosting a multi-guest room: an empty guest seat's options lock it; the server keeps the
     * seat locked.
     */
    @Test
    fun job54_hostLocksAGuestSeat() {
        Start.login("75")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 8, "Guests", 4)
        Start.waitFor("the guest seats") { Start.views(room.window.decorView).firstOrNull { it.id == R.id.up_image && it.isShown } }.performClick()
        val sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        sheet.clickOnItem(sheet.items.indexOfFirst { it.toString() == room.getString(R.string.lock_mic) })
        Start.waitUntil("the seat locked") {
            Start.api("/room/get", Start.ticket(), "roomUid" to uid)["data"].asJsonObject["seatList"].asJsonArray
                .count { it.asJsonObject["micInfo"].asJsonObject["micLock"].asBoolean } == 1
        }
        Start.record(room, "54-multi-guest")
    }

    /** The views of the app's windows (floating ones included), depth first. */
    private fun windowViews(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.flatMap { Start.views(g.getRootView(it)) } }

    /** The button of the floating PK invitation, once it shows. */
    private fun invitationButton(id: Int): View = Start.waitFor("the PK invitation") { windowViews().firstOrNull { it.id == id && it.isShown } }

    /**
     * Job 72: another live's PK invitation reaches the host's room as the floating invite. A refused
     * invitation is gone (it can no longer be agreed to); the accept of the next one starts the PK
     * between the two lives.
     */
    @Test
    fun job72_refusesThenAcceptsAPkInvitation() {
        val (other, otherTicket) = refuseInvitation(6, "78", "79")

        assertEquals(200, Start.api("/room/pk/invite", otherTicket, "roomId" to other, "inviteRoomId" to uid)["code"].asInt)
        invitationButton(R.id.tv_connect).performClick()
        Start.waitUntil("the PK") { Start.api("/room/pk/runningPk", otherTicket, "roomId" to other)["data"]?.isJsonObject == true }
        val pk = Start.api("/room/pk/runningPk", otherTicket, "roomId" to other)["data"].asJsonObject
        assertEquals(setOf(uid, other), setOf(pk["roomId"].asLong, pk["otherRoomId"].asLong))
    }

    /** Job 72 in a voice room: another voice room's PK invitation reaches the owner as the floating invite; refused, it is gone. */
    @Test
    fun job72_refusesAPkInvitationInAVoiceRoom() {
        refuseInvitation(3, "7201", "7202")
    }

    /**
     * Another room of the type invites the host's own room of that type to PK; the host refuses the floating invitation,
     * and it can no longer be agreed to. Answers the other host.
     */
    private fun refuseInvitation(type: Int, otherCountry: String, country: String): Pair<Long, String> {
        val (other, otherTicket) = otherHost(otherCountry, type)
        Start.login(country)
        val ticket = Start.ticket()
        Start.openRoom(Start.launch(MainActivity::class.java), type, "Solo")
        assertEquals(200, Start.api("/room/pk/invite", otherTicket, "roomId" to other, "inviteRoomId" to uid)["code"].asInt)
        invitationButton(R.id.tv_reject).performClick()
        Start.waitUntil("the invitation closed") { windowViews().none { it.id == R.id.tv_reject } }
        Start.pause(1_000)
        assertEquals(404, Start.api("/room/pk/invite/agree", ticket, "roomId" to uid, "initiatorRoomId" to other)["code"].asInt)
        return other to otherTicket
    }


    /** The device's audio store holding one song, a file of the test's, as the app's scan reads it. */
    private fun deviceSong(title: String) {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "$title.mp3").apply { writeBytes(ByteArray(64)) }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                MatrixCursor(projection).apply { addRow(arrayOf<Any>(1L, title, "Tester", 180_000L, file.path)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        })
    }

    /**
     * Job 58: music in the room: the tools menu's music shows the player; its list (empty) leads to
     * the scan, which finds the device's song; added to the play list, it plays (RTC audio mixing).
     */
    @Test
    fun job58_playsASongInTheRoom() {
        deviceSong("Evening")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        Start.login("82")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Music")
        room.findViewById<View>(R.id.rl_room_operate).performClick()
        tapFunction(RoomFunctionEnum.ROOM_PLAY_MUSIC)
        val player = Start.views(room.window.decorView).filterIsInstance<MusicPlayerView>().first { it.isShown }
        (MusicPlayerView::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(player) as MusicPlayerViewBinding).ivMore.performClick()
        val list = Start.follow(MusicPlayerListActivity::class.java)
        Start.waitUntil("the empty play list") { list.textView(list.getString(R.string.s_2040_scan_music_tips)) != null }
        (list.textView(list.getString(R.string.s_2040_scan_music_tips))!!.parent as View).performClick()
        val scan = Start.follow(ScanLocalMusicListActivity::class.java)
        scan.findViewById<View>(R.id.iv_refresh_btn).performClick()
        val found = scan.findViewById<RecyclerView>(R.id.rv_base_list)
        Start.waitUntil("the song found") { (found.adapter as LocalMusicListAdapter).data.isNotEmpty() && found.findViewHolderForAdapterPosition(0) != null }
        found.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.add_btn).performClick()
        scan.finish()
        Start.waitUntil("back to the play list") { scan.isDestroyed }
        list.findViewById<View>(R.id.iv_music_play_pause_btn).performClick()
        Start.record(list, "58-music")
        val core = CoreManager.getCore(IPlayerCore::class.java)
        assertEquals("Evening", core.current.songName)
        assertEquals(1, core.state)
    }

    /** The host's camera stops while the app is in the background and starts again when the live comes back to the front. */
    @Test
    fun hostCameraStopsInBackgroundAndRestarts() {
        Start.login()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        fun capturing() = ReflectionHelpers.getField<Boolean>(CameraVideoManager.getInstance(), "capturing")
        assertTrue(capturing())
        IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(93)) // the app went to the background
        Start.waitUntil("the camera stopped", 3_000) { !capturing() }
        Start.launch(Activity::class.java).finish() // the live comes back to the front
        IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(92))
        Start.waitUntil("the camera restarted", 3_000) { room.lifecycle.currentState == Lifecycle.State.RESUMED && capturing() }
    }

    /** The random PK's connect countdown shows the host's own avatar (the layout's avatar view gets the load). */
    @Test
    fun pkConnectCountdownShowsOwnAvatar() {
        Start.login("7003")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        openPkPanel(room).findViewById<View>(R.id.tv_pk_random).performClick()
        Start.waitUntil("the connect countdown") { room.fragment<PkPrepareConnectDialog>()?.view != null }
        val dialog = room.fragment<PkPrepareConnectDialog>()!!.requireView()
        assertTrue(dialog.findViewById<View>(R.id.iv_avatar).getTag(R.id.glide_custom_view_target_tag) != null)
        dialog.findViewById<View>(R.id.dt_cancel).performClick() // out of the match, for the next jobs
        room.answer(room.getString(R.string.confirm_to_cancel_pk), room.getString(android.R.string.ok))
        Start.waitUntil("the match cancelled") { room.fragment<PkPrepareConnectDialog>() == null }
    }
}

/** The call jobs that need the app's call handlers as a fresh start registers them (the first main screen). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LiveCallJobsTest {

    /** Frames follow the clock, so endless animations can't hold the looper; the device plays sounds (the ringtone) as any media of 30 s. */
    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
    }

    @After
    fun tearDown() = Start.closeAll()

    private val uid get() = CoreManager.getCore(IAuthCore::class.java).currentUid

    /**
     * Job 83: an incoming call rings: the call window shows the caller's price; when the caller
     * hangs up unanswered, the call is in the callee's missed calls. A timeout and a rejection
     * refuse the next calls (each rings: the client is free again; the caller's call is over, the
     * server lists it as missed); an accepted one connects both sides (the caller pays its minute,
     * the callee enters the call).
     */
    @Test
    fun job83_ringsForAnIncomingCall() {
        val (caller, callerTicket) = Start.otherAccount("80")
        Start.recharge("coins_60", callerTicket)
        Start.login("81")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val main = Start.launch(MainActivity::class.java)
        fun window() = Start.views(main.window.decorView).firstOrNull { it is VideoCallGrandDialog }
        fun ring(): View {
            Start.pause(1_000) // the app takes the answer to its last refusal (the client is free again)
            assertEquals(200, Start.api("/call/start", callerTicket, "targetUid" to uid)["code"].asInt)
            return Start.waitFor("the call window") { window() }
        }
        fun missed() = Start.api("/call/getMissedCall", Start.ticket())["data"].asJsonArray
        var call = ring()
        Start.record(main, "83-incoming-call")
        assertEquals("60", Start.views(main.window.decorView).first { it.id == R.id.tv_price }.let { (it as TextView).text.toString() })
        Start.api("/call/end", callerTicket, "targetUid" to uid)
        assertEquals(caller, missed()[0].asJsonObject["callUid"].asLong)
        call.findViewById<View>(R.id.tv_cancel).performClick() // the window of the ended call is closed

        for ((answer, misses) in listOf("time-out" to 2, "rejection" to 3)) {
            call = ring()
            if (answer == "rejection") call.findViewById<View>(R.id.tv_cancel).performClick()
            Start.waitUntil("the $answer", 40_000) { window() == null && missed().size() == misses }
            assertEquals(404, Start.api("/call/end", callerTicket, "targetUid" to uid)["code"].asInt)
        }

        ring().findViewById<View>(R.id.center_bg).performClick()
        Start.waitStarted(RoomFrameActivity::class.java)
        assertEquals(60, Start.api("/call/end", callerTicket, "targetUid" to uid)["data"].asJsonObject["total"].asInt)
        assertEquals(3, missed().size())
    }
}
