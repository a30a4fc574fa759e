/*
 * LogSink that writes info and warn to Android Log; verbose defers to the interface's empty
 * default, so it prints nothing.
 */
package app.logger

import android.util.Log

class AndroidLogger : LogSink {
    override fun verbose(tag: String, msg: String) {
        super.verbose(tag, msg)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
