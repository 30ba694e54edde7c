package devices

import android.content.Context
import analytics.AnalyticsHelper
import app.cache.LocalCacheManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The sheet of cast devices; its cancel button (DispatchClickListener) remembers the dismissal. */
class DevicesBottomSheetDialog(
    context: Context,
    val localCacheManager: LocalCacheManager,
    var analyticsHelper: AnalyticsHelper?
) : BottomSheetDialog(context) {
    val bottomSheetBehavior: BottomSheetBehavior<*>?
        get() = behavior
}
