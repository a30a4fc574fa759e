package com.mivafen.mobile

import activity.ActivityStack
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.svga.SvgaResourceCache
import com.mivafen.mobile.utils.MsgViewRegistry
import com.pelridor.xchat_core.CoreRegisterCenter
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_core.im.login.IIMLoginCore
import com.pelridor.xchat_core.im.message.IIMMessageCore
import com.pelridor.xchat_core.im.state.IPhoneCallStateCore
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.im.sysmsg.ISysMsgCore
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.realm.IRealmCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.qualerix.androidx.international.statistics.AppsFlyerHelper
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.androidx.international.utils.LanguageUtils
import storage.kv.MmkvStore

/**
 * The application: keeps the activity stack, points the HTTP bases and the room socket at the
 * hosts from the settings (Env), registers the cores, starts the SDKs and the IM views and reads
 * the named animations' addresses (assets/resMap.json).
 */
open class GimmeApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        BasicConfig.INSTANCE.appContext = this
        registerActivityLifecycleCallbacks(ActivityStackCallbacks())
        MmkvStore.init(this)
        LanguageUtils.applySavedLocale(this)
        CoreRegisterCenter.registerCore()
        Env.instance().init()
        // These cores set up the store or work through their own listeners, so nothing else
        // would create them.
        CoreManager.getCore(IRealmCore::class.java)
        CoreManager.getCore(IIMLoginCore::class.java)
        CoreManager.getCore(IIMMessageCore::class.java) // tells its clients (the floating notice) of new conversations
        CoreManager.getCore(ISysMsgCore::class.java)
        CoreManager.getCore(IPhoneCallStateCore::class.java)
        CoreManager.getCore(IPayCore::class.java)
        FirebaseStatisticManager.init(this)
        AppsFlyerHelper.init(this)
        MsgViewRegistry.registerAll()
        SvgaResourceCache.getInstance().loadSvgaInfos(this)
    }

    /**
     * Keeps the activity stack, and tells the room event stream when the app goes to the background
     * (event 93) and comes back (92). As with the system's process lifecycle, a screen that follows
     * another within 700 ms keeps the app in front.
     */
    private class ActivityStackCallbacks : ActivityLifecycleCallbacks {
        private val handler = Handler(Looper.getMainLooper())
        private var started = 0
        private var background = false
        private val toBackground = Runnable {
            if (started == 0 && !background) {
                background = true
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(93))
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
            ActivityStack.getInstance().pushActivity(activity)

        override fun onActivityDestroyed(activity: Activity) =
            ActivityStack.getInstance().removeActivity(activity)

        override fun onActivityStarted(activity: Activity) {
            started++
            handler.removeCallbacks(toBackground)
            if (background) {
                background = false
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(92))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) handler.postDelayed(toBackground, 700)
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        /** The live activities, bottom first. */
        @JvmStatic
        fun getActivityList(): List<Activity> = ActivityStack.getInstance().getActivityList()

        @JvmStatic
        fun getActivityStackFromCompanion(): List<Activity> = getActivityList()
    }
}
