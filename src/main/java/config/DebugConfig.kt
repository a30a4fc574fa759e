package config

/** Switches for debug-only behaviour (verbose HTTP and socket logs, debug request fields). */
object DebugConfig {

    /** Off: this is the release build. */
    const val DEBUG = false

    @JvmField
    val debug = DEBUG

    val isDebug: Boolean
        get() = DEBUG
}
