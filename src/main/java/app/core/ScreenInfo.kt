package app.core

/** One screen shown to the user: its id, its name and the name of the screen before it. */
class ScreenInfo(val id: Long, val name: String?, val referrerName: String?)
