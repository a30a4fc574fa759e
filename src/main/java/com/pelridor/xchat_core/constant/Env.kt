package com.pelridor.xchat_core.constant

import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.manager.ReUsedSocketFactory

/**
 * The server environment: the "debug_mode" preference picks release (the hosts set in the
 * HOST_URL / IM_URL preferences) or the test hosts. init() points the HTTP bases and the room
 * socket at it.
 */
class Env private constructor() {

    enum class Mode(val type: Int) {
        DEBUG(0),
        RELEASE(1)
    }

    enum class UriSetting {
        Release,
        Test
    }

    var uriSetting: UriSetting = UriSetting.Release
        private set

    fun init() {
        val mode = SharedPrefsHelper.getPreference(KEY_DEBUG_MODE, Mode.RELEASE.type) as Int
        uriSetting = if (mode == Mode.DEBUG.type) UriSetting.Test else UriSetting.Release
        UriProvider.init(uriSetting)
        ReUsedSocketFactory.initIMSocket(uriSetting)
    }

    companion object {
        const val KEY_DEBUG_MODE = "debug_mode"
        const val KEY_IM_URL = "IM_URL"
        const val RELEASE_IM_URL = "wss://im.app.example/"
        const val TEST_IM_URL = "ws://im.test.example"

        private val INSTANCE: Env by lazy { Env() }

        @JvmStatic
        fun instance(): Env = INSTANCE
    }
}
