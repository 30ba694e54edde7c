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
)
