/*
 * Handles taps on the action buttons of a video banner card shown in VideoFragment. The
 * constructor's argument order picks the mode: (banner, fragment) builds the positive handler and
 * (fragment, banner) the negative one. Positive opens the banner's action URI in HomeActivity,
 * while negative only closes the card. Both store the banner id under "bannerKeyVideo" when the
 * banner is dismissable, which VideoFragmentObserver later reads to keep that banner hidden, and
 * both log an analytics event.
 */
package app.actionmode

import android.content.Intent
import android.net.Uri
import android.view.View
import banner.BannerItem
import com.app.gallery.VideoFragment
import com.app.home.HomeActivity

// kind 0 runs the banner's positive action, kind 1 its negative action
public class BannerClickListener2 private constructor(
    private val kind: Int,
    private val fragment: VideoFragment,
    private val banner: BannerItem
) : View.OnClickListener {

    constructor(banner: BannerItem, fragment: VideoFragment) : this(0, fragment, banner)

    constructor(fragment: VideoFragment, banner: BannerItem) : this(1, fragment, banner)

 override fun onClick(p0: View?) {
     when (kind) {
         0 -> {
             // When positiveAction or its action is null, the intent carries no data URI but still
             // targets HomeActivity explicitly.
             val intent =  Intent(Intent.ACTION_VIEW, banner.positiveAction?.action?.let { Uri.parse(it) }, fragment.context, HomeActivity::class.java)
             fragment.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))

             // Non-dismissable banners stay visible after the positive action and nothing is
             // stored.
             if (banner.dismissable)
             {
                 fragment.fragmentVideosBinding.banner.card.visibility = View.GONE
                 //dismiss current banner
                 fragment.getLocalCacheManager().setInt("bannerKeyVideo", banner.id)

             }


             // The name is plain concatenation, so a null actionTitle ends the event name with the
             // text "null".
             fragment.universalEventUseCase.logEvent(banner.category+ "_banner_positive_action_" + banner.positiveAction?.actionTitle)
         }
         else -> {
             // The card is hidden for every banner here, but only a stored id keeps it hidden on
             // the next banner update.
             fragment.fragmentVideosBinding.banner.card.visibility = View.GONE

             if (banner.dismissable)
             {
                 fragment.getLocalCacheManager().setInt("bannerKeyVideo", banner.id)
             }


             fragment.universalEventUseCase.logEvent(banner.category+ "_banner_negative_action_" + banner.negativeAction?.actionTitle)
         }
     }


 }
}
