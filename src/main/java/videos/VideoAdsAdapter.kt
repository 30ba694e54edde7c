package videos

import androidx.fragment.app.Fragment

/**
 * The inline ads of a video grid. No ad ever loads here (the ads stand-in answers no fill), so it
 * holds no ad rows and a refresh has nothing to redraw.
 */
class VideoAdsAdapter(private val fragment: Fragment) {

    fun notifyDataSetChanged() {
    }
}
