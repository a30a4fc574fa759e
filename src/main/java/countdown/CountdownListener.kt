package countdown

/** Events of a countdown. Each defaults to doing nothing. */
interface CountdownListener {

    /** millis is the time left. */
    fun onTick(millis: Long) {}

    fun onCancel() {}

    fun onFinish() {}
}
