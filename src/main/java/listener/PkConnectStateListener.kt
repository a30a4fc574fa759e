package listener

/**
 * The listener of the PK matching and connect-wait views. The views report a cancel or the end of
 * the wait; the room screens handle the rest under their own names, each a no-op unless
 * overridden.
 */
interface PkConnectStateListener {

    fun onCancel() {}

    fun onFinish() {}

    /** remainingSeconds of the wait are left. */
    fun onTick(remainingSeconds: Int) = onWaitTime(remainingSeconds)

    fun onStopPkRequest() = onStop()

    /** The connect dialog closed with remainingSeconds of the wait left; the wait goes on. */
    fun onDismissed(remainingSeconds: Int) = onTick(remainingSeconds)

    fun onWaitTime(waitTime: Int) {}

    fun onStop() {}
}
