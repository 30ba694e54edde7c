package app.cast.queue

/**
 * Receives the cast player's state: connection and queue state, player state, the current index,
 * the stream progress and the image slideshow countdown.
 */
interface PlayerListener {
    fun onCastStateChanged(state: CastState)

    fun updateControls(state: PlayerState)

    fun onItemIndexChanged(i: Int)

    fun onProgressUpdate(progress: Long, duration: Long)

    fun onCountdownTick(tenPercentTime: Int, duration: Long, totalDuration: Long)
}
