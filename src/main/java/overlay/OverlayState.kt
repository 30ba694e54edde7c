package overlay

import session.Sessions

/** The media session of the cast route, when one is set; the cast intro is built only without one. */
object OverlayState {
    @JvmStatic
    fun current() = Sessions.current()
}
