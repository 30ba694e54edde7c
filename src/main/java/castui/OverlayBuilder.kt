package castui

import android.app.Activity
import android.view.MenuItem

/**
 * The settings of the cast button's one-time intro overlay: its activity, the highlighted menu
 * item, the title, the overlay colour, whether it shows once only, and who hears its dismissal.
 */
class OverlayBuilder(val activity: Activity, val menuItem: MenuItem) {
    var title: String? = null
    var overlayColor = 0
    var singleTime = false
    var listener: Any? = null

    var color: Int
        get() = overlayColor
        set(value) {
            overlayColor = value
        }
}
