/*
 * Keeps an arrow drawable in step with a drawer. Slide offsets drive its progress, and opening or
 * closing pins it to 1 or 0, passes the opened or closed resource id to toolbarDrawable.p and
 * invalidates the options menu. The toolbar's navigation clicks go to a
 * DrawerNavigationClickListener built with this listener.
 */
package app.home.selection

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import android.view.View
import com.app.home.HomeActivity
import com.google.android.gms.internal.ads.wa
import drawer.DrawerSlideListener
import graphics.ArrowDrawable
import listener.DrawerNavigationClickListener
import kotlin.math.max
import kotlin.math.min

class HomeDrawerListener(val activity: HomeActivity,
                         val drawerLayout: DrawerLayout,
                         toolbar: Toolbar): DrawerSlideListener {

  val toolbarDrawable: wa = wa(toolbar)
  var isDrawerOpen = false
  val arrowDrawable = ArrowDrawable(toolbarDrawable.j())

  val DRAWER_OPENED_DESCRIPTION_RES: Int = 2132017296
  val DRAWER_CLOSED_DESCRIPTION_RES: Int = 2132017658

  init {
    toolbar.setNavigationOnClickListener(DrawerNavigationClickListener(this, 6))
  }

  override fun onDrawerSlide(slideOffset: Float) {
    // Offsets outside 0..1 are clamped, so 1.3 becomes 1.0 and -0.2 becomes 0.0, and these then
    // trigger the mirror changes in setArrowProgress.
    setArrowProgress(min(1.0f, max(0.0f, slideOffset)))
  }

  override fun onDrawerOpened(drawerView: View) {
    setArrowProgress(1.0f)
    toolbarDrawable.p(DRAWER_OPENED_DESCRIPTION_RES)
    activity.invalidateOptionsMenu()
  }

  override fun onDrawerClosed(drawerView: View) {
    setArrowProgress(0.0f)
    toolbarDrawable.p(DRAWER_CLOSED_DESCRIPTION_RES)
    activity.invalidateOptionsMenu()
  }

  // The arrow is mirrored only once the drawer is fully open and reset once it is fully closed
  private fun setArrowProgress(progress: Float) {
    arrowDrawable?.let { ad ->
      if (progress == 1.0f) {
        if (!ad.verticalMirror) {
          ad.verticalMirror = true
          ad.invalidateSelf()
        }
      } else if (progress == 0.0f) {
        if (ad.verticalMirror) {
          ad.verticalMirror = false
          ad.invalidateSelf()
        }
      }

      ad.setProgress(progress)
    }
  }
}
