package app.render.model

import android.view.View

/** Tells whether a view shows sensitive content. */
fun interface SensitivityChecker {
    fun isViewSensitive(view: View): Boolean
}
