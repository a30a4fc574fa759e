package app.logger

/**
 * Process-wide logger behind the LoggerState switch. Each level checks enabled first, then skips
 * silently if the sink is null. The tag falls back to defaultTag when omitted; the throwable of the
 * three-argument forms is appended to the message.
 */
object Logger {
    private val state = LoggerState()
    private var defaultTag = "LoggerHelper"

    fun verbose(tag: String = defaultTag, msg: String) {
        if (state.isEnabled()) {
            state.getSink()?.verbose(tag, msg)
        }
    }

    fun info(tag: String = defaultTag, msg: String) {
        if (state.isEnabled()) {
            state.getSink()?.info(tag, msg)
        }
    }

    fun warn(tag: String = defaultTag, msg: String) {
        if (state.isEnabled()) {
            state.getSink()?.warn(tag, msg)
        }
    }

    /** Fine-grained steps: sent at verbose level. */
    fun trace(tag: String = defaultTag, throwable: Throwable?, msg: String) =
        verbose(tag, withCause(msg, throwable))

    fun debug(tag: String = defaultTag, throwable: Throwable?, msg: String) =
        info(tag, withCause(msg, throwable))

    /** Failures: sent at warn level, the sink's highest. */
    fun error(tag: String = defaultTag, throwable: Throwable?, msg: String) =
        warn(tag, withCause(msg, throwable))

    private fun withCause(msg: String, throwable: Throwable?): String =
        if (throwable == null) msg else msg + "\n" + android.util.Log.getStackTraceString(throwable)
}
