/*
 * Forwards home-screen UI callbacks to the fragment. Dismissing the intro overlay clears it and
 * stores keyIntroductoryOverlay as true. Menu items navigate or open favorites, and permission
 * changes may show the cast intro.
 */
package app.home.selection

import android.view.MenuItem
import com.app.R
import com.app.home.HomeFragmentNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.NavigationItemListener
import listeners.PermissionListener
import overlay.OverlayDismissListener

class HomeFragmentListener(private val fragment: HomeFragmentNew) :
    OverlayDismissListener, NavigationItemListener, PermissionListener {
    override fun onOverlayDismissed() {
        fragment.instructionsOverlay = null
        fragment.preferencesHelper.put("keyIntroductoryOverlay", true)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_cast_settings -> fragment.viewModelLazy.value.navigate(R.id.castSettingsFragment, null, null)
            R.id.menu_history -> fragment.viewModelLazy.value.navigate(R.id.historyFragment, null, null)
            R.id.menu_cast -> {}
            // The favorites lookup runs in a new IO-dispatcher scope, and openLabelCoroutine
            // switches to Main to start the activity.
            R.id.menu_favorites -> CoroutineScope(Dispatchers.IO).launch { openLabelCoroutine(fragment) }
            else -> {}
        }
        return true
    }

    override fun onPermissionStatusChanged(status: Int) {
        // The intro shows only when the new status is not 1 and the stored permission_status,
        // which defaults to 0, is 1.
        if (status != 1 && (fragment.preferencesHelper.preferences.getInt("permission_status", 0)) == 1) fragment.showCastIntro()
    }
}
