package com.mivafen.mobile.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.Start
import com.mivafen.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.mivafen.mobile.room.avroom.widget.dialog.RoomFunctionDialog
import com.mivafen.mobile.room.dialog.PersonalChatFragment
import com.mivafen.mobile.ui.MainActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The private chat inside a room (job 46). */
@RunWith(RobolectricTestRunner::class)
// a phone-sized screen: on the default 320dp one the room message list has no width left
@Config(application = StandInApp::class, qualifiers = "w411dp-h891dp")
class RoomChatJobsTest {

    @After
    fun tearDown() = Start.closeAll()

    /** A fan writes to the host, who is logged in afterwards; returns (fan, host) as IM accounts. */
    private fun fanWritesToHost(): Pair<String, String> {
        Start.login("461")
        val fan = "${Start.uid()}"
        Start.login("46")
        val host = "${Start.uid()}"
        NIMClient.setCurrentAccount(fan) // the fan's IM client writes to the host
        NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createTextMessage(host, SessionTypeEnum.P2P, "hi host"), false)
        NIMClient.setCurrentAccount(host)
        return fan to host
    }

    /** The chat's conversation list, once it shows the fan's conversation alone. */
    private fun conversations(chat: Activity): RecyclerView {
        Start.waitUntil("the conversation list") { chat.findViewById<RecyclerView>(R.id.recycler_view) != null }
        val list = chat.findViewById<RecyclerView>(R.id.recycler_view)
        Start.waitUntil("the fan's conversation") { list.childCount == 1 }
        return list
    }

    /** Job 46: the host opens the room's private chat from the room menu, picks a fan's conversation and answers it there; the fan receives it. */
    @Test
    fun job46_chatsPrivatelyInARoom() {
        val (fan, host) = fanWritesToHost()
        val room = Start.openRoom(Start.launch(MainActivity::class.java), 6)
        room.findViewById<View>(R.id.rl_room_operate).performClick()
        val menu = ShadowDialog.getShownDialogs().filterIsInstance<RoomFunctionDialog>().single().findViewById<RecyclerView>(R.id.rv_bottom_function_tools)
        Start.waitUntil("the room menu") { menu.childCount > 0 }
        val items = (menu.adapter as BaseQuickAdapter<*, *>).data.map { (it as RoomFunctionBean).functionType }
        menu.findViewHolderForAdapterPosition(items.indexOf(RoomFunctionEnum.ROOM_PRIVATE_CHAT))!!.itemView.performClick()
        val chat = Start.follow(RoomPersonalChatDialog::class.java)
        conversations(chat).getChildAt(0).performClick()
        Start.waitUntil("the half-screen chat") { chat.findViewById<EditText>(R.id.editTextMessage) != null }
        assertTrue(chat.supportFragmentManager.fragments.single { it.isVisible } is PersonalChatFragment)
        val input = chat.findViewById<EditText>(R.id.editTextMessage)
        input.setText("hi fan")
        chat.findViewById<View>(R.id.buttonSendMessage).performClick()
        Start.waitUntil("the answer sent") { input.text.isEmpty() } // after the server's checks
        NIMClient.setCurrentAccount(fan)
        try {
            assertEquals("hi fan", NIMClient.getService(MsgService::class.java).queryRecentContactsBlock().single { it.contactId == host }.content)
        } finally {
            NIMClient.setCurrentAccount(host)
        }
    }

    /** The room's chat opens no conversation with a fan the host has blocked: it says so and closes. */
    @Test
    fun roomChatRefusesABlockedFan() {
        val (fan, _) = fanWritesToHost()
        val friends = NIMClient.getService(FriendService::class.java)
        friends.addToBlackList(fan)
        try {
            RoomPersonalChatDialog.launch(Start.launch(MainActivity::class.java))
            val chat = Start.follow(RoomPersonalChatDialog::class.java)
            conversations(chat).getChildAt(0).performClick()
            assertEquals("You have blocked the other party", ShadowToast.getTextOfLatestToast())
            assertTrue(chat.isFinishing)
            chat.supportFragmentManager.executePendingTransactions() // nor does its conversation open behind the notice
            assertTrue(chat.supportFragmentManager.fragments.none { it is PersonalChatFragment })
        } finally {
            friends.removeFromBlackList(fan)
        }
    }
}
