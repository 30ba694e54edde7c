package app.cast.queue

/**
 * The receiver's player state as the screens show it.
 */
enum class PlayerState {
    BUFFERING,
    LOADING,
    PLAYING,
    PAUSE,
    IMAGE_CASTING,
    MEDIA_LOADED,
    IDLE_REASON_INTERRUPTED,
    FINISHED
}
