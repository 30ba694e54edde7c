package cast

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import castui.MenuUtils

/** Sets up the cast button of the tabs home's menu. */
object CastMenuHelper {
    @JvmStatic
    fun setUpMenuItem(context: Context, menu: Menu): MenuItem? = MenuUtils.findCastMenuItem(context, menu)
}
