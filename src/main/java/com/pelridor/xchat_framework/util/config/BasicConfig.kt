package com.pelridor.xchat_framework.util.config

import android.content.Context

/**
 * Process-wide basics: the application context (set by the Application at start), the debug
 * flag and the distribution channel.
 */
object BasicConfig {

    /** Kotlin callers also reach the object as BasicConfig.INSTANCE. */
    @Suppress("PropertyName")
    val INSTANCE: BasicConfig
        get() = this

    private var context: Context? = null

    @get:JvmName("appContextProperty")
    var appContext: Context
        get() = context ?: throw IllegalStateException("BasicConfig.appContext is not set")
        set(value) {
            context = value.applicationContext ?: value
        }

    @JvmField
    var isDebug: Boolean = false

    /** Channel the build is distributed through; sent with the common request parameters. */
    var channel: String = ""

    fun getAppContext(): Context = appContext

    fun getStringFromId(resId: Int): String = appContext.getString(resId)

    @JvmStatic
    fun getLocalVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
