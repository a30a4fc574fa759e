package com.mivafen.mobile

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.viewpager2.widget.ViewPager2
import message.MessagePagerAdapter
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.init.InitModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.mivafen.mobile.room.RoomFrameActivity
import com.mivafen.mobile.room.avroom.fragment.base.BaseRoomDetailFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.launch.activity.SplashActivity
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.im.manager.WebSocketManager
import com.pelridor.xchat_framework.util.util.DESUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.standin.StandInBackend
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** The app as the tests start it: the backend stand-in runs and the settings point at it first. */
class StandInApp : GimmeApplication() {
    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5a1d0e0c0d1e0a51")
        StandInBackend.start()
        SharedPrefsHelper.putPreference("HOST_URL", StandInBackend.httpUrl())
        SharedPrefsHelper.putPreference(Env.KEY_IM_URL, StandInBackend.wsUrl())
        SharedPrefsHelper.putPreference(Env.KEY_DEBUG_MODE, Env.Mode.RELEASE.type)
        super.onCreate()
    }
}

/** Drives activities as the system would (each started one is created, finished ones destroyed). */
object Start {
    const val PHONE = "81234567"
    const val PASSWORD = "secret12"
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Starts the activity over the others, which are paused and stopped as the system would. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        controllers.filter { (it.get() as? ComponentActivity)?.lifecycle?.currentState == Lifecycle.State.RESUMED }
            .forEach { it.pause().stop() }
        return Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()
    }

    /** Runs the main looper (and its clock) until done holds; the server answers on its own threads. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // while the room socket awaits an answer, the clock runs no faster than the real one (its requests time out on it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (socketRequestsPending()) 20 else 100))
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach(::close)
            resumeTop()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The room socket's requests that await their answers (WebSocketManager's callbacks, each with an 8 s timeout). */
    private fun socketRequestsPending() =
        ReflectionHelpers.getField<Lazy<Map<*, *>>>(WebSocketManager, "callBackHashtable\$delegate").value.isNotEmpty()

    /** Runs the main looper until find gives a value, and returns it. */
    fun <T : Any> waitFor(what: String, timeoutMs: Long = 20_000, find: () -> T?): T {
        var found: T? = null
        waitUntil(what, timeoutMs) { found = find(); found != null }
        return found!!
    }

    /** Runs the app for a while of real time (which the buttons' tap guard counts), as for answers that must not come. */
    fun pause(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitUntil("$ms ms") { System.currentTimeMillis() > end }
    }

    /** Waits until the app starts an activity of the type (without launching it) and returns its intent. */
    fun waitStarted(type: Class<out Activity>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return waitFor("${type.simpleName} to start") {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name }
        }
    }

    /** Waits until an activity of the type is started and launches it. */
    fun <T : Activity> follow(type: Class<T>): T = launch(type, waitStarted(type))

    /** When the screen on top has finished, the one below it comes back (restarted and resumed). */
    private fun resumeTop() {
        val top = controllers.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed } ?: return
        if ((top.get() as? ComponentActivity)?.lifecycle?.currentState == Lifecycle.State.CREATED) top.restart().resume()
    }

    private fun close(controller: ActivityController<out Activity>) {
        val state = (controller.get() as? ComponentActivity)?.lifecycle?.currentState
        if (state == Lifecycle.State.RESUMED) controller.pause()
        if (state?.isAtLeast(Lifecycle.State.STARTED) == true) controller.stop()
        controller.destroy()
    }

    fun closeAll() {
        controllers.filter { !it.get().isDestroyed }.forEach(::close)
        controllers.clear()
    }

    /** Compose's main dispatcher outlives a test, holding the last test's Choreographer and pending flags (robolectric#9043): a fresh one. */
    fun freshComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.getField<ArrayDeque<Runnable>>(dispatcher, "toRunTrampolined").clear()
        ReflectionHelpers.getField<MutableList<*>>(dispatcher, "toRunOnFrame").clear()
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    }

    /** InitModel, a singleton, registered its receiver with the Application it first met, an earlier test's: a fresh one, as a new process has. */
    fun freshInitModel() = ReflectionHelpers.setStaticField(InitModel::class.java, "instance", null)

    /** The app from its start (the splash and its init: client settings such as the upload keys), with the intent given. */
    fun fromStart(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) {
        freshInitModel()
        launch(SplashActivity::class.java, intent)
    }

    fun logout() = CoreManager.getCore(IAuthCore::class.java).logout()

    /** Registers the test account (phone in the country given, password, a complete profile) once. */
    fun account(country: String) {
        val phone = "$country-$PHONE"
        post("/acc/sms", "phone" to phone)
        val account = post("/acc/phone/register", "phone" to phone, "smsCode" to StandInBackend.smsCode(phone),
            "pwd" to DESUtils.DESAndBase64Encrypt(PASSWORD))
        if (account["code"].asInt == 200) {
            post("/user/update", "uid" to account["data"].asJsonObject["uid"].asLong, "nick" to "Tester", "gender" to 1)
        }
    }

    /** Logs the test account of the country in (another country: another account) through the auth core. */
    fun login(country: String = "62") {
        account(country)
        logout() // the cores outlive a test: without this the wait below could pass on the last account's ticket
        CoreManager.getCore(IAuthCore::class.java).login(PHONE, PASSWORD, country, 6)
        waitUntil("login") { CoreManager.getCore(IAuthCore::class.java).ticket.isNotEmpty() && !ReUsedSocketFactory.isDisConnect() }
    }

    /** Logs the account of the country in (its own phone number) through the auth core, without waiting for the room socket. */
    fun loginAs(country: String = "62") {
        logout()
        account(country)
        CoreManager.getCore(IAuthCore::class.java).login(PHONE, PASSWORD, country, 6)
        waitUntil("login") { CoreManager.getCore(IAuthCore::class.java).ticket.isNotEmpty() }
    }

    fun uid() = CoreManager.getCore(IAuthCore::class.java).currentUid

    fun ticket() = CoreManager.getCore(IAuthCore::class.java).ticket

    /** Another account's ticket (logged in through the app once); it acts as another device over the API. */
    fun otherAccount(country: String): Pair<Long, String> {
        login(country)
        return uid() to ticket()
    }

    /** Opens the current user's own room of the type as the live prepare page's start does, and waits until it is shown. */
    fun openRoom(from: Activity, type: Int, title: String = "Room ${uid()}", seats: Int = 0): RoomFrameActivity {
        RoomEntryHelper.enterRoom(from, uid(), type, "", title, true, seats)
        return roomShown()
    }

    /** Enters someone's room as a viewer, as a room card's tap does, and waits until it is shown. */
    fun enterRoom(from: Activity, roomUid: Long, type: Int): RoomFrameActivity {
        RoomEntryHelper.openRoomWithCover(from, roomUid, type)
        return roomShown()
    }

    /** Follows the room frame the app starts until the room is entered (RTC joined) and its detail shown. */
    fun roomShown(): RoomFrameActivity {
        val room = follow(RoomFrameActivity::class.java)
        waitUntil("the room to be shown") {
            check(!room.isFinishing) { "the room closed: ${ShadowToast.getTextOfLatestToast()}" }
            AvRoomDataManager.get().roomInfo != null && room.findViewById<View>(R.id.place_holder).visibility == View.GONE &&
                room.supportFragmentManager.fragments.any { it is BaseRoomDetailFragment<*, *, *> && it.isResumed }
        }
        return room
    }

    /** A POST of the backend's API with the params as they are; the whole answer. */
    fun post(path: String, vararg params: Pair<String, Any?>): JsonObject {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second.toString()) } }.build()
        val request = Request.Builder().url(StandInBackend.httpUrl() + path).post(body).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** A POST of the backend's API as the account of the ticket (another device's, or the logged-in user's); the whole answer. */
    fun api(path: String, ticket: String, vararg params: Pair<String, Any>): JsonObject = post(path, "ticket" to ticket, *params)

    /** A POST of the backend's API as the logged-in user (its uid, unless the params name another); the answer's data. */
    fun serverPost(path: String, vararg params: Pair<String, Any>): JsonElement? =
        (if (params.any { it.first == "uid" }) post(path, *params) else post(path, "uid" to uid(), *params))["data"]

    /**
     * Coins for an account (the logged-in one unless another's ticket is given): an order of the server, paid with
     * a purchase of the product that the billing stand-in reports for a purchase set here, then consumed.
     */
    fun recharge(product: String, ticket: String = ticket()) {
        val order = api("/google/generate/order", ticket, "chargeProdId" to product)["data"].asString
        BillingClient.setTestPurchase(Purchase("{\"productId\":\"$product\",\"purchaseToken\":\"$order\"}", "s"))
        var bought: Purchase? = null
        val client = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener { _, list -> bought = list?.single() }.build()
        client.launchBillingFlow(null, BillingFlowParams.newBuilder().setSkuDetails(SkuDetails("{\"productId\":\"$product\"}")).build())
        shadowOf(Looper.getMainLooper()).idle()
        check(api("/google/check/order", ticket, "orderId" to order, "signtureData" to bought!!.originalJson)["code"].asInt == 200)
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(order).build()) { _, _ -> }
    }

    /**
     * The device's Google Play services (Robolectric's device has none): the package, signed as the library
     * checks, and the library's version entry in the app's manifest.
     */
    fun playServices() {
        val app = RuntimeEnvironment.getApplication()
        val certs = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(certs[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(bytes))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
        // play-services-basement's manifest entry, which a manifest merge adds to the app's
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", app.resources.getInteger(R.integer.google_play_services_version)) }
    }

    /**
     * Writes the screen's view tree (target/start/name.txt) and, where Robolectric's native graphics
     * run (-Drobolectric.graphicsMode=NATIVE; Linux x86_64, macOS, Windows), its picture (name.png).
     */
    fun record(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val dir = File("target/start").apply { mkdirs() }
        val root = activity.window.decorView
        File(dir, "$name.txt").writeText(tree(root, ""))
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE" && root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** The data binding of the activity's content view. */
    fun <B : ViewDataBinding> bindingOf(activity: Activity): B =
        DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /** The views of the tree under view, depth first. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts of the tree's text views, depth first. */
    fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** The room's message list's All page (null until its pager has made it). */
    fun chatPage(room: Activity): View? =
        (views(room.findViewById(R.id.message_view)).filterIsInstance<ViewPager2>().single().adapter as MessagePagerAdapter).items[0]

    private fun tree(view: View, indent: String): String = buildString {
        append(indent).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) runCatching { append(" #").append(view.resources.getResourceEntryName(view.id)) }
        if (view is TextView && !view.text.isNullOrEmpty()) append(" \"").append(view.text).append('"')
        append('\n')
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                view.getChildAt(i).takeIf { it.visibility == View.VISIBLE }?.let { append(tree(it, "$indent  ")) }
            }
        }
    }
}

/** The first fragment of the type, in the activity or nested in its fragments. */
inline fun <reified F : Fragment> FragmentActivity.fragment(): F? = allFragments(supportFragmentManager.fragments).filterIsInstance<F>().firstOrNull()

/** The fragments of the list, then those nested in them. */
fun allFragments(list: List<Fragment>): List<Fragment> = list + list.flatMap { allFragments(it.childFragmentManager.fragments) }
