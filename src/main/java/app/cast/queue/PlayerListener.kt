package app.cast.queue

/**
 * Receives the cast player's state: connection and queue state, player state, the current index,
 * the stream progress and the image slideshow countdown.
 * The queue screens name the same callbacks otherwise (onQueueStateUpdate, onPlaybackStateChanged
 * or onPlayerStateChanged, onPageChanged, updateDuration or onCastProgress, updateProgress or onStreamProgress):
 * the player's calls reach those names through the defaults below.
 */
interface PlayerListener {
    fun onCastStateChanged(state: CastState) = onQueueStateUpdate(state)

    fun onQueueStateUpdate(castState: CastState?) {}

    fun updateControls(state: PlayerState) {
        onPlaybackStateChanged(state)
        onPlayerStateChanged(state)
    }

    fun onPlaybackStateChanged(playerState: PlayerState?) {}

    fun onPlayerStateChanged(playerState: PlayerState) {}

    fun onItemIndexChanged(i: Int) = onPageChanged(i)

    fun onPageChanged(position: Int) {}

    fun onProgressUpdate(progress: Long, duration: Long) {
        updateDuration(progress, duration)
        onCastProgress(progress, duration)
    }

    fun updateDuration(position: Long, duration: Long) {}

    fun onCastProgress(position: Long, duration: Long) {}

    fun onCountdownTick(tenPercentTime: Int, duration: Long, totalDuration: Long) {
        updateProgress(tenPercentTime, duration, totalDuration)
        onStreamProgress(tenPercentTime, duration, totalDuration)
    }

    fun updateProgress(progress: Int, elapsed: Long, duration: Long) {}

    fun onStreamProgress(streamIndex: Int, position: Long, duration: Long) {}
}
