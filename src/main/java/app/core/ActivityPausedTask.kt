package app.core

/** Records the pause of a named screen: the time, and the screen as the one before the next. */
class ActivityPausedTask(private val core: ScreenTracker, private val name: String, private val time: Long, private val kind: Int) : Runnable {
    override fun run() {
        core.lastPauseTime = time
        val previous = core.previousScreen
        if (previous == null || previous.name != name) {
            core.previousScreen = ScreenInfo(previous?.id ?: 0L, name, previous?.referrerName)
        }
    }
}
