/*
 * Handles intro overlay callbacks. Dismissal clears the fragment's instructions view and stores
 * true under keyIntroductoryOverlay. A permission result other than 1 shows the instructions
 * again, but only when the stored permission_status is 1.
 */
package app.home.selection

import com.app.home.HomeFragment
import overlay.NavigationItemListener
import overlay.PermissionListener

class IntroOverlayListener(private val fragment: HomeFragment):
  NavigationItemListener, PermissionListener {

  override fun onDismissed() {
    fragment.instructionsView = null

    fragment.localCacheManager.putBoolean("keyIntroductoryOverlay", true)
  }

  override fun onPermissionResult(value: Int) {
    if (value != 1) {
      if (fragment.localCacheManager.preferences.getInt("permission_status",
          0) == 1) {
        fragment.showInstructions()
      }
    }
  }
}
