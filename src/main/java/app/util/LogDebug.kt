package app.util

import android.util.Log

/**
 * Writes the text to the debug log under the cast status tag.
 */
fun String.logDebug() {
    Log.d("onCCStatusUpdated", this)
}
