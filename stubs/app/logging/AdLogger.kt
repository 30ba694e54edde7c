// Stand-in for the Mobile Ads SDK's internal logger: writes to the log under the tag "Ads".
package app.logging

import android.util.Log

object AdLogger {
    private const val TAG = "Ads"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun warn(message: String, throwable: Throwable?) {
        Log.w(TAG, message, throwable)
    }

    @JvmStatic
    fun error(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }
}
