/*
 * Routes lazily built messages either to registered weak trees or to android.util.Log. log() first
 * filters by level and by loggableMask, then invokes only the chosen lambda, so no text is built
 * for dropped calls. If any weak tree is still reachable, every reachable one gets the message and
 * Android logging is skipped. Otherwise the tag is prefixed and possibly shortened, and long
 * messages are split before printing. The short wrappers fix the level, and i and v also fix the
 * mask.
 */
package app.log

import android.os.Build
import android.util.Log
import java.lang.ref.WeakReference

object Logger {
    val trees = mutableListOf<LogTree>()
    /**
     * A call passes only if every bit of its mask is set here. With 63, a mask of 8 passes (63 and
     * 8 = 8), while 64 is dropped (63 and 64 = 0).
     */
    var loggableMask: Long = 63L
    val weakTrees = mutableListOf<WeakReference<LogTree>>()
    val minLevel = Log.VERBOSE
    val tagProvider = lazy { LogTagConfig() }

    // Decides whether the message, the fallback or nothing is logged.
    private enum class LogAction { MESSAGE, FALLBACK, NONE }

    fun log(
        mask: Long,
        lazyLevel: Boolean,
        level: Int,
        tag: String?,
        message: () -> String?,
        fallback: (() -> String?)?
    ) {
        val action = when {
            level < minLevel -> LogAction.NONE
            loggableMask and mask != mask -> LogAction.NONE
            // With lazyLevel set, the fallback lambda is chosen and message is never invoked.
            lazyLevel -> LogAction.FALLBACK
            else -> LogAction.MESSAGE
        }

        // NONE, a null fallback, or a null result from the chosen lambda all end the call through
        // the elvis return.
        val msg = when (action) {
            LogAction.MESSAGE -> message.invoke()
            LogAction.FALLBACK -> fallback?.invoke()
            LogAction.NONE -> null
        } ?: return

        // Cleared references are skipped, and trees on this path receive the tag as passed, which
        // may be null.
        if (weakTrees.isNotEmpty() && weakTrees.any { it.get() != null }) {
            weakTrees.forEach {
                it.get()?.log(level, tag, msg)
            }
            return
        }

        // A null tag falls back to defaultTag without the prefix. A given tag gets the prefix, and
        // only that prefixed form is cut to its first 23 characters below API level N.
        val requestedTag = tag ?: tagProvider.value.defaultTag
        val formattedTag = if (tag == null) requestedTag else "${tagProvider.value.prefix}$requestedTag"
        val finalTag = if (tag != null && formattedTag.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            formattedTag.substring(0, 23)
        } else {
            formattedTag
        }

        if (msg.length < 4000) {
            // ASSERT-level messages are written through Log.e.
            if (level == Log.ASSERT) {
                Log.e(finalTag, msg)
            } else {
                Log.println(level, finalTag, msg)
            }
            return
        }

        // Long messages are split at line breaks into chunks of at most 4000 characters.
        var i = 0
        // Each pass handles one line, printing pieces of up to 4000 characters until the newline,
        // after which i++ skips the newline itself. A 9000-character line prints pieces of 4000,
        // 4000 and 1000 characters. An empty line between two newlines prints one empty piece.
        while (i < msg.length) {
            var newline = msg.indexOf('\n', i)
            if (newline == -1) {
                newline = msg.length
            }
            do {
                val end = minOf(newline, i + 4000)
                val part = msg.substring(i, end)
                if (level == Log.ASSERT) {
                    Log.e(finalTag, part)
                } else {
                    Log.println(level, finalTag, part)
                }
                i = end
            } while (i < newline)
            i++
        }
    }

    fun d(mask: Long, tag: String?, message: () -> String?) = log(mask, false, Log.DEBUG, tag, message, null)

    fun d_lazy(mask: Long, tag: String?, message: () -> String?) = log(mask, true, Log.DEBUG, tag, message, null)

    /**
     * i and v always use mask 1, so they are dropped only when bit 1 is cleared in loggableMask.
     */
    fun i(tag: String?, message: () -> String?) = log(1, false, Log.INFO, tag, message, null)

    fun v(tag: String?, message: () -> String?) = log(1, false, Log.VERBOSE, tag, message, null)

    fun v_lazy(mask: Long, tag: String?, message: () -> String?) = log(mask, true, Log.VERBOSE, tag, message, null)

    fun w(mask: Long, tag: String?, message: () -> String?) = log(mask, false, Log.WARN, tag, message, null)
}
