package app.tracking

import android.view.View

/** Hears views being attached to and detached from a window. */
interface ViewTrackingListener {
    fun onViewAttached(view: View)

    fun onViewDetached(view: View)
}
