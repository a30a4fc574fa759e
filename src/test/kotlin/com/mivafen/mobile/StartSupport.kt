package com.mivafen.mobile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.Lifecycle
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
import com.pelridor.xchat_framework.coremanager.CoreManager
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach(::close)
            resumeTop()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Waits until an activity of the type is started and launches it. */
    fun <T : Activity> follow(type: Class<T>): T {
        var intent: Intent? = null
        waitUntil("${type.simpleName} to start") {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        return launch(type, intent)
    }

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

    fun uid() = CoreManager.getCore(IAuthCore::class.java).currentUid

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

    private fun post(path: String, vararg params: Pair<String, Any?>): JsonObject {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second.toString()) } }.build()
        val request = Request.Builder().url(StandInBackend.httpUrl() + path).post(body).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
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
