package hostconfig

/**
 * Backup-domain switching. While the primary host is fine, getCurrentHost() is "" and requests
 * keep their own host. Once a request fails to resolve (setFailed) and the switcher is reset,
 * the next backup host is used, in turn. Falling back is allowed in release mode only.
 */
open class DomainSwitcher(private val backupHosts: List<String>) {

    @Volatile
    private var releaseMode = false

    @Volatile
    private var failed = false

    @Volatile
    private var index = -1

    fun setReleaseMode(release: Boolean) {
        releaseMode = release
        if (!release) {
            failed = false
            index = -1
        }
    }

    fun isFallbackEnabled(): Boolean = releaseMode

    fun setFailed(failed: Boolean) {
        this.failed = failed
    }

    /** Moves to the next backup host after a failure. */
    fun reset() {
        if (failed && backupHosts.isNotEmpty()) index = (index + 1) % backupHosts.size
    }

    fun isEnabled(): Boolean = failed && index >= 0

    fun isBackupEnabled(): Boolean = isEnabled()

    fun getCurrentHost(): String = if (isEnabled()) backupHosts[index] else ""

    fun currentDomain(): String = getCurrentHost()
}

/** The API hosts. */
object HostSwitcher : DomainSwitcher(listOf("https://www.api-one.example", "https://www.api-two.example"))
