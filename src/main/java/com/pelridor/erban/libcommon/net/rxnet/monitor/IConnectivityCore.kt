package com.pelridor.erban.libcommon.net.rxnet.monitor

import com.pelridor.xchat_framework.coremanager.IBaseCore

/**
 * Core that follows the device's network connectivity.
 */
interface IConnectivityCore : IBaseCore {

    enum class ConnectivityState {
        NetworkUnavailable,
        ConnectedViaWifi,
        ConnectedViaMobile,
        ConnectedViaOther
    }
}
