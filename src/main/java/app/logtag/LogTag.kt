package app.logtag

/** Log tag of the billing flow. */
object LogTag {
    @JvmStatic
    fun tag(): String = "Billing"
}
