package app.logger

class Logger {
    private val state = LoggerState()
    private var defaultTag = "LoggerHelper"

    /**
     * Each level checks enabled first, then skips silently if the sink is null. The tag falls back
     * to defaultTag when omitted.
     */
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

}
