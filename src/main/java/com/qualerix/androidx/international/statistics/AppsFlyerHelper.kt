/*
 * Wraps the AppsFlyer SDK behind static calls for Java callers. `init` starts the SDK with a fixed
 * key; `initAppsFlyer` registers a listener that only logs attribution and conversion callbacks.
 * The track methods forward named events to the SDK, with or without parameters.
 */
package com.qualerix.androidx.international.statistics

import android.app.Application
import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

object AppsFlyerHelper {
    @JvmStatic
    fun init(application: Application) {
        // This fixed string is passed unchanged as the SDK key.
        val afKey = "YOUR_APPSFLYER_DEV_KEY"
        initAppsFlyer(application, afKey)
    }

    @JvmStatic
    fun initAppsFlyer(application: Application, afKey: String) {
        // Every callback only writes to the debug log under the tag "AFUtils" and does not store
        // the data.
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onAppOpenAttribution(attributionData: Map<String, String?>?) {
                Log.d("AFUtils", "onAppOpenAttribution --> $attributionData")
            }

            override fun onAttributionFailure(error: String?) {
                Log.d("AFUtils", "onAttributionFailure --> $error")
            }

            override fun onConversionDataFail(error: String?) {
                Log.d("AFUtils", "onConversionDataFail --> $error")
            }

            override fun onConversionDataSuccess(conversionData: Map<String, Any?>?) {
                Log.d("AFUtils", "onConversionDataSuccess --> $conversionData")
            }
        }
        // `init` runs before `startTracking`, so the key and listener are registered before
        // tracking begins. Both calls use the application context.
        AppsFlyerLib.getInstance().init(afKey, conversionListener, application.applicationContext)
        AppsFlyerLib.getInstance().startTracking(application.applicationContext)
    }

    @JvmStatic
    fun trackEvent(context: Context, eventName: String) {
        // An event with no parameters is sent as an empty map rather than null.
        val eventValue: Map<String, Any> = emptyMap()
        trackEventWithParams(context, eventName, eventValue)
    }

    @JvmStatic
    fun trackEventWithParams(context: Context, eventName: String, map: Map<String, Any>) {
        AppsFlyerLib.getInstance().trackEvent(context, eventName, map)
    }
}
