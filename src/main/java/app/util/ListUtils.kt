package app.util

import java.util.Locale

object ListUtils {

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour up. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.ROOT, "%d:%02d", m, s)
    }

    // The queue detail page's name for formatDuration.
    @JvmStatic
    fun formatTime(millis: Long): String = formatDuration(millis)

    /** A file name without its extension; empty names and dot files become "Unknown". */
    @JvmStatic
    fun cleanName(name: String?): String {
        if (name.isNullOrEmpty()) {
            return "Unknown"
        }
        val dot = name.lastIndexOf('.')
        return when {
            dot > 0 -> name.substring(0, dot)
            dot == 0 -> "Unknown"
            else -> name
        }
    }

    // Adds item unless it is null.
    @JvmStatic
    fun <T> addIfNotNull(list: MutableList<in T>, item: T?) {
        if (item != null) {
            list.add(item)
        }
    }

    @JvmStatic
    fun normalizeName(name: String?): String {
        return cleanName(name)
    }

    // Removes every element the predicate matches.
    @JvmStatic
    fun <T> removeMatching(list: MutableList<T>, predicate: (T) -> Boolean) {
        list.removeAll(predicate)
    }
}
