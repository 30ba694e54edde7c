package app.analytics2

import android.os.Bundle
import com.google.android.gms.internal.measurement.s0_2
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger {
    lateinit var analytics: FirebaseAnalytics

    fun logEvent(event: String, params: Bundle?) {
        // analytics is lateinit, so this throws until it has been assigned.
        val client = analytics.a
        client.f(s0_2(client, null, event, params, false))
    }
}
