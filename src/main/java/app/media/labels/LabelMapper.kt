package app.media.labels

import com.google.android.gms.cast.framework.CastContext

/**
 * Whether a cast session is connected already (as the items screen asks its player); while none
 * is, the home offers the discovered devices in the app's own sheet.
 */
class LabelMapper(private val kind: Int) {
    fun isAvailable(): Boolean = CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.isConnected == true

    companion object {
        /** A stored value that should have been a time could not be read. */
        @JvmStatic
        fun reportError() {
            android.util.Log.w("LabelMapper", "unreadable stored time")
        }
    }
}
