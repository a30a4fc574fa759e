package com.mivafen.mobile.jobs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WalletActivityBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.mivafen.mobile.R
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.Start
import com.mivafen.mobile.ui.MainActivity
import com.mivafen.mobile.room.gift.widget.GiftAvatarView
import com.mivafen.mobile.room.gift.adapter.GiftAvatarAdapter
import com.mivafen.mobile.room.gift.widget.GiftPagerSelector
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagFloatView
import com.mivafen.mobile.room.boom.dialog.BoomBottomDialog
import com.mivafen.mobile.room.mining.MiningBottomDialog
import com.mivafen.mobile.room.mining.fragment.MiningRankGroupFragment
import com.mivafen.mobile.room.mining.fragment.MiningRankItemFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.mivafen.mobile.room.mining.dialog.MiningGiftRewardDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum
import org.robolectric.shadows.ShadowDialog
import com.mivafen.mobile.room.dialog.packet.LuckyBagReceiveDialog
import com.mivafen.mobile.room.dialog.packet.LuckyBagReceiveDetailDialog
import com.mivafen.mobile.room.dialog.packet.RoomLuckyBagDialog
import com.mivafen.mobile.room.avroom.fragment.redpackage.RoomLuckyBagFragment
import com.mivafen.mobile.room.avroom.fragment.redpackage.WorldLuckyBagFragment
import com.mivafen.mobile.room.avroom.activity.redpackage.RoomLuckyBagRecordActivity
import com.pelridor.erban.libcommon.widget.dialog.OkCancelDialogFragment
import com.mivafen.mobile.ui.launch.activity.SplashActivity
import com.mivafen.mobile.ui.me.bills.activity.BillActivity
import com.mivafen.mobile.ui.me.bills.fragment.BillGeneralFragment
import com.mivafen.mobile.ui.me.user.dialog.NewUserRechargeDialog
import com.mivafen.mobile.ui.me.wallet.activity.DialogRechargeActivity
import com.mivafen.mobile.ui.me.wallet.activity.IntegralDetailActivity
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity
import com.mivafen.mobile.ui.me.wallet.dialog.RechargeDetainmentDialog
import com.mivafen.mobile.ui.me.wallet.fragment.ExchangeFragment
import com.mivafen.mobile.ui.me.wallet.fragment.TransferFragment
import com.mivafen.mobile.ui.me.wallet.income.WithdrawFragment
import com.mivafen.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.mivafen.mobile.ui.VideoRecordActivity
import com.pelridor.xchat_core.flow.send
import java.io.File
import java.time.Duration
import com.mivafen.mobile.ui.me.wallet.income.IncomeOperationActivity
import com.mivafen.mobile.ui.me.wallet.income.MyIncomeActivity
import com.mivafen.mobile.ui.me.wallet.income.adapter.IntegralIncomeInfo
import com.mivafen.mobile.ui.me.wallet.income.fragment.IncomeFragment
import com.mivafen.mobile.ui.me.wallet.income.fragment.IntegralIncomeFragment
import com.mivafen.mobile.ui.me.wallet.dialog.RechargeModeListFragment
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.utils.FastOnClickListener
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.mivafen.mobile.ui.widget.tab.TabView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import app.binding.RoomBoomBinding
import com.mivafen.mobile.room.avroom.widget.lucky.LuckyPoundView
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.LuckyPoundBannerInfo
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo
import server.standin.StandInBackend
import com.pelridor.xchat_core.manager.play.GiftVoiceManager
import com.pelridor.xchat_core.gift.GiftInfo
import com.google.gson.Gson
import android.os.Environment
import org.robolectric.shadows.ShadowEnvironment
import java.util.concurrent.Executors
import java.net.InetSocketAddress
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.atomic.AtomicInteger

/** Gifts, the in-room economy, wallet, bills and income (jobs.md 65-69 and 100-109), from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class EconomyJobsTest {

    /** Frames follow the clock, so endless animations can't hold the looper. */
    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() = Start.closeAll()

    /** Job 65: a viewer sends the host two gifts from the live room's gift panel: the coins go, the host's income comes, the room's messages show each with the sender. */
    @Test
    fun job65_sendsAGiftInARoom() {
        val owner = ownerRoom(65)
        val me = user(65)
        Start.recharge("coins_300")
        val room = Start.enterRoom(start(), owner, 6)
        Start.record(room, "economy-65-gifts")
        val panel = giftPanel(room)
        panel.findViewById<View>(R.id.btn_send).performClick()
        Start.waitUntil("the gift") { wallet(owner)["diamondNum"].asDouble > 0 }
        assertEquals(1.0, wallet(owner)["diamondNum"].asDouble, 0.0)
        assertEquals(344, wallet(me)["goldNum"].asInt) // 300 and the first recharge's 45, less the Rose
        pickGift(panel, 1) // the Heart
        tapAgain(panel.findViewById(R.id.btn_send))
        Start.waitUntil("the second gift") { wallet(owner)["diamondNum"].asDouble == 11.0 }
        val sent = "Tester " + room.getString(R.string.room_send_to) + " Tester " // both nicks (the app cuts longer ones)
        chatLines(room, sent + "Rose", sent + "Heart")
    }

    /** Job 65 in a voice room: the panel shows the host's and the two guests' seats; a gift goes to the guests' seats picked one by one, then one to the whole mic; the messages show both with the sender. */
    @Test
    fun job65_sendsGiftsToTheSeatsOfAVoiceRoom() {
        val (owner, ownerTicket) = Start.otherAccount("7650")
        Start.openRoom(start(), 3)
        Start.closeAll()
        val guests = listOf("7651", "7652").map { Start.otherAccount(it) }.map { (guest, ticket) -> // each applies for a seat and the host agrees
            Start.api("/multiple/room/mic/apply", ticket, "roomUid" to owner, "type" to 0)
            assertEquals(200, Start.api("/multiple/room/mic/agree", ownerTicket, "roomUid" to owner, "tgUid" to guest)["code"].asInt)
            guest
        }
        user(650)
        Start.recharge("coins_300")
        val room = Start.enterRoom(start(), owner, 3)
        val panel = giftPanel(room, R.id.giftSelector)
        val avatars = Start.views(panel).filterIsInstance<GiftAvatarView>().single()
        val seats = Start.views(avatars).filterIsInstance<RecyclerView>().single()
        Start.waitUntil("the seats") { seats.isShown && seats.childCount == 3 } // the host's and the two guests'
        val seated = (seats.adapter as GiftAvatarAdapter).data.map { it.uid }
        for (uid in listOf(owner) + guests) { // the host's seat, selected at the start, off; the guests' seats on, one by one
            seats.getChildAt(seated.indexOf(uid)).findViewById<View>(R.id.avatar_container).performClick()
        }
        panel.findViewById<View>(R.id.btn_send).performClick()
        Start.waitUntil("the seats' gifts") { (guests + owner).map { wallet(it)["diamondNum"].asDouble } == listOf(1.0, 1.0, 0.0) }
        pickGift(panel, 1)
        Start.views(avatars).last { it.javaClass == View::class.java }.performClick() // all on the mic
        tapAgain(panel.findViewById(R.id.btn_send))
        Start.waitUntil("the whole mic's gift") { (guests + owner).map { wallet(it)["diamondNum"].asDouble } == listOf(11.0, 11.0, 10.0) }
        Start.record(room, "economy-65-voice")
        val sent = "Tester " + room.getString(R.string.room_send_to) + " " + room.getString(R.string.multi_user) + " "
        chatLines(room, sent + "Rose", sent + "Heart")
    }

    /** Job 66: a viewer sends a room lucky bag from the room's games (the operator's lucky-bag entry) and opens it: coins grabbed out of it, its detail and records; then a world bag; the room's chat shows both. */
    @Test
    fun job66_grabsARoomLuckyBag() {
        val owner = ownerRoom(66)
        StandInBackend.addRoomGame(101, 2, "Lucky bag")
        val me = user(66)
        Start.recharge("coins_1200")
        val room = Start.enterRoom(start(), owner, 6)
        sendLuckyBag<RoomLuckyBagFragment>(room, R.string.s_2060_room_treasure_box) // the page's first amount (100) and part count (5)
        val bag = room.findViewById<View>(R.id.lucky_bag)
        Start.waitUntil("the lucky bag") { bag.isShown }
        press(bag) { fragments(room.supportFragmentManager).any { it is LuckyBagReceiveDialog } }
        val receive = dialog<LuckyBagReceiveDialog>(room).requireView()
        Start.record(room, "economy-66-lucky-bag")
        receive.findViewById<View>(R.id.tv_open).performClick()
        Start.waitUntil("the grab") { wallet(me)["goldNum"].asInt > 1340 } // 1200 and the first recharge's 240, less the bag
        assertEquals(4, get("/room/lucky/bag/get?uid=$me&roomId=$owner").asJsonObject["leftNum"].asInt)
        // the coins got, then the bag's records with the grab
        val detail = dialog<LuckyBagReceiveDetailDialog>(room).requireView()
        assertEquals((wallet(me)["goldNum"].asInt - 1340).toString(), detail.findViewById<TextView>(R.id.tv_gold).text.toString())
        detail.findViewById<View>(R.id.tv_receive_detail).performClick()
        val records = Start.follow(RoomLuckyBagRecordActivity::class.java)
        Start.waitUntil("the records") { (records.adapter?.data?.size ?: 0) == 2 } // the bag's summary and the grab
        Start.record(records, "economy-66-records")
        // back in the room, a world bag (its page's first amount, 1000); the chat shows both bags
        records.finish()
        sendLuckyBag<WorldLuckyBagFragment>(room, R.string.s_2060_world_treasure_box)
        Start.waitUntil("the world bag") { wallet(me)["goldNum"].asInt < 1000 }
        val sent = room.getString(R.string.room_me) + ": " + room.getString(R.string.s_2060_treasure_box_sent_a_treasure_box) // the sender's own lines
        chatLines(room, sent, sent)
        Start.record(room, "economy-66-bag-lines")
    }

    /** Sends a bag from the lucky-bag entry of the room's games (its tools): the tab's page with its first choices. */
    private inline fun <reified P : Fragment> sendLuckyBag(room: FragmentActivity, tab: Int) {
        room.findViewById<View>(R.id.iv_room_game_icon).performClick()
        val tools = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_bottom_function_tools)
        Start.waitUntil("the tools") { tools.childCount > 0 }
        tools.getChildAt((tools.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as RoomFunctionBean).gameMark == 101 }).performClick()
        tap(dialog<RoomLuckyBagDialog>(room).requireView(), room.getString(tab))
        dialog<P>(room).requireView().findViewById<View>(R.id.tv_send).performClick()
    }

    /** Job 67: mining from the room's games (the operator's mining entry): one draw and then ten cost the panel's price (130 a draw) and put as many gifts in the package. */
    @Test
    fun job67_minesAGiftInARoom() {
        val owner = ownerRoom(67)
        StandInBackend.addRoomGame(10, 1, "Mining")
        val me = user(67)
        Start.recharge("coins_1200")
        Start.recharge("coins_300")
        val room = Start.enterRoom(start(), owner, 6)
        room.findViewById<View>(R.id.iv_room_game_icon).performClick()
        val games = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_bottom_function)
        Start.waitUntil("the games") { games.childCount > 0 }
        val functions = (games.adapter as BaseQuickAdapter<*, *>).data.map { (it as RoomFunctionBean).functionType }
        games.getChildAt(functions.indexOf(RoomFunctionEnum.ROOM_MINING)).performClick()
        val mining = dialog<MiningBottomDialog>(room).requireView()
        mining.findViewById<View>(R.id.btn_mining_once).performClick() // the draw with its animation (mining_action.svga)
        val reward = dialog<MiningGiftRewardDialog>(room)
        Start.record(room, "economy-67-mining")
        assertEquals(View.GONE, mining.findViewById<View>(R.id.svga_mining).visibility) // played to its end
        assertEquals(1610, wallet(me)["goldNum"].asInt) // 1500 and the first recharge's 240, less a draw
        assertEquals(1, packageCount(me))
        assertEquals(1, Start.views(reward.requireView()).filterIsInstance<RecyclerView>().single().adapter!!.itemCount) // the won gift
        reward.requireView().findViewById<View>(R.id.btn_mining_action_cancel).performClick()
        mining.findViewById<View>(R.id.iv_mining_select).performClick() // the draw without its animation
        mining.findViewById<View>(R.id.btn_mining_ten).performClick()
        val ten = dialog<MiningGiftRewardDialog>(room) { it !== reward }
        assertEquals(310, wallet(me)["goldNum"].asInt)
        assertEquals(11, packageCount(me))
        assertEquals(10, Start.views(ten.requireView()).filterIsInstance<RecyclerView>().single().adapter!!.itemCount) // this round's gifts, shown once
    }

    /** Job 68: gifts fill the room's rocket; tapping it shows its progress and the gifts of its first level, from the server's list. */
    @Test
    fun job68_showsTheRocket() {
        val owner = ownerRoom(68)
        user(68)
        Start.recharge("coins_300")
        val room = Start.enterRoom(start(), owner, 6)
        giftPanel(room).findViewById<View>(R.id.btn_send).performClick()
        val rocket = room.findViewById<View>(R.id.lucky_pound)
        Start.waitUntil("the rocket") { rocket.isShown }
        press(rocket) { fragments(room.supportFragmentManager).any { it is BoomBottomDialog } }
        val boom = dialog<BoomBottomDialog>(room).requireView()
        Start.record(room, "economy-68-rocket")
        val gifts = listOf(R.id.iv_boom_gift_1, R.id.iv_boom_gift_2, R.id.iv_boom_gift_3, R.id.iv_boom_gift_4, R.id.iv_boom_gift_5)
        assertEquals(listOf(true, true, true, true, false), gifts.map { boom.findViewById<View>(it).visibility == View.VISIBLE })
    }

    /** Job 69: a gift that costs more than the coins held takes nothing and brings the room's top-up prompt, which opens the wallet. */
    @Test
    fun job69_promptsToTopUpInARoom() {
        val owner = ownerRoom(69)
        user(69)
        val room = Start.enterRoom(start(), owner, 6)
        giftPanel(room).findViewById<View>(R.id.btn_send).performClick()
        val prompt = dialog<OkCancelDialogFragment>(room)
        Start.record(room, "economy-69-prompt")
        assertEquals(0.0, wallet(owner)["diamondNum"].asDouble, 0.0)
        tap(prompt.requireView(), room.getString(R.string.to_recharge))
        Start.follow(WalletActivity::class.java)
    }

    /** Waits until the room's message list shows a line with each text (two lines with one text: count it twice). */
    private fun chatLines(room: Activity, vararg texts: String) = Start.waitUntil("the chat lines ${texts.toList()}") {
        val lines = Start.views(Start.chatPage(room) ?: return@waitUntil false).filter { it.id == R.id.tv_content }.map { (it as TextView).text.toString() }
        texts.groupBy { it }.all { (text, same) -> lines.count { text in it } == same.size }
    }

    /** Taps the gift at the position in the panel's shown page. */
    private fun pickGift(panel: GiftPagerSelector, position: Int) {
        val grid = Start.waitFor("the gifts") { Start.views(panel).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.recycler_view && it.isShown && it.childCount > position } }
        grid.getChildAt(position).performClick()
    }

    /** A button's next tap, as a person makes it: later than the app's double-tap guard (by the wall clock). */
    private fun tapAgain(button: View) {
        Thread.sleep(FastOnClickListener.MIN_CLICK_DELAY_TIME + 100L)
        button.performClick()
    }

    /** A tap on a view that times it itself (under 150 ms from down to up, by the wall clock): again if the machine was slower. */
    private fun press(view: View, done: () -> Boolean) = Start.waitUntil("the tap to take") {
        done() || false.also {
            val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
            val up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0)
            view.dispatchTouchEvent(down)
            view.dispatchTouchEvent(up)
        }
    }

    /** Opens the room's gift panel (the voice room's is giftSelector) from the bottom bar's gift button. */
    private fun giftPanel(room: Activity, id: Int = R.id.gift_selector): GiftPagerSelector {
        room.findViewById<View>(R.id.icon_room_send_gift).performClick()
        val selector = room.findViewById<GiftPagerSelector>(id)
        Start.waitUntil("the gift panel") { selector.isGiftPanelShowing() }
        return selector
    }

    /** The job's other account opens its live room (type 6) and leaves it open; returns the owner's uid. */
    private fun ownerRoom(job: Int): Long {
        val owner = other(job)
        Start.openRoom(start(), 6)
        Start.closeAll()
        return owner
    }

    /** Job 100: a product tapped in the wallet is bought only with a purchase the test set; then it is credited. */
    @Test
    fun job100_rechargesCoinsWithGooglePlay() {
        user(100)
        val wallet = openWallet()
        val list = Start.bindingOf<WalletActivityBinding>(wallet).chargeList
        Start.waitUntil("the products") { list.adapter?.itemCount == 3 && list.childCount > 0 }
        Start.record(wallet, "economy-100-wallet")
        assertEquals("\$0.99", list.getChildAt(0).findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("First +10%", list.getChildAt(0).findViewById<TextView>(R.id.iv_flag).text.toString())

        Start.playServices()
        list.getChildAt(0).performClick()
        Start.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == wallet.getString(R.string.pay_exception) }
        // the server's order, checked with a purchase the billing stand-in never reported
        val order = Start.api("/google/generate/order", Start.ticket(), "chargeProdId" to "coins_60")["data"].asString
        Start.api("/google/check/order", Start.ticket(), "orderId" to order, "signtureData" to """{"productId":"coins_60","purchaseToken":"t0"}""")
        assertEquals(0, wallet(Start.uid())["goldNum"].asInt)

        BillingClient.addTestProduct("""{"productId":"coins_60","type":"inapp"}""")
        BillingClient.setTestPurchase(Purchase("""{"orderId":"GPA.1","productId":"coins_60","purchaseToken":"t1"}""", "s"))
        list.getChildAt(0).performClick()
        val shown = Start.bindingOf<WalletActivityBinding>(wallet).goldCountTv
        Start.waitUntil("the credit") { shown.text.toString() == "66" } // with the first recharge's bonus
        assertEquals(66, wallet(Start.uid())["goldNum"].asInt)
        // the bonus comes with the first recharge only
        BillingClient.setTestPurchase(Purchase("""{"orderId":"GPA.2","productId":"coins_60","purchaseToken":"t2"}""", "s"))
        list.getChildAt(0).performClick()
        Start.waitUntil("the second credit") { shown.text.toString() == "126" }
    }

    /** Job 101: a new user's first-recharge offer opens the quick recharge panel; leaving it unpaid brings the retention offer. */
    @Test
    fun job101_quickRechargePanelAndRetentionOffer() {
        user(101)
        val panel = quickRechargePanel()
        val list = panel.findViewById<RecyclerView>(R.id.rv_recharge_list)
        Start.waitUntil("the products") { list.adapter?.itemCount == 3 }
        Start.record(panel, "economy-101-panel")

        panel.onBackPressedDispatcher.onBackPressed()
        dialog<RechargeDetainmentDialog>(panel).requireView().findViewById<View>(R.id.btn_official_recharge).performClick()
        assertEquals(BaseUrl.PAYERMAX, Start.follow(CommonWebViewActivity::class.java).intent.getStringExtra("url"))
    }

    /** Job 102: the retention offer's agent recharge lists the recharge agents; an agent's contact opens a chat with the agent. */
    @Test
    fun job102_rechargesThroughAnAgent() {
        val agent = other(102)
        StandInBackend.grantAgent(agent)
        user(102)
        val panel = quickRechargePanel()
        panel.onBackPressedDispatcher.onBackPressed()
        dialog<RechargeDetainmentDialog>(panel).requireView().findViewById<View>(R.id.btn_proxy_recharge).performClick()
        val agents = dialog<RechargeModeListFragment>(panel)
        Start.waitUntil("the agents") { agents.dataList.size == 1 && agents.recyclerView.childCount == 1 }
        Start.record(panel, "economy-102-agents")
        agents.recyclerView.getChildAt(0).findViewById<View>(R.id.tv_contact).performClick()
        assertEquals(agent.toString(), Start.follow(PersonalChatActivity::class.java).getSessionId())
    }

    /** Job 103: the wallet's bills list what happened: the recharge, under the server's Recharge tab. */
    @Test
    fun job103_billsListTheRecharge() {
        user(103)
        Start.recharge("coins_300")
        val wallet = openWallet()
        Start.bindingOf<WalletActivityBinding>(wallet).tvPaymentHistory.performClick()
        val bills = Start.follow(BillActivity::class.java)
        val recharges = dialog<BillGeneralFragment>(bills) { it.adapter?.data?.size == 1 && it.recyclerView.childCount > 0 }
        Start.record(bills, "economy-103-bills")
        assertEquals("300", recharges.recyclerView.getChildAt(0).findViewById<TextView>(R.id.tv_gift_income).text.toString())
    }

    /** Job 104: coins spent on a gift earn points; the points page shows the balance, the record and opens the points mall. */
    @Test
    fun job104_pointsFromGiftsAndThePointsMall() {
        val receiver = other(104)
        user(104)
        Start.recharge("coins_300")
        Start.serverPost("/gift/sendV4", "giftId" to 3, "targetUids" to receiver, "giftNum" to 1)
        val wallet = openWallet()
        Start.bindingOf<WalletActivityBinding>(wallet).smallClubTv.performClick()
        val points = Start.follow(IntegralDetailActivity::class.java)
        val balance = points.findViewById<TextView>(R.id.tv_integral)
        Start.waitUntil("the balance") { balance.text.toString() == "10" }
        val records = dialog<IntegralIncomeFragment>(points) { it.adapter?.data?.size == 1 }
        Start.record(points, "economy-104-points")
        assertEquals(10.0, (records.adapter.data[0] as IntegralIncomeInfo).num, 0.0)
        points.findViewById<View>(R.id.tv_points_mall).performClick()
        assertEquals(BaseUrl.POINTS_MALL, Start.follow(CommonWebViewActivity::class.java).intent.getStringExtra("url"))
    }

    /** Job 105: a gift received is income: My income shows its total and the gift tab lists it with the gift and sender. */
    @Test
    fun job105_showsIncomeAndItsRecords() {
        val me = user(105)
        val sender = giftFrom(105, me, 3)
        val main = start()
        val income = openMe(main, R.id.mine_income_bg, MyIncomeActivity::class.java)
        val desc = income.findViewById<TextView>(R.id.tv_desc)
        Start.waitUntil("the total") { desc.text.startsWith("100") }
        tap(income.window.decorView, income.getString(R.string.gift_income))
        val gifts = dialog<IncomeFragment>(income) { it.adapter?.data?.size == 1 && it.recyclerView.childCount == 1 }
        Start.record(income, "economy-105-income")
        val row = gifts.recyclerView.getChildAt(0)
        assertEquals("+100.00", row.findViewById<TextView>(R.id.tv_gold).text.toString())
        assertEquals("Crown", row.findViewById<TextView>(R.id.tv_name).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tv_time).text.endsWith(sender.toString()))
    }

    /** Job 106: income is exchanged for coins in multiples of 10000: the income goes, the coins come. */
    @Test
    fun job106_exchangesIncomeForCoins() {
        val me = user(106)
        giftFrom(106, me, 4, num = 10, packs = 9)
        val operation = incomeOperation(R.id.tv_exchange)
        val exchange = dialog<ExchangeFragment>(operation).requireView()
        val beans = exchange.findViewById<TextView>(R.id.tv_my_beans_num)
        Start.waitUntil("the income") { beans.text.toString() == "10000.0" }
        exchange.findViewById<EditText>(R.id.et_diamondNum_exchange).setText("10000")
        exchange.findViewById<View>(R.id.tv_exchange).performClick()
        Start.record(operation, "economy-106-exchange")
        operation.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        Start.waitUntil("the exchange") { beans.text.toString() == "0.0" }
        assertEquals(10000, wallet(me)["goldNum"].asInt)
    }

    /** Job 107: income goes to the user found by ID, after the confirmation: it leaves this account and reaches that one; not to oneself, and only in multiples of 10000. */
    @Test
    fun job107_transfersDiamondsToAnotherUser() {
        Start.login("8107")
        val receiver = Start.uid()
        val me = user(107)
        giftFrom(107, me, 4, num = 10, packs = 9)
        val operation = incomeOperation(R.id.tv_transfer)
        val transfer = dialog<TransferFragment>(operation).requireView()
        Start.waitUntil("the income") { transfer.findViewById<TextView>(R.id.tv_my_beans_num).text.toString() == "10000.0" }
        val amount = transfer.findViewById<EditText>(R.id.et_diamondNum_exchange)
        amount.setText("10000")
        transfer.findViewById<View>(R.id.btn_send).performClick() // to the user shown first: the user himself
        assertEquals(operation.getString(R.string.s_1110_cannot_transfer_to_yourself), ShadowToast.getTextOfLatestToast())
        transfer.findViewById<View>(R.id.iv_replace).performClick()
        val erbanNo = get("/user/get?uid=$receiver").asJsonObject["erbanNo"].asString
        Start.waitUntil("the ID input") { operation.window.decorView.findViewById<EditText?>(R.id.et_id) != null }
        operation.window.decorView.findViewById<EditText>(R.id.et_id).setText(erbanNo)
        operation.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        Start.waitUntil("the receiver") { transfer.findViewById<TextView>(R.id.tv_id).text.toString() == erbanNo }
        amount.setText("5000")
        tapAgain(transfer.findViewById(R.id.btn_send))
        assertEquals(operation.getString(R.string.s_1041_please_enter_a_multiple_of_10000), ShadowToast.getTextOfLatestToast())
        amount.setText("10000")
        tapAgain(transfer.findViewById(R.id.btn_send))
        Start.waitUntil("the confirmation") { operation.window.decorView.findViewById<View?>(R.id.tv_actual_deduction) != null }
        Start.record(operation, "economy-107-transfer")
        (operation.window.decorView.findViewById<View>(R.id.tv_actual_deduction).parent as View).findViewById<View>(R.id.tv_confirm).performClick()
        Start.waitUntil("the transfer") { wallet(receiver)["diamondNum"].asDouble == 10000.0 }
        assertEquals(0.0, wallet(me)["diamondNum"].asDouble, 0.0)
    }

    /** Job 108: a withdraw needs the payout account of the withdraw settings; with it bound, the income is withdrawn. */
    @Test
    fun job108_withdrawsIncomeToTheBoundAccount() {
        val me = user(108)
        giftFrom(108, me, 4, num = 100, packs = 84)
        val operation = incomeOperation(R.id.tv_withdraw)
        // typed once the withdraw info (the balance the screen checks a typed amount against, a second later) is in
        val withdraw = dialog<WithdrawFragment>(operation) { ReflectionHelpers.getField<WithdrawInfo>(it, "withdrawInfo").diamondNum > 0 }.requireView()
        withdraw.findViewById<EditText>(R.id.et_amount).setText("100000")
        withdraw.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals(operation.getString(R.string.please_bind_plaform), ShadowToast.getTextOfLatestToast())

        withdraw.findViewById<View>(R.id.tv_withdraw_setting).performClick()
        val settings = Start.follow(CommonWebViewActivity::class.java)
        assertEquals(UriProvider.withdrawSetting(), settings.intent.getStringExtra("url"))
        Start.serverPost("/withDraw/boundMailbox", "mailbox" to "me@pay.example") // what the settings page does
        settings.finish()
        val bank = withdraw.findViewById<TextView>(R.id.tv_bank_name)
        Start.waitUntil("the bound account") { bank.text.toString() == "me@pay.example" }
        withdraw.findViewById<View>(R.id.tv_submit).performClick()
        val balance = withdraw.findViewById<TextView>(R.id.tv_balance)
        Start.waitUntil("the withdraw") { balance.text.toString() == "0.0" }
        Start.record(operation, "economy-108-withdraw")
        assertEquals(operation.getString(R.string.withdraw_success), ShadowToast.getTextOfLatestToast())
    }

    /** Job 109: identity for withdrawing: the face photo of the camera screen is checked by the server; the withdraw page then shows the face verified. */
    @Test
    fun job109_verifiesTheFaceForWithdrawing() {
        StandInBackend.passAvatarReview(user(109))
        val me = user(109)
        val operation = incomeOperation(R.id.tv_withdraw)
        val withdraw = dialog<WithdrawFragment>(operation).requireView()
        withdraw.findViewById<View>(R.id.iv_identity).performClick()
        val identity = Start.follow(IdentityActivity::class.java)
        Start.record(identity, "economy-109-identity")
        identity.findViewById<View>(R.id.tv_verification).performClick()
        val camera = Start.follow(VideoRecordActivity::class.java)
        // the photo the camera screen hands back as it closes (Robolectric's device has no camera to take it)
        camera.send("KEY_TAKE_PHONE_FINISHED", File(camera.cacheDir, "face.jpg").apply { writeBytes(byteArrayOf(1)) }.path)
        camera.finish()
        Start.waitUntil("the result") { identity.window.decorView.findViewById<View?>(R.id.tv_result) != null }
        Start.record(identity, "economy-109-passed")
        assertEquals(identity.getString(R.string.verify_pass), ShadowToast.getTextOfLatestToast())
        (identity.window.decorView.findViewById<View>(R.id.tv_result).parent as View).findViewById<View>(R.id.tv_verification).performClick()
        val status = withdraw.findViewById<TextView>(R.id.tv_withdraw_status)
        Start.waitUntil("the verified face") { status.text.toString() == operation.getString(R.string.had_verify_face) }
        assertTrue(identity.isFinishing)
        assertTrue(get("/withDraw/isCheckFaceSimilarity?uid=$me").asBoolean)
    }

    /** The job's other account buys coins and sends the gift to the user through the server's API; the user is logged in again. */
    private fun giftFrom(job: Int, to: Long, giftId: Int, num: Int = 1, packs: Int = 1): Long {
        val sender = other(job)
        repeat(packs) { Start.recharge("coins_1200") }
        Start.serverPost("/gift/sendV4", "giftId" to giftId, "targetUids" to to, "giftNum" to num)
        user(job)
        return sender
    }

    /** The new user's first-recharge offer on the main screen, and the quick recharge panel it opens. */
    private fun quickRechargePanel(): DialogRechargeActivity {
        val main = start()
        Start.waitUntil("the wallet") { CoreManager.getCore(IPayCore::class.java).currentWalletInfo != null }
        dialog<NewUserRechargeDialog>(main).requireView().findViewById<View>(R.id.tv_recharge).performClick()
        return Start.follow(DialogRechargeActivity::class.java)
    }

    /** The app's start for the logged-in user: the splash (which loads the client settings), then the main screen. */
    private fun start(): MainActivity {
        Start.launch(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        return Start.follow(MainActivity::class.java)
    }

    private fun openWallet(): WalletActivity = openMe(start(), R.id.mine_wallet_bg, WalletActivity::class.java)

    /** My income (the Me tab's entry), and the operation screen that its button opens. */
    private fun incomeOperation(button: Int): IncomeOperationActivity {
        val income = openMe(start(), R.id.mine_income_bg, MyIncomeActivity::class.java)
        income.findViewById<View>(button).performClick()
        return Start.follow(IncomeOperationActivity::class.java)
    }

    /** Taps the shown text (a tab's title) as a person does: the view that handles the tap is the text's or a parent's. */
    private fun tap(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = find(root)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Taps an entry of the Me tab and follows the screen it opens. */
    private fun <T : Activity> openMe(main: MainActivity, entry: Int, type: Class<T>): T {
        main.findViewById<TabView>(R.id.main_tab_layout).tabs[4].performClick()
        Start.waitUntil("the Me tab") { main.findViewById<View?>(entry)?.isShown == true }
        main.findViewById<View>(entry).performClick()
        return Start.follow(type)
    }

    /** The job's user, logged in: each job has its own accounts, as the server's state outlives a test. */
    private fun user(job: Int): Long {
        Start.login("6$job")
        return Start.uid()
    }

    /** The job's other account (agent, receiver, owner), logged in. */
    private fun other(job: Int): Long {
        Start.login("7$job")
        return Start.uid()
    }

    /** Waits for a fragment of the type (shown, and as the condition asks) anywhere in the activity. */
    private inline fun <reified F : Fragment> dialog(activity: FragmentActivity, crossinline ready: (F) -> Boolean = { true }): F =
        Start.waitFor(F::class.java.simpleName) { fragments(activity.supportFragmentManager).filterIsInstance<F>().firstOrNull { it.view != null && ready(it) } }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    /** The gifts in the user's package, as the server keeps it. */
    private fun packageCount(uid: Long) = get("/gift/listPackage?uid=$uid").asJsonObject["gift"].asJsonArray.sumOf { it.asJsonObject["userGiftPurseNum"].asInt }

    /** The user's wallet as the server keeps it. */
    private fun wallet(uid: Long) = get("/purse/query?uid=$uid").asJsonObject

    private fun get(path: String): JsonElement {
        val request = Request.Builder().url(StandInBackend.httpUrl() + path).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject["data"]
        }
    }

    /** A view taken off the room's screen and put back in its place, as a rebuilt container does. */
    private fun reattach(view: View) {
        val parent = view.parent as ViewGroup
        val index = parent.indexOfChild(view)
        parent.removeView(view)
        parent.addView(view, index)
    }

    /** The rocket taken off the room's screen and put back still follows the room's rocket updates. */
    @Test
    fun rocketFollowsUpdatesAfterReattach() {
        val owner = ownerRoom(683)
        user(683)
        val room = Start.enterRoom(start(), owner, 6)
        val rocket = room.findViewById<LuckyPoundView>(R.id.lucky_pound)
        val wave = RoomBoomBinding.bind(rocket.getChildAt(0)).waveHeader
        Start.waitUntil("the room's rocket at its first grade") { wave.startColor == room.getColor(R.color.boom_1_1) }
        reattach(rocket)
        val update = LuckyPoundBannerInfo().apply {
            roomType = AvRoomDataManager.get().currentRoomInfo.roomType; rocketGrade = "2"; rocketWater = "500"; rocketTime = "-1"; blastGrade = "-1"
        }
        IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(101).setLuckyPoundBannerInfo(update))
        Start.waitUntil("the second grade's wave", 3_000) { wave.startColor == room.getColor(R.color.boom_2_1) }
    }

    /** The gift panel taken off the room's screen and put back still opens with its gifts and sends one. */
    @Test
    fun giftPanelWorksAfterReattach() {
        val owner = ownerRoom(653)
        user(653)
        Start.recharge("coins_300")
        val room = Start.enterRoom(start(), owner, 6)
        val panel = giftPanel(room)
        room.onBackPressed() // closes the panel
        Start.waitUntil("the panel closed") { !panel.isGiftPanelShowing() }
        reattach(panel)
        giftPanel(room).findViewById<View>(R.id.btn_send).performClick()
        Start.waitUntil("the gift") { wallet(owner)["diamondNum"].asDouble == 1.0 }
    }

    /** Job 67's rank pages after a rotation or a process restore: the screen rebuilt from its saved state brings back the mining rank pages. */
    @Test
    fun miningRankPagesAreRestoredFromSavedState() {
        user(167)
        // the mining dialog's rank page (MiningBottomDialog's rank entry), on a screen of its own
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MiningRankGroupFragment()).commitNow()
        dialog<MiningRankItemFragment>(screen.get())
        // the system saves the screen, and builds it again from what it saved
        val saved = Bundle()
        screen.pause().stop().saveInstanceState(saved).destroy()
        val again = Robolectric.buildActivity(FragmentActivity::class.java).setup(saved)
        assertTrue(dialog<MiningRankItemFragment>(again.get()).isAdded)
        again.pause().stop().destroy()
    }

    /** Job 65's gift sound: a gift with a sound shown twice before its sound has downloaded fetches that sound once. */
    @Test
    fun giftSoundShownTwiceIsFetchedOnce() {
        val fetches = AtomicInteger()
        val sounds = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/rose.mp3") { ex ->
                fetches.incrementAndGet()
                Thread.sleep(300)
                ex.sendResponseHeaders(200, 4)
                ex.responseBody.use { it.write(byteArrayOf(1, 2, 3, 4)) }
            }
            executor = Executors.newCachedThreadPool()
            start()
        }
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            val url = "http://127.0.0.1:${sounds.address.port}/rose.mp3"
            val gift = Gson().fromJson("{\"giftVoiceUrl\":\"$url\"}", GiftInfo::class.java)
            GiftVoiceManager.playGiftEffect(gift)
            GiftVoiceManager.playGiftEffect(gift)
            Start.waitUntil("the sound fetched") { fetches.get() > 0 }
            Start.pause(1000)
            assertEquals(1, fetches.get())
        } finally {
            GiftVoiceManager.releaseAndStop()
            sounds.stop(0)
        }
    }

    /** Job 66: the owner sends two bags at once, each open to grabs at once, so the second comes while the first shakes; once grabbed, the bag stands still. */
    @Test
    fun aGrabbedBagStopsShakingAfterASecondBag() {
        val (owner, ownerTicket) = Start.otherAccount("7661")
        Start.openRoom(start(), 6)
        Start.closeAll()
        Start.recharge("coins_300")
        user(661)
        val room = Start.enterRoom(start(), owner, 6)
        val bag = room.findViewById<LuckyBagFloatView>(R.id.lucky_bag)
        val bags = (1..2).map { Start.api("/room/lucky/bag/create", ownerTicket, "roomId" to owner, "totalGold" to 100, "bagNum" to 5, "bagType" to "ROOM")["data"].asJsonObject["luckyBagsId"].asLong }
        Start.waitUntil("the second bag") { bag.isShown && bag.getLuckyBagInfo()?.luckyBagsId == bags[1] }
        press(bag) { fragments(room.supportFragmentManager).any { it is LuckyBagReceiveDialog } }
        dialog<LuckyBagReceiveDialog>(room).requireView().findViewById<View>(R.id.tv_open).performClick()
        dialog<LuckyBagReceiveDetailDialog>(room)
        val image = Start.views(bag).filterIsInstance<ImageView>().first()
        val poses = (1..10).map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); listOf(image.rotation, image.scaleX, image.scaleY) }
        assertEquals(1, poses.toSet().size)
    }

    /** Job 66: the bag taken off the room's screen and put back shakes for a bag open to grabs, and a tap on it opens the bag. */
    @Test
    fun aBagPutBackOnTheScreenShakesAndOpens() {
        val (owner, ownerTicket) = Start.otherAccount("7662")
        Start.openRoom(start(), 6)
        Start.closeAll()
        Start.recharge("coins_300")
        user(662)
        val room = Start.enterRoom(start(), owner, 6)
        val bag = room.findViewById<LuckyBagFloatView>(R.id.lucky_bag)
        reattach(bag)
        val id = Start.api("/room/lucky/bag/create", ownerTicket, "roomId" to owner, "totalGold" to 100, "bagNum" to 5, "bagType" to "ROOM")["data"].asJsonObject["luckyBagsId"].asLong
        Start.waitUntil("the bag") { bag.isShown && bag.getLuckyBagInfo()?.luckyBagsId == id }
        val image = Start.views(bag).filterIsInstance<ImageView>().first()
        val poses = (1..10).map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); image.rotation }
        assertTrue(poses.toSet().size > 1)
        press(bag) { fragments(room.supportFragmentManager).any { it is LuckyBagReceiveDialog } }
    }
}
