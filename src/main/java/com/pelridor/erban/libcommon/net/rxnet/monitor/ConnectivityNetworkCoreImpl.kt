/*
 * Tracks device connectivity as one private state value. Construction registers a system network
 * callback for internet-capable Wi-Fi or cellular networks, and each callback overwrites the
 * state. Validated networks map to Wi-Fi, mobile or other by transport, with Wi-Fi checked first.
 * onLosing and onUnavailable set NetworkUnavailable, while onLost first looks for another
 * validated Wi-Fi or cellular network. The state starts as NetworkUnavailable and is written only
 * from the constructor and the callbacks.
 */
package com.pelridor.erban.libcommon.net.rxnet.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore

class ConnectivityNetworkCoreImpl : AbstractBaseCore(),IConnectivityCore {

    companion object {
        private const val TAG = "ConnectivityNetworkCoreImpl"
    }

    /**
     * Called once from init; the state stays NetworkUnavailable until a validated network reports
     * through the callback.
     */
    private fun initNetworkMonitoring() {
        val activeNetwork = connectivityManager?.getActiveNetworkInfo()
        // A null active network also counts as unavailable, because the safe call yields null and
        // null is not true.
        if (activeNetwork?.isConnected != true || activeNetwork?.isAvailable != true) {
            connectivityState = IConnectivityCore.ConnectivityState.NetworkUnavailable
        }
        // Android treats several transport types on one request as alternatives, so this matches
        // Wi-Fi or cellular networks that offer internet access.
        val builder: NetworkRequest.Builder = NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        var networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val networkCapabilities =
                    connectivityManager?.getNetworkCapabilities(network)
                // getNetworkCapabilities can return null; the state is then left as it was.
                if (networkCapabilities != null) {
                    // Unvalidated networks leave the state unchanged here; a later
                    // onCapabilitiesChanged that carries VALIDATED updates it.
                    if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        val prev = connectivityState
                        // Transport order sets priority: a network reporting both Wi-Fi and
                        // cellular becomes ConnectedViaWifi, and one with neither becomes
                        // ConnectedViaOther.
                        connectivityState =
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            ) IConnectivityCore.ConnectivityState.ConnectedViaWifi else if (networkCapabilities.hasTransport(
                                    NetworkCapabilities.TRANSPORT_CELLULAR
                                )
                            ) IConnectivityCore.ConnectivityState.ConnectedViaMobile else IConnectivityCore.ConnectivityState.ConnectedViaOther

                        val current = connectivityState
                        if (current != prev) {
                            LogUtil.i(TAG, "onAvailable prev: $prev, current: $current ; network state is changed.")
                        } else {
                            LogUtil.i(TAG, "onAvailable prev: $prev, current: $current ; network state do not changed.")
                        }
                    } else {
                        LogUtil.d(TAG, "onAvailable -- NetworkCapabilities do not hasCapability.")
                    }
                } else {
                    LogUtil.d(TAG, "onAvailable -- getNetworkCapabilities is null.")
                }
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities,
            ) {
                LogUtil.d(TAG, "onCapabilitiesChanged")
                // Same mapping as onAvailable, but with no comparison to the previous state, so
                // every update on a validated network rewrites it.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    connectivityState =
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        ) IConnectivityCore.ConnectivityState.ConnectedViaWifi else if (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                            )
                        ) IConnectivityCore.ConnectivityState.ConnectedViaMobile else IConnectivityCore.ConnectivityState.ConnectedViaOther

                    val current = connectivityState
                    LogUtil.i(TAG, "onCapabilitiesChanged -- onReceive current: $current ; network state do not changed.")
                }
                else{
                    LogUtil.d(TAG, "onCapabilitiesChanged -- NetworkCapabilities do not hasCapability.")
                }
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                LogUtil.d(TAG, "onLosing.")
                // Set as soon as the system warns of the loss, even though the network may keep
                // working for up to maxMsToLive milliseconds.
                connectivityState =
                    IConnectivityCore.ConnectivityState.NetworkUnavailable

            }

            override fun onLost(network: Network) {
                LogUtil.d(TAG, "onLost.")
                // Searches the other networks for one still validated on Wi-Fi or cellular; if
                // Wi-Fi drops while validated cellular remains, the state becomes
                // ConnectedViaMobile.
                val remaining = connectivityManager?.allNetworks
                    ?.filter { it != network }
                    ?.mapNotNull { connectivityManager?.getNetworkCapabilities(it) }
                    ?.firstOrNull {
                        it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    }
                // Null means either no qualifying network or no ConnectivityManager; both give
                // NetworkUnavailable.
                connectivityState = when {
                    remaining == null -> IConnectivityCore.ConnectivityState.NetworkUnavailable
                    remaining.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> IConnectivityCore.ConnectivityState.ConnectedViaWifi
                    else -> IConnectivityCore.ConnectivityState.ConnectedViaMobile
                }

            }

            override fun onUnavailable() {
                LogUtil.d(TAG, "onUnavailable.")
                connectivityState =
                    IConnectivityCore.ConnectivityState.NetworkUnavailable

            }
        }
        // If the service lookup gave null, no callback is registered and the state never leaves
        // NetworkUnavailable.
        connectivityManager?.registerNetworkCallback(builder.build(), networkCallback)
    }


    /**
     * Resolved on first use from initNetworkMonitoring; the safe cast gives null instead of
     * throwing.
     */
    private val connectivityManager: ConnectivityManager? by lazy(LazyThreadSafetyMode.NONE) {
        context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as? ConnectivityManager
    }
    private var connectivityState: IConnectivityCore.ConnectivityState =
        IConnectivityCore.ConnectivityState.NetworkUnavailable

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the two properties;
     * placed above them, the lazy delegate and state would still be null when monitoring starts.
     */
    init {
        initNetworkMonitoring()
    }
}
