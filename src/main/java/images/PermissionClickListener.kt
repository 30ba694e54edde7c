package images

import android.view.View
import app.media3.PermissionFragment

/**
 * The button of a screen's storage permission panel: asks again, or opens the app's settings when
 * the permission was denied for good. kind is the request code the screen asks with.
 */
class PermissionClickListener(private val fragment: PermissionFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        fragment.handlePermissionStatus(kind)
    }
}
