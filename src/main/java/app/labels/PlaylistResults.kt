package app.labels

import android.os.Bundle
import app.analytics2.DialogListener

/**
 * Logs the label-name dialog's result: a label created, or one renamed.
 */
fun DialogListener.onPlaylistResult(params: Bundle, created: Boolean) {
    analytics.logEvent(if (created) "create_label" else "rename_label", params)
}
