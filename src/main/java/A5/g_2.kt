package A5

import java.io.Closeable

/** Stream helpers. */
object g_2 {
    // Closes a stream if there is one, ignoring a failure to close.
    @JvmStatic
    fun p(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
