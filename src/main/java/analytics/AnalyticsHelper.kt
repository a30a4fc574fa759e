/*
 * Firebase statistics always start with the given context. AppsFlyer starts only when the
 * application context is an Application; otherwise it is skipped without any error.
 */
package analytics

import android.app.Application
import android.content.Context
import com.qualerix.androidx.international.statistics.AppsFlyerHelper
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager

/** Starts the statistics services: Firebase Analytics and AppsFlyer attribution. */
object AnalyticsHelper {

    @JvmStatic
    fun init(context: Context) {
        FirebaseStatisticManager.init(context)
        (context.applicationContext as? Application)?.let { AppsFlyerHelper.init(it) }
    }
}
