package app.analytics

import android.os.Bundle
import com.google.android.gms.internal.measurement.j0_2

/** Sends conversion events to the measurement client of the app, for allowed origins only. */
class ConversionEventSender(val measurement: Measurement) : ConversionTracker {

    override fun logEvent(origin: String, name: String, params: Bundle?) {
        if (!AnalyticsFlags.isOriginAllowed(origin)) {
            return
        }
        measurement.client.logEvent(origin, name, params ?: Bundle())
    }

    /** The measurement SDK's entry: its client. */
    class Measurement(val client: j0_2)
}
