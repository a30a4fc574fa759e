package v4

import android.content.Context
import android.util.Base64

/**
 * Stand-in for the device-risk ("Turing shield") SDK behind TuringProxy, a remote service that is
 * not available here. register keeps the identity the app registers the device with; the token is
 * that identity, encoded, and is sent to /user/turingShield. Before registration there is none.
 */
class DeviceRepo {

    @Volatile
    private var token: String? = null

    /** appId and appKey name the app to the service; the stand-in needs neither. */
    fun register(context: Context, appId: String?, appKey: String?, deviceId: String?, model: String?) {
        if (deviceId.isNullOrEmpty()) return
        token = Base64.encodeToString("$deviceId;${model.orEmpty()}".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
    }

    /** The token of the registered device, or null before register has run. */
    fun getDeviceToken(context: Context): String? = token
}
