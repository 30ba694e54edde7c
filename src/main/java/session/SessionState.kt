package session

/** The state of the cast session as last reported. */
class SessionState(@JvmField val connected: Boolean)
