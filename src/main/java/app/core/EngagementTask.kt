package app.core

/** Kind 1 starts an engaged stretch at time; kind 0 ends it and adds its length. */
class EngagementTask(private val engagement: EngagementTracker, private val time: Long, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            engagement.resumedAt = time
        } else if (engagement.resumedAt != 0L) {
            engagement.engagedTime += time - engagement.resumedAt
            engagement.resumedAt = 0L
        }
    }
}
