package delegate

/** Handles taps on the minimized room widget: the widget itself (reopen the room) and its icon. */
interface HandlerProvider {
    fun onMinimizeClick()

    fun onIconClick()
}
