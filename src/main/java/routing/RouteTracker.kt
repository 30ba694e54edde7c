package routing

import session.Sessions

/** The media session of the cast route, when one is set. */
object RouteTracker {
    @JvmStatic
    fun currentRoute() = Sessions.current()
}
