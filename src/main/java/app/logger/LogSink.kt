/*
 * Logging target with three levels; verbose defaults to a no-op, while info and warn must be
 * implemented.
 */
package app.logger

interface LogSink {
    fun verbose(tag: String, msg: String) {

    }

    fun info(tag: String, msg: String)

    fun warn(tag: String, msg: String)


}
