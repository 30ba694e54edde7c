/*
 * Turns a message's analytics bundle into an "fcm" event, copying only two campaign fields, under
 * the keys _nmid and _nmn. Nothing is logged when there is no data or no tracker.
 */
package app.labels

import android.os.Bundle
import android.util.Log
import app.analytics.ConversionTracker
import app.firebase.FirebaseAppHost

/** Logs a notification event with the campaign fields of its analytics data. */
object LabelWriter {
    @JvmStatic
    fun write(event: String, data: Bundle?) {
        if (data == null) {
            return
        }
        // An IllegalStateException from the lookup is treated like a missing tracker, so the call
        // only warns.
        val tracker = try {
            FirebaseAppHost.getInstance().get(ConversionTracker::class.java)
        } catch (e: IllegalStateException) {
            null
        }
        if (tracker == null) {
            Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
            return
        }
        val params = Bundle()
        // An absent key is left out, so a bundle without campaign fields still logs the event with
        // empty params.
        data.getString("google.c.a.c_id")?.let { params.putString("_nmid", it) }
        data.getString("google.c.a.c_l")?.let { params.putString("_nmn", it) }
        tracker.logEvent("fcm", event, params)
    }
}
