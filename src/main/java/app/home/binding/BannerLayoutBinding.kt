package app.home.binding

import android.view.ViewGroup

/**
 * Binding of the home dashboard (layout home): its root, the ad view and the four category cards.
 * The thumbnails load into the video, music and images cards; the labels card shows its icon.
 */
class BannerLayoutBinding(
    val viewGroup: ViewGroup,
    val homeAdView: Any?,
    val categoryLayoutImages: Any,
    val categoryLayoutLabels: Any,
    val categoryLayoutMusic: Any,
    val categoryLayoutVideo: Any
) {
    val primaryImage: Any
        get() = categoryLayoutVideo

    val secondaryImage: Any
        get() = categoryLayoutMusic

    val tertiaryImage: Any
        get() = categoryLayoutImages

    val backgroundImage: Any
        get() = categoryLayoutLabels
}
