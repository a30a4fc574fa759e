package com.mivafen.mobile.jobs

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mivafen.mobile.R
import com.mivafen.mobile.Start
import com.mivafen.mobile.fragment
import com.mivafen.mobile.StandInApp
import app.roomdialog.P2pGiftDialog
import app.gift.GiftListAdapter
import com.alibaba.fastjson.JSONObject
import com.mivafen.mobile.base.fragment.BaseListFragment
import androidx.databinding.DataBindingUtil
import app.binding.ActivityUserInfoBinding
import app.binding.SettingsActivityBinding
import app.binding.MineFragmentBinding
import com.mivafen.mobile.ui.me.wallet.fragment.MineFragment
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity
import com.mivafen.mobile.ui.me.user.activity.WatchLiveListActivity
import app.binding.DressUpMallFragmentBinding
import com.mivafen.mobile.ui.me.cp.adapter.CpListInfoAdapter
import com.mivafen.mobile.ui.me.cp.page.CpListActivity
import com.mivafen.mobile.ui.me.user.activity.UserInvitePageActivity
import dialog.InviteCodeDialog
import com.mivafen.mobile.ui.me.medal.MedalActivity
import com.mivafen.mobile.ui.me.medal.dialog.MedalDisplayDialog
import com.mivafen.mobile.fragment
import com.mivafen.mobile.ui.me.user.activity.SecondLanguageSelectActivity
import com.mivafen.mobile.ui.me.user.fragment.SecondLanguageSelectFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.ui.me.shopping.activity.GiveAwayGoodsActivity
import com.mivafen.mobile.ui.me.shopping.activity.DressUpMallActivity
import com.mivafen.mobile.ui.me.shopping.adapter.MallItemAdapter
import com.mivafen.mobile.ui.me.shopping.fragment.GiveGoodsAttentionFragment
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpMallFragment
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpPackageFragment
import com.mivafen.mobile.ui.me.user.adapter.WatchLiveAdapter
import com.pelridor.xchat_core.UriProvider
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.ui.me.setting.activity.BlackListActivity
import com.mivafen.mobile.ui.me.setting.activity.SettingActivity
import com.netease.nimlib.sdk.friend.FriendService
import com.mivafen.mobile.ui.me.user.activity.FriendFollowFansActivity
import com.mivafen.mobile.ui.me.user.activity.ModifyInfoActivity
import com.mivafen.mobile.ui.me.user.activity.UploadAvatarActivity
import com.mivafen.mobile.ui.me.user.activity.UploadCoverActivity
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.me.user.activity.UserInfoModifyKtActivity
import com.mivafen.mobile.ui.login.activity.SelectCountryActivity
import com.pelridor.xchat_core.home.CountryInfo
import com.qualerix.androidx.widget.AppToolBar
import com.mivafen.mobile.ui.me.user.fragment.FansListFragment
import com.mivafen.mobile.ui.me.user.fragment.ItemHonorWallFragment
import com.mivafen.mobile.ui.me.user.fragment.UserInfoHonorWallFragment
import com.mivafen.mobile.ui.me.user.fragment.FollowListFragment
import com.mivafen.mobile.ui.me.user.fragment.FriendListFragment
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.im.custom.bean.CustomAttachParser
import com.mivafen.mobile.ui.message.fragment.MessageFragment
import com.mivafen.mobile.ui.widget.tab.TabView
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.R as UikitR
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.VipDetailInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.standin.StandInBackend

/** Private chat, contacts, profile and social jobs (shared/jobs.md 84-99), run from the app's screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SocialJobsTest {

    /** Frames follow the clock, so endless animations can't hold the looper. */
    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() {
        Start.closeAll()
    }

    private val ticket get() = CoreManager.getCore(IAuthCore::class.java).ticket

    private val me get() = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()

    /** Another user, registered through the server's API, with a nick. */
    private fun other(nick: String): String {
        val phone = "62-7${System.nanoTime() % 10_000_000}"
        Start.post("/acc/sms", "phone" to phone)
        val uid = Start.post("/acc/phone/register", "phone" to phone, "smsCode" to StandInBackend.smsCode(phone),
            "pwd" to "x")["data"].asJsonObject["uid"].asLong
        Start.post("/user/update", "uid" to uid, "nick" to nick, "gender" to 2)
        return uid.toString()
    }

    /** Runs the step as another account's IM client (with its own store), handing it the logged-in account, then comes back to that. */
    private fun <T> asAccount(account: String, step: (current: String) -> T): T {
        val current = NIMClient.getCurrentAccount()
        NIMClient.setCurrentAccount(account)
        try {
            return step(current)
        } finally {
            NIMClient.setCurrentAccount(current)
        }
    }

    /** A text that another account's IM client sends to the logged-in account. */
    private fun receive(from: String, text: String) {
        asAccount(from) { NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createTextMessage(it, SessionTypeEnum.P2P, text), false) }
    }

    /** The conversations in another account's store. */
    private fun recentsOf(account: String): List<RecentContact> =
        asAccount(account) { NIMClient.getService(MsgService::class.java).queryRecentContactsBlock() }

    /** Opens the chat with the user as the app does (NimUIKit.startP2PSession). */
    private fun openChat(account: String): PersonalChatActivity {
        NimUIKit.startP2PSession(Start.launch(MainActivity::class.java), account)
        return Start.follow(PersonalChatActivity::class.java)
    }

    private fun sendText(chat: PersonalChatActivity, text: String) {
        chat.findViewById<EditText>(UikitR.id.editTextMessage).setText(text)
        chat.findViewById<View>(UikitR.id.buttonSendMessage).performClick()
    }

    /** A custom IM card (as the server sends it: first, second, data) from another account to the logged-in one. */
    private fun card(from: String, first: Int, second: Int, vararg data: Pair<String, Any>) {
        val attachment = CustomAttachParser().parse(CustomAttachParser.packData(first, second, JSONObject(mapOf(*data))))
        asAccount(from) { NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createCustomMessage(it, SessionTypeEnum.P2P, attachment), false) }
    }

    /** Taps the button (or list item) of the dialog shown that has the text. */
    private fun confirm(text: String) {
        val button = Start.waitFor("a dialog with $text") {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { views<TextView>(it) }?.firstOrNull { it.text.toString() == text }
        }
        val list = button.parent as? AdapterView<*>
        if (list != null) list.performItemClick(button, list.getPositionForView(button), 0) else button.performClick()
    }

    /** The Me tab of the main screen. */
    private fun meTab(): MainActivity = Start.launch(MainActivity::class.java).also { it.findViewById<TabView>(R.id.main_tab_layout).tabs[4].performClick() }

    /** The views of the Me tab of the main screen. */
    private fun meTabViews(): MineFragmentBinding =
        MineFragmentBinding.bind(meTab().supportFragmentManager.fragments.first { it is MineFragment }.requireView())

    /** The Me tab of the main screen that the splash opens (after the app's start-up requests, such as its upload keys). */
    private fun meTabFromStart(): MainActivity {
        Start.fromStart()
        return Start.follow(MainActivity::class.java).also { it.findViewById<TabView>(R.id.main_tab_layout).tabs[4].performClick() }
    }

    /** The list of the screen's list fragment of the type, once it has a view. */
    private fun listOn(activity: androidx.fragment.app.FragmentActivity, type: Class<*>): RecyclerView = Start.waitFor("the ${type.simpleName}") {
        activity.supportFragmentManager.fragments.filterIsInstance<BaseListFragment<*>>().firstOrNull { type.isInstance(it) }?.recyclerView
    }

    private fun following(uid: String, of: String) = Start.post("/fans/following", "uid" to uid)["data"].asJsonArray.any { it.asJsonObject["uid"].asString == of }

    /** Types into the text screen the caller opened for the request code, confirms, and hands the result back. */
    private fun modify(caller: Activity, field: Int, text: String) {
        val screen = Start.follow(ModifyInfoActivity::class.java)
        screen.findViewById<EditText>(field).setText(text)
        screen.findViewById<AppToolBar>(R.id.toolbar).tvRightTitle.performClick()
        val request = generateSequence { shadowOf(caller).nextStartedActivityForResult }.first { it.intent.component?.className == ModifyInfoActivity::class.java.name }
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** Answers the picture picker that the activity opened with a small PNG file. */
    private fun pickPicture(activity: Activity) {
        val picker = Start.waitFor("the picture picker") {
            generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent }.firstOrNull { it.component == null }
        }
        val picture = java.io.File(activity.cacheDir, "photo${System.nanoTime()}.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    private fun user(uid: String) = Start.post("/user/v3/get", "queryUid" to uid)["data"].asJsonObject

    private fun gold(uid: String) = Start.post("/purse/query", "uid" to uid)["data"].asJsonObject["goldNum"].asLong

    private inline fun <reified T : View> views(root: View): List<T> = Start.views(root).filterIsInstance<T>()

    /** The item view at the adapter position, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        Start.waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun badge(): Int = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
        .last { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }.getIntExtra("badge_count", -1)

    private fun menuItem(dialog: Dialog, text: Int): View {
        val label = dialog.context.getString(text)
        fun find(v: View): View? = if (v is TextView && v.text == label) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(dialog.window!!.decorView)!!
    }

    /** Job 84: the Messages tab lists the conversations with their unread counts; pin, open, delete. */
    @Test
    fun job84_conversationListOpensPinsDeletesAndCountsUnread() {
        Start.login()
        val ann = other("Ann")
        val bob = other("Bob")
        receive(ann, "hello from Ann")
        Thread.sleep(5)
        receive(bob, "hello from Bob")
        val main = Start.launch(MainActivity::class.java)
        main.findViewById<TabView>(R.id.main_tab_layout).tabs[3].performClick()
        val fragment = main.supportFragmentManager.fragments.first { it is MessageFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        Start.waitUntil("the conversations") { list.childCount == 2 }
        assertEquals(listOf("hello from Bob", "hello from Ann"), rows(list).map { it.findViewById<TextView>(R.id.tv_content).text.toString() })
        assertEquals("1", rows(list)[1].findViewById<TextView>(R.id.dt_unread_count).text.toString())
        assertEquals(2, badge())

        rows(list)[1].performLongClick()
        menuItem(ShadowDialog.getLatestDialog(), R.string.main_msg_list_sticky_on_top).performClick()
        Start.waitUntil("Ann pinned") { rows(list)[0].findViewById<TextView>(R.id.tv_content).text == "hello from Ann" }
        val service = NIMClient.getService(MsgService::class.java)
        assertEquals(1L, service.queryRecentContactsBlock().first { it.contactId == ann }.tag)

        rows(list)[0].performClick()
        val chat = Start.follow(PersonalChatActivity::class.java)
        assertEquals(ann, chat.getSessionId())
        Start.waitUntil("the chat") { Start.texts(chat.window.decorView).contains("hello from Ann") }
        Start.waitUntil("Ann read") { badge() == 1 }

        rows(list)[1].performLongClick()
        menuItem(ShadowDialog.getLatestDialog(), R.string.main_msg_list_delete_chatting).performClick()
        Start.waitUntil("Bob deleted") { list.childCount == 1 }
        assertTrue(service.queryRecentContactsBlock().none { it.contactId == bob })
        assertEquals(0, badge())
    }

    /** Job 84's long press: holding a conversation down opens its menu only, not the chat behind it. */
    @Test
    fun conversationLongPressOpensOnlyTheMenu() {
        Start.login()
        receive(other("Cid"), "hello from Cid")
        val main = Start.launch(MainActivity::class.java)
        main.findViewById<TabView>(R.id.main_tab_layout).tabs[3].performClick()
        val list = main.supportFragmentManager.fragments.first { it is MessageFragment }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val row = Start.waitFor("the conversation") { rows(list).firstOrNull { it.findViewById<TextView>(R.id.tv_content).text == "hello from Cid" } }
        val time = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        Start.pause(1000) // held down past the long-press time
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 1f, 1f, 0))
        Start.pause(500)
        assertTrue(menuItem(ShadowDialog.getLatestDialog(), R.string.main_msg_list_delete_chatting).isShown)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertFalse(generateSequence { app.nextStartedActivity }.any { it.component?.className == PersonalChatActivity::class.java.name })
    }

    /** Job 85: in a one-to-one chat a text and a picture pass the server's checks, show and reach the partner; follow him. */
    @Test
    fun job85_chatSendsTextAndPictureAndFollows() {
        Start.login()
        val ann = other("Ann")
        val chat = openChat(ann)
        val messages = chat.findViewById<RecyclerView>(UikitR.id.messageListView)
        sendText(chat, "hi Ann")
        Start.waitUntil("the text shown") { Start.texts(messages).contains("hi Ann") }
        assertEquals("", chat.findViewById<EditText>(UikitR.id.editTextMessage).text.toString())
        assertEquals("hi Ann", recentsOf(ann).single { it.contactId == me }.content)

        chat.findViewById<View>(UikitR.id.chat_pic).performClick()
        pickPicture(chat)
        Start.waitUntil("the picture sent") { recentsOf(ann).single { it.contactId == me }.msgType == MsgTypeEnum.image }
        assertEquals(2, messages.adapter!!.itemCount)

        assertEquals(View.VISIBLE, chat.findViewById<View>(UikitR.id.group_attention).visibility)
        chat.findViewById<View>(UikitR.id.attention_iv).performClick()
        Start.waitUntil("followed") { chat.findViewById<View>(UikitR.id.group_attention).visibility == View.GONE }
        assertTrue(Start.post("/fans/islike", "uid" to me, "isLikeUid" to ann)["data"].asBoolean)
    }

    /** The chat's checks before a text goes out: not an empty one, nor one when either user has blacklisted the other. */
    @Test
    fun chatRefusesEmptyTextsAndBlacklistedPartners() {
        Start.login()
        val ann = other("Ann")
        val chat = openChat(ann)
        sendText(chat, "   ")
        Start.waitUntil("nothing sent") { true }
        assertTrue(recentsOf(ann).isEmpty())

        Start.post("/user/blacklist/add", "ticket" to ticket, "tgUid" to ann)
        sendText(chat, "hi")
        Start.waitUntil("refused: on my blacklist") { ShadowToast.getTextOfLatestToast() == chat.getString(R.string.already_on_blacklist) }
        Start.post("/user/blacklist/del", "ticket" to ticket, "tgUid" to ann)
        Start.post("/user/blacklist/add", "uid" to ann, "tgUid" to me)
        sendText(chat, "hi")
        Start.waitUntil("refused: on her blacklist") {
            ShadowToast.getTextOfLatestToast() == chat.getString(R.string.add_to_personal_black_list_has_no_chat)
        }
        assertTrue(recentsOf(ann).isEmpty())
    }

    /** Job 86: a gift from the chat's gift panel is paid for on the server and shows in the chat and the partner's store. */
    @Test
    fun job86_sendsAGiftInAPrivateChat() {
        Start.login()
        Start.recharge("coins_60")
        val ann = other("Ann")
        val chat = openChat(ann)
        chat.findViewById<View>(UikitR.id.chat_gift).performClick()
        Start.waitUntil("the gift panel") { ShadowDialog.getLatestDialog() is P2pGiftDialog }
        val panel = ShadowDialog.getLatestDialog()
        val gifts = Start.waitFor("the gifts") {
            views<RecyclerView>(panel.window!!.decorView).firstOrNull { it.adapter is GiftListAdapter && it.childCount > 1 }
        }
        gifts.getChildAt(1).performClick()
        panel.findViewById<View>(R.id.btn_send).performClick()
        Start.waitUntil("the gift sent") { !panel.isShowing }
        assertEquals(56, gold(me)) // 60 and the first recharge's 6, less the Heart
        assertEquals(MsgTypeEnum.custom, recentsOf(ann).single { it.contactId == me }.msgType)
        assertEquals(1, chat.findViewById<RecyclerView>(UikitR.id.messageListView).adapter!!.itemCount)
    }

    /** Job 87: the custom IM cards in a chat act when tapped (free card, lottery, new fan, welfare: its car once, agency invitation). */
    @Test
    fun job87_actsOnCustomImCards() {
        Start.login("8701") // an account of its own: the welfare is given once per user
        val agency = other("Agency")
        card(agency, 159, 159, "message" to "a free call card")
        card(agency, 13, 13)
        card(agency, 42, 1, "uid" to agency.toLong(), "nick" to "Agency")
        val car = Start.post("/giftCar/listMall")["data"].asJsonArray[0].asJsonObject["name"].asString
        card(agency, 36, 36, "message" to "welcome", "giftCarName" to car, "isGet" to false)
        card(agency, 158, 158, "laborUnionId" to 7, "laborUnionName" to "Guild", "presidentUid" to agency.toLong())
        val chat = openChat(agency)
        val list = chat.findViewById<RecyclerView>(UikitR.id.messageListView)
        Start.waitUntil("the cards") { list.adapter?.itemCount == 5 }

        row(list, 0).findViewById<View>(R.id.layout_container).performClick()
        assertEquals(BaseUrl.FREE_CARD, Start.waitStarted(CommonWebViewActivity::class.java).getStringExtra("url"))
        row(list, 1).findViewById<View>(R.id.content).performClick()
        assertTrue(Start.waitStarted(CommonWebViewActivity::class.java).getStringExtra("url")!!.contains("/mm/luckdraw/index.html"))
        row(list, 2).findViewById<View>(R.id.cl_container).performClick()
        assertEquals(agency.toLong(), Start.waitStarted(UserInfoActivity::class.java).getLongExtra("USER_ID", 0))

        row(list, 3).findViewById<View>(R.id.tv_status).performClick()
        Start.waitUntil("the welfare received") { Start.texts(row(list, 3)).contains(chat.getString(R.string.already_received)) }
        assertEquals(chat.getString(R.string.thanks_for_you), recentsOf(agency).single { it.contactId == me }.content)
        val cars = { Start.post("/giftCar/user/list", "ticket" to ticket)["data"].asJsonArray.map { it.asJsonObject["name"].asString } }
        assertEquals(listOf(car), cars())

        row(list, 4).findViewById<View>(R.id.btn_ok).performClick()
        confirm(chat.getString(android.R.string.ok))
        Start.waitUntil("the agency joined") { row(list, 4).findViewById<View>(R.id.btn_enter).visibility == View.VISIBLE }
        row(list, 4).findViewById<View>(R.id.btn_enter).performClick()
        assertEquals(BaseUrl.ANCHOR_AUTHENTICATION, Start.waitStarted(CommonWebViewActivity::class.java).getStringExtra("url"))

        card(agency, 36, 36, "message" to "welcome", "giftCarName" to car, "isGet" to false) // the welfare again: claimed already
        Start.closeAll()
        val reopened = openChat(agency)
        val again = reopened.findViewById<RecyclerView>(UikitR.id.messageListView)
        Start.waitUntil("the second welfare card") { again.adapter?.itemCount == 7 } // after the thanks
        row(again, 6).findViewById<View>(R.id.tv_status).performClick()
        Start.waitUntil("already received (1456)") { Start.texts(row(again, 6)).contains(reopened.getString(R.string.already_received)) }
        assertEquals(listOf(car), cars())
    }

    /** Job 88: from the Me tab, follow a fan back (then he is a friend) and unfollow him from the follow list. */
    @Test
    fun job88_followsAFanBackAndUnfollowsHim() {
        Start.login("88") // an account of its own: the lists are counted
        val ann = other("Ann")
        Start.post("/fans/like", "uid" to ann, "likedUid" to me, "type" to 1)
        meTab().findViewById<View>(R.id.mine_fan_bg).performClick()
        var screen = Start.follow(FriendFollowFansActivity::class.java)
        assertEquals(2, screen.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        val fans = listOn(screen, FansListFragment::class.java)
        Start.waitUntil("the fans") { fans.adapter!!.itemCount == 1 }
        assertEquals("Ann", row(fans, 0).findViewById<TextView>(R.id.tv_nick).text.toString())
        row(fans, 0).findViewById<View>(R.id.tv_follow).performClick()
        Start.waitUntil("followed back") { following(me, ann) }
        Start.closeAll()

        meTab().findViewById<View>(R.id.mine_friend_bg).performClick()
        screen = Start.follow(FriendFollowFansActivity::class.java)
        val friends = listOn(screen, FriendListFragment::class.java)
        Start.waitUntil("the friends") { friends.adapter!!.itemCount == 1 }
        Start.closeAll()

        meTab().findViewById<View>(R.id.mine_follow_bg).performClick()
        screen = Start.follow(FriendFollowFansActivity::class.java)
        val follows = listOn(screen, FollowListFragment::class.java)
        Start.waitUntil("the follows") { follows.adapter!!.itemCount == 1 }
        row(follows, 0).findViewById<View>(R.id.tv_follow).performClick()
        confirm(screen.getString(android.R.string.ok))
        Start.waitUntil("unfollowed") { follows.adapter!!.itemCount == 0 }
        assertTrue(!following(me, ann))
    }

    /** Job 89: Settings (from the Me tab) lists the blacklisted users; one is removed on the server and in IM. */
    @Test
    fun job89_removesAUserFromTheBlacklist() {
        Start.login()
        val ann = other("Ann")
        Start.post("/user/blacklist/add", "ticket" to ticket, "tgUid" to ann)
        meTab().findViewById<View>(R.id.tv_my_chat_setting).performClick()
        val settings = Start.follow(SettingActivity::class.java)
        Start.bindingOf<SettingsActivityBinding>(settings).tvLabel3.performClick()
        val screen = Start.follow(BlackListActivity::class.java)
        val list = views<RecyclerView>(screen.window.decorView).single()
        Start.waitUntil("the blacklist") { list.adapter!!.itemCount == 1 }
        assertEquals("Ann", row(list, 0).findViewById<TextView>(R.id.tv_userName).text.toString())
        NIMClient.getService(FriendService::class.java).addToBlackList(ann)
        row(list, 0).findViewById<View>(R.id.btn_secure).performClick()
        confirm(screen.getString(R.string.confirm))
        Start.waitUntil("removed") { list.adapter!!.itemCount == 0 }
        assertEquals(0, Start.post("/user/blacklist/list", "ticket" to ticket)["data"].asJsonArray.size())
        assertTrue(!NIMClient.getService(FriendService::class.java).isInBlackList(ann))
    }

    /** Job 90: a user's profile shows him; follow him, then put him on the blacklist from its menu. */
    @Test
    fun job90_profileShowsTheUserFollowsAndBlocks() {
        Start.login()
        val ann = other("Ann")
        UserInfoActivity.start(Start.launch(MainActivity::class.java), ann.toLong())
        val profile = Start.follow(UserInfoActivity::class.java)
        val binding = Start.bindingOf<ActivityUserInfoBinding>(profile)
        Start.waitUntil("the profile") { binding.tvNick.text == "Ann" }
        val follow = binding.tvFollowState
        follow.performClick()
        Start.waitUntil("followed") { follow.text == profile.getString(R.string.has_attention) }
        assertTrue(following(me, ann))

        profile.findViewById<View>(R.id.iv_user_info_edit).performClick() // the corner icon a person taps
        confirm(profile.getString(R.string.black_people))
        Start.waitUntil("blacklisted") { NIMClient.getService(FriendService::class.java).isInBlackList(ann) }
        assertEquals(ann, Start.post("/user/blacklist/list", "ticket" to ticket)["data"].asJsonArray.single().asJsonObject["uid"].asString)
        assertTrue(!following(me, ann))
        profile.findViewById<View>(R.id.iv_user_info_back).performClick()
        assertTrue(profile.isFinishing)
    }

    /** Job 91: my profile (Me tab, my page, edit) takes a new nick, signature and birthday; the server and the screen read them back. */
    @Test
    fun job91_editsMyProfile() {
        Start.login()
        meTab().findViewById<View>(R.id.mine_user_info_edit).performClick()
        Start.follow(UserInfoActivity::class.java).findViewById<View>(R.id.iv_user_info_edit).performClick()
        val edit = Start.follow(UserInfoModifyKtActivity::class.java)
        edit.findViewById<View>(R.id.layout_nick).performClick()
        modify(edit, R.id.et_content_nick, "Tester B")
        Start.waitUntil("the nick saved") { user(me)["nick"].asString == "Tester B" }
        edit.findViewById<View>(R.id.layout_desc).performClick()
        modify(edit, R.id.et_content, "Hello there")
        edit.findViewById<View>(R.id.layout_birth).performClick()
        Start.waitUntil("the date picker") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2000, 0, 5)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        Start.waitUntil("the birthday shown") { edit.findViewById<TextView>(R.id.tv_birth).text == "2000-01-05" }
        assertEquals("Hello there", user(me)["userDesc"].asString)
        assertEquals("Tester B", edit.findViewById<TextView>(R.id.tv_nick).text.toString())
        assertEquals("Hello there", edit.findViewById<TextView>(R.id.tv_desc).text.toString())

        // a pasted tab and line break are taken out of the nick before it is saved
        edit.findViewById<View>(R.id.layout_nick).performClick()
        modify(edit, R.id.et_content_nick, "Tester\tB\n")
        Start.waitUntil("the nick saved again") { user(me)["nick"].asString != "Tester B" }
        assertEquals("TesterB", user(me)["nick"].asString)
    }

    /** Job 92: a picture from the gallery becomes my avatar (through the upload); then a room cover is picked from that set. */
    @Test
    fun job92_uploadsAnAvatarAndPicksACover() {
        Start.login()
        meTabFromStart().findViewById<View>(R.id.mine_user_info_edit).performClick()
        Start.follow(UserInfoActivity::class.java).findViewById<View>(R.id.iv_user_info_edit).performClick()
        Start.follow(UserInfoModifyKtActivity::class.java).findViewById<View>(R.id.layout_avatar).performClick()
        val avatars = Start.follow(UploadAvatarActivity::class.java)
        avatars.findViewById<View>(R.id.btn_upload).performClick()
        pickPicture(avatars)
        confirm(avatars.getString(android.R.string.ok))
        val list = views<RecyclerView>(avatars.window.decorView).single()
        Start.waitUntil("the avatar uploaded") { list.adapter!!.itemCount == 1 }
        val avatar = user(me)["avatar"].asString
        assertTrue(avatar.isNotEmpty())

        val covers = Start.launch(UploadCoverActivity::class.java, Intent().putExtra("KEY_ROOM_TYPE", 3))
        val set = views<RecyclerView>(covers.window.decorView).single()
        Start.waitUntil("the avatar set") { set.adapter!!.itemCount == 1 }
        row(set, 0).findViewById<View>(R.id.iv_avatar).performClick()
        Start.waitUntil("the cover picked") { user(me).get("roomCover")?.asString == avatar }
    }

    /** Job 93: the Me tab shows my profile and counts from the server, and links to the wallet and the chat-price page. */
    @Test
    fun job93_meTabShowsMeAndLinksOn() {
        Start.login("93") // an account of its own: its fans are counted
        Start.post("/fans/like", "uid" to other("Ann"), "likedUid" to me, "type" to 1)
        Start.login("93")
        val mine = meTabViews()
        Start.waitUntil("my info") { mine.fanCount.text == "1" }
        assertEquals("Tester", mine.mineName.text.toString())
        mine.mineWalletBg.performClick()
        Start.waitStarted(WalletActivity::class.java)
        mine.tvMyChatPrice.performClick()
        assertEquals(UriProvider.chatPrice(), Start.waitStarted(CommonWebViewActivity::class.java).getStringExtra("url"))
    }

    /** Job 94: a room I watched is in my watch history; I follow its host from there, then clear the history. */
    @Test
    fun job94_watchHistoryFollowsAndClears() {
        Start.login("44")
        Start.openRoom(Start.launch(MainActivity::class.java), 3)
        Start.closeAll()
        val host = Start.uid().toString()
        Start.login()
        Start.enterRoom(Start.launch(MainActivity::class.java), host.toLong(), 3)
        Start.closeAll()
        val history = Start.launch(WatchLiveListActivity::class.java)
        val list = views<RecyclerView>(history.window.decorView).single()
        val adapter = list.adapter as WatchLiveAdapter
        Start.waitUntil("the history") { adapter.data.size == 2 }
        assertEquals("Tester", row(list, 0).findViewById<TextView>(R.id.tv_nick).text.toString())
        row(list, 0).findViewById<View>(R.id.tv_follow).performClick()
        Start.waitUntil("followed") { following(me, host) }
        Start.waitUntil("the button gone") { row(list, 0).findViewById<View>(R.id.tv_follow).visibility == View.GONE }
        history.findViewById<AppToolBar>(R.id.toolbar).tvRightTitle.performClick()
        confirm(history.getString(R.string.clear_watch_live_history))
        Start.waitUntil("cleared") { adapter.data.isEmpty() }
        assertEquals(0, Start.post("/stat/watch/history/get", "ticket" to ticket)["data"].asJsonArray.size())
    }

    /** The page of the mall screen of exactly the type (the backpack's type extends the mall's), once it has a view. */
    private fun mallPage(mall: DressUpMallActivity, type: Class<out DressUpMallFragment>): DressUpMallFragmentBinding {
        val page = Start.waitFor("the ${type.simpleName}") {
            mall.supportFragmentManager.fragments.firstOrNull { it.javaClass == type && it.view != null } as DressUpMallFragment?
        }
        return DataBindingUtil.getBinding(page.requireView())!!
    }

    private fun owned(uid: String) = Start.post("/headwear/user/list", "uid" to uid)["data"].asJsonArray.map { it.asJsonObject }

    /** Opens the mall from the Me tab, once it shows its headwear. */
    private fun openMall(): DressUpMallFragmentBinding {
        meTabViews().tvMyShop.performClick()
        val shop = mallPage(Start.follow(DressUpMallActivity::class.java), DressUpMallFragment::class.java)
        Start.waitUntil("the headwear") { (shop.itemRecycler.adapter as MallItemAdapter).data.size == 2 }
        return shop
    }

    /** Opens the mall and picks its first headwear (50 gold). */
    private fun pickHeadwear(): DressUpMallFragmentBinding = openMall().also { row(it.itemRecycler, 0).performClick() }

    /** Job 98: a headwear of the mall (from the Me tab) is bought for gold, then worn from the backpack. */
    @Test
    fun job98_buysAndWearsAMallHeadwear() {
        Start.login()
        Start.recharge("coins_60")
        val shop = pickHeadwear()
        assertEquals("7days", row(shop.itemRecycler, 0).findViewById<TextView>(R.id.tv_item_time).text.toString())
        val coins = gold(me)
        shop.rentButton.performClick()
        confirm(shop.root.context.getString(android.R.string.ok))
        Start.waitUntil("bought") { owned(me).size == 1 }
        assertEquals(coins - 50, gold(me))

        val mall = shop.root.context as DressUpMallActivity
        mall.onTabSelected(1)
        val bag = mallPage(mall, DressUpPackageFragment::class.java)
        Start.waitUntil("the backpack") { (bag.itemRecycler.adapter as MallItemAdapter).data.size == 1 }
        row(bag.itemRecycler, 0).findViewById<View>(R.id.iv_mall_item_select).performClick()
        Start.waitUntil("worn") { owned(me).single()["used"].asBoolean }
    }

    /** The mall's checks before a purchase: something must be picked, and the coins must cover its price. */
    @Test
    fun mallRefusesNoPickAndTooFewCoins() {
        Start.login("981") // an account with no coins
        val shop = openMall()
        shop.rentButton.performClick()
        assertEquals(shop.root.context.getString(R.string.s_1105_unselected_items), ShadowToast.getTextOfLatestToast())
        row(shop.itemRecycler, 0).performClick()
        shop.rentButton.performClick()
        confirm(shop.root.context.getString(android.R.string.ok))
        Start.waitUntil("refused") { ShadowToast.getTextOfLatestToast() == "not enough coins" }
        assertTrue(owned(me).isEmpty())
    }

    /** Job 99: a mall headwear is bought for a followed user from the give screen; she owns it. */
    @Test
    fun job99_givesAMallItemToAFollowedUser() {
        Start.login("99") // an account of its own: the followed users are counted
        Start.recharge("coins_60")
        val ann = other("Ann")
        Start.post("/fans/like", "ticket" to ticket, "likedUid" to ann, "type" to 1)
        pickHeadwear().saveButton.performClick()
        val coins = gold(me)
        val give = Start.follow(GiveAwayGoodsActivity::class.java)
        give.onTabSelected(1)
        var list: RecyclerView? = null
        Start.waitUntil("the followed users") {
            list = give.supportFragmentManager.fragments.filterIsInstance<GiveGoodsAttentionFragment>().firstOrNull()?.recyclerView
            (list?.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 1
        }
        assertEquals("Ann", row(list!!, 0).findViewById<TextView>(R.id.tv_item_name).text.toString())
        row(list!!, 0).findViewById<View>(R.id.bu_invite).performClick()
        confirm(give.getString(android.R.string.ok))
        Start.waitUntil("given") { owned(ann).size == 1 }
        assertEquals(coins - 50, gold(me))
        assertTrue(owned(me).isEmpty())
    }

    /** Job 95: a medal the server granted shows on the medal page (Me tab); put in the first pit and saved, it is worn. */
    @Test
    fun job95_wearsAGrantedMedal() {
        Start.login()
        StandInBackend.grantMedal(Start.uid(), 7, "Star")
        meTabViews().tvMedal.performClick()
        val page = Start.follow(MedalActivity::class.java)
        val medals = page.findViewById<RecyclerView>(R.id.rv_medal_list_display)
        Start.waitUntil("my medals") { medals.adapter!!.itemCount == 1 }
        assertEquals("Star", row(medals, 0).findViewById<TextView>(R.id.tv_medal_display_item_name).text.toString())
        row(medals, 0).findViewById<View>(R.id.iv_medal_selector).performClick()
        page.findViewById<AppToolBar>(R.id.toolbar).ivRight.performClick()
        Start.waitUntil("saved") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.s_1041_save_successful) }
        val worn = Start.post("/medal/list", "operationUid" to me)["data"].asJsonArray.single().asJsonObject
        assertEquals(7 to 1, worn["id"].asInt to worn["pit"].asInt)
    }

    /** Job 97: the invite page (Me tab) shows my code; a friend's code typed in makes me his invitee, on his list and the ranking. */
    @Test
    fun job97_entersAFriendsInvitationCode() {
        Start.login()
        val ann = other("Ann")
        meTabViews().tvMyChatCard.performClick()
        val page = Start.follow(UserInvitePageActivity::class.java)
        Start.waitUntil("my code") { page.findViewById<TextView>(R.id.user_invite_code_text_view).text == user(me)["erbanNo"].asString }
        page.findViewById<View>(R.id.user_invite_fill_code_text_view).performClick()
        val dialog = ShadowDialog.getLatestDialog() as InviteCodeDialog
        views<EditText>(dialog.window!!.decorView).single().setText(user(ann)["erbanNo"].asString)
        confirm(page.getString(R.string.ok))
        Start.waitUntil("the code accepted") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.check_invitation_code) }
        assertEquals(me, Start.post("/invitation/invitation/list", "uid" to ann)["data"].asJsonArray.single().asJsonObject["uid"].asString)
    }

    /** Job 96: my couples (made by the server) are on my CP list (Me tab); removing one (then the other) ends it on the server and takes its row off. */
    @Test
    fun job96_removesMyCouple() {
        Start.login("60")
        val couples = listOf(other("Ann"), other("Bob"))
        couples.forEach { StandInBackend.makeCouple(Start.uid(), it.toLong()) }
        meTabViews().tvCpList.performClick()
        val page = Start.follow(CpListActivity::class.java)
        var list: RecyclerView? = null
        Start.waitUntil("my couples") {
            list = views<RecyclerView>(page.window.decorView).firstOrNull { it.adapter is CpListInfoAdapter }
            list?.adapter?.itemCount == 2
        }
        fun name(position: Int) = row(list!!, position).findViewById<TextView>(R.id.tv_cp_top_one_name).text.toString()
        assertEquals(setOf("Ann", "Bob"), setOf(name(0), name(1)))
        for (left in listOf(1, 0)) {
            val removed = name(0)
            row(list!!, 0).findViewById<View>(R.id.tv_cp_remove).performClick()
            val dialog = Start.waitFor("the remove dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_ok) != null } }
            dialog.findViewById<View>(R.id.btn_ok).performClick()
            Start.waitUntil("$removed removed") { Start.post("/user/cp/my", "targetUid" to me)["data"].asJsonArray.size() == left }
            Start.waitUntil("$removed's row gone") { list!!.adapter!!.itemCount == left && (0 until left).none { name(it) == removed } }
        }
    }

    /** The chat gift panel's list shrinking (as after the last of a package gift) removes only the rows past the new size; growing back inserts them. */
    @Test
    fun giftListShrinkAndGrowKeepAdapterConsistent() {
        Start.login()
        openChat(other("Ann")).findViewById<View>(UikitR.id.chat_gift).performClick()
        Start.waitUntil("the gift panel") { ShadowDialog.getLatestDialog() is P2pGiftDialog }
        val panel = ShadowDialog.getLatestDialog()
        val list = Start.waitFor("the gifts") {
            views<RecyclerView>(panel.window!!.decorView).firstOrNull { it.adapter is GiftListAdapter && it.childCount > 1 }
        }
        val adapter = list.adapter as GiftListAdapter
        val gifts = adapter.gifts!!
        var rows = adapter.itemCount // the rows as the notifications tell them to the list
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rows -= itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rows += itemCount }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { assertTrue(positionStart + itemCount <= rows) }
        })
        adapter.updateGifts(gifts.take(1))
        assertEquals(adapter.itemCount, rows)
        adapter.updateGifts(gifts)
        assertEquals(adapter.itemCount, rows)
    }

    /** On the Me tab a VIP's name takes the VIP colour of the grade (from grade 2 up, FE88F1). */
    @Test
    fun meTabColoursAVipsName() {
        Start.login()
        val mine = meTab().supportFragmentManager.fragments.first { it is MineFragment } as MineFragment
        val views = MineFragmentBinding.bind(mine.requireView())
        Start.waitUntil("my info") { views.mineName.text.isNotEmpty() }
        val info = CoreManager.getCore(IUserCore::class.java).currentUserInfo
        val was = info.vip
        try {
            info.vip = VipDetailInfo().apply { vipGrade = 3 } // as the server sends a VIP of grade 3
            mine.showUserInfo(info)
        } finally {
            info.vip = was // the cores outlive a test
        }
        assertEquals(0xFFFE88F1.toInt(), views.mineName.currentTextColor)
    }

    /** The mall screen made again by the system (as after a rotation) still shows my own goods on its backpack page. */
    @Test
    fun mallBackpackKeepsMyGoodsWhenTheScreenIsRecreated() {
        Start.login("9801") // an account of its own: what it owns is counted
        Start.recharge("coins_60")
        Start.api("/headwear/purse", Start.ticket(), "headwearId" to 1)
        val first = Robolectric.buildActivity(DressUpMallActivity::class.java).setup()
        mallPage(first.get(), DressUpPackageFragment::class.java) // its pages are made
        val state = Bundle()
        first.pause().stop().saveInstanceState(state).destroy()
        val screen = Robolectric.buildActivity(DressUpMallActivity::class.java).setup(state) // made again from its saved state
        try {
            screen.get().onTabSelected(1)
            val bag = mallPage(screen.get(), DressUpPackageFragment::class.java)
            Start.waitUntil("the backpack") { (bag.itemRecycler.adapter as MallItemAdapter).data.size == 1 }
        } finally {
            screen.pause().stop().destroy()
        }
    }

    /** A user with no country yet picks one on my profile's edit screen; the server keeps it. */
    @Test
    fun picksAFirstCountryOnMyProfile() {
        Start.login("4601") // an account of its own, with no country yet
        meTab().findViewById<View>(R.id.mine_user_info_edit).performClick()
        Start.follow(UserInfoActivity::class.java).findViewById<View>(R.id.iv_user_info_edit).performClick()
        val edit = Start.follow(UserInfoModifyKtActivity::class.java)
        edit.findViewById<View>(R.id.layout_country).performClick()
        val select = Start.follow(SelectCountryActivity::class.java)
        val data = Start.waitFor("the countries") { select.adapter?.data?.takeIf { it.isNotEmpty() } }
        row(select.findViewById(R.id.rv_base_list), data.indexOfFirst { (it as CountryInfo).countryCode == "44" }).performClick()
        Start.waitFor("the confirm button") { select.window.decorView.findViewById<View>(R.id.tv_confirm) }.performClick()
        Start.waitUntil("the choice") { select.isFinishing }
        val request = shadowOf(edit).nextStartedActivityForResult
        shadowOf(edit).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        Start.waitUntil("the country saved") { user(me).get("countryInfo")?.takeIf { it.isJsonObject }?.asJsonObject?.get("countryShort")?.asString == "GB" }
    }

    /** A medal opened on the medal page (Me tab) still shows its name when the system makes the screen again (as after a process restore). */
    @Test
    fun medalShownKeepsItsNameWhenTheScreenIsMadeAgain() {
        Start.login("9502") // an account of its own: its medals are counted
        StandInBackend.grantMedal(Start.uid(), 7, "Star")
        meTabViews().tvMedal.performClick()
        val intent = Start.waitStarted(MedalActivity::class.java)
        val first = Robolectric.buildActivity(MedalActivity::class.java, intent).setup()
        val medals = first.get().findViewById<RecyclerView>(R.id.rv_medal_list_display)
        Start.waitUntil("my medals") { medals.adapter!!.itemCount == 1 }
        row(medals, 0).performClick()
        Start.waitFor("the medal") { first.get().fragment<MedalDisplayDialog>()?.view }
        val state = Bundle()
        first.pause().stop().saveInstanceState(state).destroy()
        val page = Robolectric.buildActivity(MedalActivity::class.java, intent).setup(state) // made again from its saved state
        try {
            val shown = Start.waitFor("the medal made again") { page.get().fragment<MedalDisplayDialog>()?.view }
            assertEquals("Star", shown.findViewById<TextView>(R.id.tv_medal_name).text.toString())
        } finally {
            page.pause().stop().destroy()
        }
    }

    /** The second-language list (my profile's edit screen), made again by the system (as after a process restore), sets my second language on my profile and leaves my app language. */
    @Test
    fun secondLanguageListSetsMySecondLanguageWhenMadeAgain() {
        Start.login("9102") // an account of its own: a second language set changes its language list
        val appLanguage = Start.waitFor("my app language") { user(me).get("currentLanguage")?.takeIf { !it.isJsonNull }?.asString }
        meTab().findViewById<View>(R.id.mine_user_info_edit).performClick()
        Start.follow(UserInfoActivity::class.java).findViewById<View>(R.id.iv_user_info_edit).performClick()
        val edit = Start.follow(UserInfoModifyKtActivity::class.java)
        edit.findViewById<View>(R.id.tv_second_language).performClick()
        val intent = Start.waitStarted(SecondLanguageSelectActivity::class.java)
        val state = Bundle()
        Robolectric.buildActivity(SecondLanguageSelectActivity::class.java, intent).setup().pause().stop().saveInstanceState(state).destroy()
        val select = Robolectric.buildActivity(SecondLanguageSelectActivity::class.java, intent).setup(state) // made again from its saved state
        try {
            val languages = Start.waitFor("the language list") { select.get().fragment<SecondLanguageSelectFragment>()?.takeIf { it.view != null } }
            Start.waitUntil("the languages") { languages.adapter.data.size == 2 }
            row(languages.recyclerView, 1).performClick()
            Start.waitUntil("the choice saved") { select.get().isFinishing }
            assertEquals("ar", edit.findViewById<TextView>(R.id.tv_second_language).text.toString())
            assertEquals("ar", user(me).get("language")?.takeIf { it.isJsonObject }?.asJsonObject?.get("secondLanguage")?.asString)
            assertEquals(appLanguage, user(me)["currentLanguage"].asString)
        } finally {
            select.pause().stop().destroy()
        }
    }

    /** Job 90's honour wall: a tab swiped past while its wall was loading, then dropped by the pager as the user went on, loads its wall when shown again. */
    @Test
    fun honorWallTabSwipedPastWhileLoadingLoadsWhenShownAgain() {
        Start.login()
        val ann = other("Ann")
        StandInBackend.grantMedal(ann.toLong(), 1, "Medal 1")
        UserInfoActivity.start(Start.launch(MainActivity::class.java), ann.toLong())
        val wall = Start.follow(UserInfoActivity::class.java).fragment<UserInfoHonorWallFragment>()!!
        val pager = wall.requireView().findViewById<ViewPager2>(R.id.view_pager)
        fun page(tab: Int) = wall.childFragmentManager.findFragmentByTag("f$tab") as ItemHonorWallFragment?
        Start.waitUntil("the first tab") { page(0)?.isResumed == true }
        for (tab in listOf(1, 2, 3, 0, 1)) { // quick swipes, each laid out before any wall comes back
            pager.setCurrentItem(tab, false)
            pager.measure(View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(pager.height, View.MeasureSpec.EXACTLY))
            pager.layout(pager.left, pager.top, pager.right, pager.bottom)
            wall.childFragmentManager.executePendingTransactions()
        }
        assertEquals(null, page(2)) // the medals' page, left while loading, is dropped
        pager.setCurrentItem(2, false)
        Start.waitUntil("the medal") { page(2)?.adapter?.data?.size == 1 }
    }
}
