/*
 * Handles clicks on the two image banner buttons. Both buttons use this listener, and the
 * constructor that is called decides which action it runs. The positive action opens the home
 * screen with the banner's action as its data, and the negative action hides the card. A
 * dismissable banner's id is saved under "bannerKeyImage", and ImageFragmentObserver compares
 * against that id to keep the banner hidden later. Each click logs an analytics event.
 */
package app.actionmode

import android.content.Intent
import android.net.Uri
import android.view.View
import banner.BannerItem
import com.app.gallery.ImageFragment
import com.app.home.HomeActivity

/**
 * The private kind field is set only by the two public constructors, and their argument order
 * selects it: (banner, fragment) gives 0 and (fragment, banner) gives 1.
 */
class BannerClickListener private constructor(
    private val kind: Int,
    private val fragment: ImageFragment,
    private val banner: BannerItem,
) : View.OnClickListener {

    // Listener for the banner's negative action
    constructor(fragment: ImageFragment, banner: BannerItem) : this(1, fragment, banner)

    // Listener for the banner's positive action
    constructor(banner: BannerItem, fragment: ImageFragment) : this(0, fragment, banner)

    override fun onClick(view: View) {
        // Kind 0 runs the positive branch, and every other value runs the negative branch.
        when (kind) {
            0 -> {
                // This explicit intent targets HomeActivity. Its data URI comes from the positive
                // action, and it is null when that action or its string is missing.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    banner.positiveAction?.action?.let { Uri.parse(it) },
                    fragment.context,
                    HomeActivity::class.java
                )
                // With SINGLE_TOP, a HomeActivity already at the top of the task receives the
                // intent instead of a new instance being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                fragment.startActivity(intent)
                if (banner.dismissable) {
                    val cardView = fragment.binding.bannerLayout.root
                    cardView.visibility = View.GONE
                    fragment.localCacheManager.putInt("bannerKeyImage", banner.id)
                }
                // For example, category "image" with title "Open" logs
                // "image_banner_positive_action_Open". A null title is concatenated as the text
                // "null".
                fragment.universalEventUseCase.logEvent(banner.category + "_banner_positive_action_" + banner.positiveAction?.actionTitle)
            }
            else -> {
                // The card is always hidden here. If the banner is not dismissable, its id is not
                // stored, so the banner can be shown again the next time it is bound.
                val cardView = fragment.binding.bannerLayout.root
                cardView.visibility = View.GONE
                if (banner.dismissable) {
                    fragment.localCacheManager.putInt("bannerKeyImage", banner.id)
                }
                fragment.universalEventUseCase.logEvent(banner.category + "_banner_negative_action_" + banner.positiveAction?.actionTitle)
            }
        }
    }
}
