/*
 * Holds the sink and enabled flag read by Logger; the sink defaults to AndroidLogger and enabled
 * starts false.
 */
package app.logger

class LoggerState {
    private var logSink: LogSink? = AndroidLogger()
    private var enabled: Boolean = false

    public fun getSink(): LogSink? {
        return logSink
    }

    public fun isEnabled(): Boolean {
        return enabled
    }
}
