package app.ui

import android.content.res.Resources

object Dimens {
    // Pixels per dp of the device's display.
    @JvmStatic
    val density: Float
        get() = Resources.getSystem().displayMetrics.density
}
