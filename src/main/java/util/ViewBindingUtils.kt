package util

import android.view.View
import java.util.concurrent.atomic.AtomicInteger

/** The view-binding lookup and the id counter of recorded input events. */
object ViewBindingUtils {
    private val nextEventId = AtomicInteger(0)

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? =
        app.viewbinding.ViewBindingUtils.findChildViewById(rootView, id)

    /** Checks a key and its value before they go into an injector map. */
    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) = preconditions.CollectionChecks.checkEntryNotNull(key, value)

    /** A new id for each recorded event, counting from 1. */
    @JvmStatic
    fun nextId(): Int = nextEventId.incrementAndGet()
}
