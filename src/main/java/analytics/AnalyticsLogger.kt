package analytics

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

/**
 * The cast context as device discovery holds it: the shared instance, from which the screen's cast
 * state listener is taken off when it leaves.
 */
class AnalyticsLogger private constructor(val castContext: CastContext) {

    /** The stand-in cast context takes no cast state listeners, so none is registered to remove. */
    fun removeListener(listener: Any) {
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = AnalyticsLogger(CastContext.getSharedInstance(context))
    }
}
