package session

/** The media session of the cast route, when one is set. */
object AppSession {
    @JvmStatic
    fun current() = Sessions.current()
}
