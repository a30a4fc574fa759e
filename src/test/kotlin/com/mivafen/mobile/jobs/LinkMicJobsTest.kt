package com.mivafen.mobile.jobs

import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.mivafen.mobile.R
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.Start
import com.mivafen.mobile.fragment
import com.mivafen.mobile.room.RoomFrameActivity
import com.mivafen.mobile.room.avroom.adapter.video.MicroApplyListAdapter
import com.mivafen.mobile.room.avroom.widget.link.MicContainerView
import com.mivafen.mobile.room.avroom.widget.micro.VideoGuestMicroView
import com.mivafen.mobile.room.dialog.UserInfoDialog
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.widget.dialog.MicroApplyListDialog
import com.pelridor.xchat_core.manager.AvRoomDataManager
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import io.agora.capture.video.camera.CameraVideoManager
import androidx.lifecycle.Lifecycle
import android.app.Activity

/** Link mic with a single host (jobs.md 61-62), run from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LinkMicJobsTest {

    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() = Start.closeAll()

    /**
     * Job 61: a viewer's link with a single host, where the app asks for it: no control of the
     * live does (the bottom bar's hand starts a call), so the call from the host's profile, taken
     * by her, brings the viewer into her live with auto link on; once her video shows, the app
     * asks her for a video link; her answer (as her app accepts an auto-link request at once)
     * links the viewer on the guest seat, and the viewer is told.
     */
    @Test
    fun job61_viewerLinksWithTheHostOfACall() {
        val (host, hostTicket) = Start.otherAccount("64")
        Start.openRoom(Start.launch(MainActivity::class.java), 10, "Call", 4) // as her app opens it for the call it takes
        Start.closeAll()
        Start.login("65")
        Start.recharge("coins_60")
        Start.login("65") // the profile is read again, with the coins
        val me = Start.uid()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        UserInfoActivity.start(Start.launch(MainActivity::class.java), host)
        val profile = Start.follow(UserInfoActivity::class.java)
        Start.pause(1_000)
        profile.findViewById<View>(R.id.ll_call).performClick()
        Start.waitUntil("the call taken") { Start.api("/call/accept", hostTicket, "targetUid" to me)["code"].asInt == 200 }
        val room = Start.roomShown()
        assertTrue(AvRoomDataManager.get().isAutoLink)

        var request: JsonObject? = null
        Start.waitUntil("the link request") {
            request = Start.api("/room/connectMic/list", hostTicket, "roomId" to host)["data"].asJsonObject["applyList"].asJsonArray
                .map { it.asJsonObject }.firstOrNull { it["uid"].asLong == me }
            request != null && AvRoomDataManager.get().isApplyLianMicro
        }
        assertEquals(1, request!!["type"].asInt) // a video link
        assertEquals(200, Start.api("/room/connectMic/agree", hostTicket, "roomId" to host, "tgUid" to me)["code"].asInt)
        Start.waitUntil("the link") { AvRoomDataManager.get().isInLianMicro && AvRoomDataManager.get().getMicPosition(me) == 0 }
        assertTrue(ShadowToast.showedToast("The host accepted your request"))
        Start.record(room, "61-linked")
    }

    /** The host's live gets a viewer's video link request (sent as the viewer's app sends it); the host taps its avatar. */
    private fun requestList(room: RoomFrameActivity, viewerTicket: String): RecyclerView {
        Start.api("/userroom/v2/in", viewerTicket, "roomUid" to Start.uid())
        assertEquals(200, Start.api("/room/connectMic/apply", viewerTicket, "roomId" to Start.uid(), "type" to 1)["code"].asInt)
        val tip = room.findViewById<MicContainerView>(R.id.mic_container_view)
        Start.waitUntil("the applicant's avatar") { tip.childCount > 0 }
        tip.performClick()
        var list: RecyclerView? = null
        Start.waitUntil("the request list") {
            list = room.fragment<MicroApplyListDialog>()?.view?.findViewById(R.id.rv_apply_list)
            (list?.adapter as? MicroApplyListAdapter)?.data?.isNotEmpty() == true && list?.findViewHolderForAdapterPosition(0) != null
        }
        return list!!
    }

    /**
     * Job 62: a viewer's video link request shows the host the applicant's avatar; its tap opens
     * the request list, which names the viewer and the kind of link; the host's accept links the
     * viewer on the guest seat and empties the list.
     */
    @Test
    fun job62_hostAcceptsALinkRequest() {
        val (viewer, viewerTicket) = Start.otherAccount("63")
        Start.login()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        val list = requestList(room, viewerTicket)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Tester", row.findViewById<TextView>(R.id.tv_nick).text)
        assertEquals(room.getString(R.string.want_connect_micro, room.getString(R.string.video)), row.findViewById<TextView>(R.id.tv_status).text)
        Start.record(room, "62-link-requests")

        row.findViewById<View>(R.id.iv_accept).performClick()
        val count = room.fragment<MicroApplyListDialog>()!!.requireView().findViewById<TextView>(R.id.tv_num)
        Start.waitUntil("the list answered") { count.text == room.getString(R.string.link_to_micro_member_count, 0) }
        assertTrue((list.adapter as MicroApplyListAdapter).data.isEmpty())
        Start.waitUntil("the guest on the seat") { AvRoomDataManager.get().getMicPosition(viewer) == 0 }
        val seat = Start.api("/room/get", Start.ticket(), "roomUid" to Start.uid())["data"].asJsonObject["seatList"].asJsonArray
            .map { it.asJsonObject }.first { it["position"].asInt == 0 }
        assertEquals(viewer, seat["member"].asJsonObject["account"].asString.toLong())
        room.fragment<MicroApplyListDialog>()!!.dismiss()
        var guest: VideoGuestMicroView? = null
        Start.waitUntil("the guest's tile") { guest = Start.views(room.window.decorView).filterIsInstance<VideoGuestMicroView>().firstOrNull { it.isShown }; guest != null }
        assertEquals(room.getString(R.string.link_to_micro_with_broadcast), guest!!.findViewById<TextView>(R.id.tv_room_video_micro_guest_name_tips).text)
        Start.record(room, "62-linked")
        // The host's tap on the guest's tile, the finger shifting a pixel or two, opens the guest's card.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 12f, MotionEvent.ACTION_UP to 12f).forEach { (action, x) -> guest!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0)) }
        Start.waitUntil("the guest's card") { room.fragment<UserInfoDialog>() != null }
    }

    /**
     * The host's refusal and the link switch, the request list's own controls: a refused request
     * leaves the list and the server; switched off, the list says so and no request is taken.
     */
    @Test
    fun hostRefusesARequestAndClosesLinkMic() {
        val (_, viewerTicket) = Start.otherAccount("66")
        Start.login("67")
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        requestList(room, viewerTicket).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_reject).performClick()
        val dialog = room.fragment<MicroApplyListDialog>()!!.requireView()
        Start.waitUntil("the list answered") { dialog.findViewById<TextView>(R.id.tv_num).text == room.getString(R.string.link_to_micro_member_count, 0) }
        assertEquals(0, Start.api("/room/connectMic/list", Start.ticket(), "roomId" to Start.uid())["data"].asJsonObject["total"].asInt)

        dialog.findViewById<View>(R.id.switch_micro).performClick()
        Start.waitUntil("link mic off") { dialog.findViewById<TextView>(R.id.tv_micro_apply_default)?.text == room.getString(R.string.can_not_link_to_micro) }
        assertEquals(403, Start.api("/room/connectMic/apply", viewerTicket, "roomId" to Start.uid(), "type" to 0)["code"].asInt)
    }

    /** A viewer linked on the guest seat leaves the live's screen and comes back: the camera still runs. */
    @Test
    fun linkedViewerCameraRunsAfterReturning() {
        val (host, hostTicket) = Start.otherAccount("6801")
        Start.openRoom(Start.launch(MainActivity::class.java), 6, "Solo")
        Start.closeAll()
        Start.login("6802")
        val me = Start.uid()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = Start.enterRoom(Start.launch(MainActivity::class.java), host, 6)
        assertEquals(200, Start.api("/room/connectMic/apply", Start.ticket(), "roomId" to host, "type" to 1)["code"].asInt)
        assertEquals(200, Start.api("/room/connectMic/agree", hostTicket, "roomId" to host, "tgUid" to me)["code"].asInt)
        fun capturing() = CameraVideoManager.getInstance()?.let { ReflectionHelpers.getField<Boolean>(it, "capturing") } == true
        Start.waitUntil("the link") { AvRoomDataManager.get().getMicPosition(me) == 0 && capturing() }
        Start.launch(Activity::class.java).finish()
        Start.waitUntil("back in the live") { room.lifecycle.currentState == Lifecycle.State.RESUMED }
        assertTrue(capturing())
    }
}
