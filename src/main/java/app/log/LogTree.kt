package app.log

/** A receiver that Logger hands messages to instead of Logcat while it is alive. */
interface LogTree {
    fun log(level: Int, tag: String?, message: String)
}
