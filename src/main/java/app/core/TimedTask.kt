package app.core

/** Records a time on the screen tracker (a pause) or on the analytics core (an event). */
class TimedTask(private val target: Any, private val time: Long, private val kind: Int) : Runnable {
    override fun run() {
        when (target) {
            is ScreenTracker -> target.lastPauseTime = time
            is AnalyticsCore -> target.lastEventTime = time
        }
    }
}
