package com.mivafen.mobile.jobs

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.Start
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.fragment
import com.mivafen.mobile.room.RoomFrameActivity
import com.mivafen.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment
import com.mivafen.mobile.room.avroom.fragment.pk.PKRecordDialog
import com.mivafen.mobile.room.avroom.fragment.pk.PkActionFragment
import com.mivafen.mobile.room.avroom.fragment.pk.PkGuessingDialog
import com.mivafen.mobile.room.avroom.widget.pk.PkContributeView
import com.mivafen.mobile.room.avroom.widget.pk.PkPageDetailView
import com.mivafen.mobile.room.dialog.pk.PkPreparedStartDialog
import com.mivafen.mobile.ui.MainActivity
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The PK jobs of a running PK (jobs.md 73-74), run from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PkJobsTest {

    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() = Start.closeAll()

    /** Another account opens its own solo video room through the app and leaves it open. */
    private fun otherHost(country: String): Pair<Long, String> {
        val host = Start.otherAccount(country)
        Start.openRoom(Start.launch(MainActivity::class.java), 6, "Other live")
        Start.closeAll()
        return host
    }

    /** The other live invites the user's open room to PK and the user agrees (as job 72 does through the invitation). */
    private fun startPk(other: Long, otherTicket: String) {
        assertEquals(200, Start.api("/room/pk/invite", otherTicket, "roomId" to other, "inviteRoomId" to Start.uid())["code"].asInt)
        assertEquals(200, Start.api("/room/pk/invite/agree", Start.ticket(), "roomId" to Start.uid(), "initiatorRoomId" to other)["code"].asInt)
    }

    /** Another account opens its own voice room, the user opens theirs (coins bought) and the two PK. */
    private fun voicePk(country: String, otherCountry: String): RoomFrameActivity {
        val (other, otherTicket) = Start.otherAccount(otherCountry)
        Start.openRoom(Start.launch(MainActivity::class.java), 3, "Other voice")
        Start.closeAll()
        Start.login(country)
        Start.recharge("coins_60")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 3, "Voice")
        startPk(other, otherTicket)
        Start.waitUntil("the PK screen") { room.fragment<PkActionFragment>()?.getInProgressDetail() != null }
        return room
    }

    /** A fan's gift of 10 coins to the user's room. */
    private fun fanGift(fanTicket: String) = assertEquals(200, Start.api("/gift/sendV4", fanTicket, "giftId" to 2, "giftNum" to 1,
        "roomUid" to Start.uid(), "targetUids" to Start.uid())["code"].asInt)

    @Suppress("UNCHECKED_CAST")
    private fun contributors(root: View) = Start.views(root).filterIsInstance<PkContributeView>()
        .flatMap { (it.adapter as BaseQuickAdapter<ContributeInfo, *>).data }.map { it.uid }.filter { it != 0L }

    /**
     * Job 73: a voice room's PK screen names both rooms; a fan's gift moves the score bar to the
     * room's side and puts the fan among its contributors; the host's stop ends it and the screen
     * shows the room won; the PK icon's panel shows the last PK's record.
     */
    @Test
    fun job73_followsAPkToItsResultAndRecord() {
        val (fan, fanTicket) = Start.otherAccount("86")
        Start.recharge("coins_60", fanTicket)
        val room = voicePk("87", "88")
        val screen = room.fragment<PkActionFragment>()!!.requireView()
        assertEquals("Other voice", screen.findViewById<TextView>(R.id.tv_user_name_2).text)
        // the 300 s PK counts down in minutes and seconds, on the PK screen and on the room's PK icon
        val left = Regex("0[45]:\\d\\d")
        Start.waitUntil("the countdown") { screen.findViewById<TextView>(R.id.tv_pk_audio_in_progress_countdown).text.matches(left) }
        Start.waitUntil("the PK icon's countdown") { room.findViewById<TextView>(R.id.tv_pk_room_pk_icon).text.removePrefix("PK: ").matches(left) }
        val bar = screen.findViewById<View>(R.id.pk_progress_view).findViewById<SeekBar>(R.id.seekBar)

        fanGift(fanTicket)
        Start.waitUntil("the score bar") { bar.progress == 98 }
        assertEquals(listOf(fan), contributors(screen))
        Start.record(room, "73-pk-screen")

        // the stop (no control of the tree calls it): the room's presenter ends the PK on the server
        room.fragment<AudioRoomDetailFragment>()!!.mvpPresenter.setRoomLock(true)
        val icon = screen.findViewById<ImageView>(R.id.iv_pk_result_icon_start)
        Start.waitUntil("the result") { icon.drawable?.let { shadowOf(it).createdFromResId } == R.mipmap.ic_pk_result_win_small }

        val tap = room.findViewById<View>(R.id.iv_pk_icon) // a floating icon: a press and a release without a move
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { tap.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        Start.waitUntil("the PK panel") { room.fragment<PkPreparedStartDialog>()?.view != null }
        room.fragment<PkPreparedStartDialog>()!!.requireView().findViewById<View>(R.id.tv_pk_record).performClick()
        Start.waitUntil("the record") { room.fragment<PKRecordDialog>()?.view?.findViewById<TextView>(R.id.tv_red_name)?.text == "Voice" }
        assertEquals("Other voice", room.fragment<PKRecordDialog>()!!.requireView().findViewById<TextView>(R.id.tv_blue_name).text)
    }

    /**
     * Job 73 in a video live: the PK bar shows; a fan's gift moves its score bar and lists the fan
     * among the room's contributors; the PK ended by the other live shows the host the room won;
     * the chat shows the PK's start and end.
     */
    @Test
    fun job73_videoLiveShowsThePkBar() {
        val (other, otherTicket) = otherHost("81")
        val (fan, fanTicket) = Start.otherAccount("82")
        Start.recharge("coins_60", fanTicket)
        Start.login("83")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        startPk(other, otherTicket)
        val page = room.findViewById<PkPageDetailView>(R.id.pk_page_info)
        Start.waitUntil("the PK bar") { page.isShown }
        chatLine(room, "PK started: Solo vs Other live")
        // the start animation (pk_approach_start.svga) plays once, then hides
        Start.waitUntil("the PK start animation") { Start.views(page).filterIsInstance<com.opensource.svgaplayer.SVGAImageView>()
            .any { it.drawable is com.opensource.svgaplayer.SVGADrawable && it.visibility == View.GONE } }
        val bar = page.findViewById<SeekBar>(R.id.seekBar)
        assertEquals(50, bar.progress)

        fanGift(fanTicket)
        Start.waitUntil("the score bar") { bar.progress == 98 }
        assertEquals(listOf(fan), contributors(page))
        Start.record(room, "73-pk-video")

        assertEquals(200, Start.api("/room/pk/finish", otherTicket, "roomId" to other)["code"].asInt)
        Start.waitUntil("the result") { ShadowToast.showedToast(room.getString(R.string.pk_result_tip_win)) }
        chatLine(room, "PK ended: 10 - 0")
    }

    /** Waits until the room's message list (its All page) shows the line. */
    private fun chatLine(room: RoomFrameActivity, line: String) = Start.waitUntil(line) {
        line in Start.texts(Start.chatPage(room) ?: return@waitUntil false)
    }

    /**
     * Job 74: in a voice room's PK, the PK screen's guess button opens the quiz; a bet under the
     * minimum is refused by the quiz's own check; a bet of 50 on the room is placed and counts as
     * the user's and the room's.
     */
    @Test
    fun job74_betsOnAPk() {
        val room = voicePk("85", "84")
        room.fragment<PkActionFragment>()!!.requireView().findViewById<View>(R.id.btn_pk_guessing).performClick()
        Start.waitUntil("the quiz") { room.fragment<PkGuessingDialog>()?.view?.findViewById<TextView>(R.id.tv_all_bet_content)?.text == "0" }
        val quiz = room.fragment<PkGuessingDialog>()!!.requireView()
        assertEquals("Voice", quiz.findViewById<TextView>(R.id.tv_this_room_title).text)

        quiz.findViewById<EditText>(R.id.et_pk_betting).setText("5")
        Start.pause(1_000)
        quiz.findViewById<View>(R.id.tv_pk_betting).performClick()
        assertTrue(ShadowToast.showedToast("The minimum bet is 10"))

        quiz.findViewById<View>(R.id.tv_count_50).performClick()
        Start.pause(1_000)
        quiz.findViewById<View>(R.id.tv_pk_betting).performClick()
        Start.waitUntil("the bet") { quiz.findViewById<TextView>(R.id.tv_my_bet_content).text == "50" }
        assertEquals("50", quiz.findViewById<TextView>(R.id.tv_all_bet_content).text)
        Start.record(room, "74-pk-guess")
    }
}
