package startup

/** How the app was entered this process: -1 until the splash screen sets it (1). */
class AppLaunchState private constructor() {

    private var launchMode = -1

    val mode: Int
        get() = launchMode

    fun setMode(mode: Int) {
        launchMode = mode
    }

    companion object {
        private val lazyInstance by lazy { AppLaunchState() }

        @JvmStatic
        fun getInstance(): AppLaunchState = lazyInstance
    }
}
