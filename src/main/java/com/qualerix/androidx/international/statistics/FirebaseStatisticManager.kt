/*
 * Keeps one `FirebaseAnalytics` instance for the process and forwards events and user data to it.
 * `init` must run before any other call.
 */
package com.qualerix.androidx.international.statistics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseStatisticManager {

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    @JvmStatic
    fun init(context: Context) {
        // Repeated `init` calls keep the first instance.
        if (::mFirebaseAnalytics.isInitialized) {
            return
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
    }

    @JvmStatic
    fun logEvent(eventId: String) {
        // Reads the lateinit field directly, so a call before `init` throws
        // `UninitializedPropertyAccessException` rather than the message used in
        // `getFirebaseAnalytics`.
        mFirebaseAnalytics.logEvent(eventId, null)
    }

    @JvmStatic
    fun logEventWithParams(eventId: String, params: Bundle?) {
        mFirebaseAnalytics.logEvent(eventId, params)
    }

    @JvmStatic
    fun getFirebaseAnalytics(): FirebaseAnalytics {
        if (::mFirebaseAnalytics.isInitialized) {
            return mFirebaseAnalytics
        } else {
            // Calls before `init` fail here with this message.
            throw IllegalArgumentException("must call init method first.")
        }
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        // Goes through the checked getter, so an early call gets the `IllegalArgumentException`.
        getFirebaseAnalytics().setUserId(userId)
    }

    @JvmStatic
    fun setUserProperty(propertyName: String, propertyValue: String?) {
        getFirebaseAnalytics().setUserProperty(propertyName, propertyValue)
    }

}
