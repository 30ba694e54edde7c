package logging

import android.util.Log

/** The log of the Mixpanel client. */
object MixpanelLog {
    @JvmStatic
    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
