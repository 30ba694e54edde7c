package playback

/**
 * What the cast notification shows for the current item: its id, texts, whether playback is
 * paused and whether there are items before and after it in the queue.
 */
data class CastNotificationState(
    val id: Int,
    val title: String,
    val subtitle: String,
    val details: String,
    val eventLabel: String,
    val isPaused: Boolean,
    val hasPrevious: Boolean,
    val hasNext: Boolean
) {
    // The same fields under the names the cast service's player-state handler reads.
    val mediaId: Int get() = id
    val mediaTitle: String get() = subtitle
    val mediaUrl: String get() = eventLabel
    val mediaType: Boolean get() = isPaused
    val position: Boolean get() = hasPrevious
    val duration: Boolean get() = hasNext
}
