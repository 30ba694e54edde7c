package app.media.labels

import com.google.android.gms.cast.framework.CastContext

/**
 * Whether the cast framework is up to offer its own route chooser; until it is, the home lists
 * the discovered devices in the app's own sheet.
 */
class LabelMapper(private val kind: Int) {
    fun isAvailable(): Boolean = CastContext.getSharedInstance() != null

    companion object {
        /** A stored value that should have been a time could not be read. */
        @JvmStatic
        fun reportError() {
            android.util.Log.w("LabelMapper", "unreadable stored time")
        }
    }
}
