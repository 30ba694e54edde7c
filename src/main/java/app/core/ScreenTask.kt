package app.core

/** Kind 1 starts a new screen (the current one becomes the previous); kind 0 keeps the pending one. */
class ScreenTask(private val core: ScreenTracker, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            core.previousScreen = core.currentScreen
        } else {
            core.pendingScreen = null
        }
    }
}
