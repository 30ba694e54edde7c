package navigation

import android.view.MenuItem
import com.app.R
import com.app.core.model.Type
import com.app.gallery.ImageFragment
import com.app.gallery.VideoFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The bottom navigation of a gallery screen; kind picks the screen: 11 images (photos or
 * folders), 12 videos (videos or folders). The chosen type becomes the screen's type before the
 * list is loaded again.
 */
class NavigationSelectedListener(private val owner: Any, private val kind: Int) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (kind) {
            11 -> {
                val fragment = owner as ImageFragment
                val type = if (item.itemId == R.id.nav_folders) Type.GALLERY_IMAGE_BUCKETS else Type.GALLERY_IMAGE
                if (type != fragment.contentType) {
                    fragment.contentType = type
                    fragment.resetItems(type)
                }
            }
            12 -> {
                val fragment = owner as VideoFragment
                val type = if (item.itemId == R.id.nav_video_folders) Type.GALLERY_VIDEO_BUCKET else Type.GALLERY_VIDEO
                if (type != fragment.currentType) {
                    fragment.currentType = type
                    fragment.switchType(type)
                }
            }
        }
        return true
    }
}
