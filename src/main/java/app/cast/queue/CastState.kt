package app.cast.queue

/**
 * Connection and queue states reported to the player listeners.
 */
enum class CastState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    ERROR,
    ATTACHED,
    DETACHED,
    UPDATE,
    FINISHED
}
