package app.labels.add

import android.os.Bundle
import app.analytics2.AnalyticsLogger

/** Logs items added to a label. */
class AddToLabelEventUseCase(val analytics: AnalyticsLogger) {
    /** The label sheet opened over [labels], the labels it offers. */
    fun send(labels: List<*>) {
        val params = Bundle()
        params.putInt("count", labels.size)
        analytics.logEvent("add_to_label", params)
    }
}
