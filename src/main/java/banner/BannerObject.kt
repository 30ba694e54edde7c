package banner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The whole list is parcelled, which needs BannerItem to be Parcelable.
 */
@Parcelize
data class BannerObject(
    val bannerList: List<BannerItem>,
): Parcelable {
    /** The banners under the name the screens read them by. */
    val items: List<BannerItem>
        get() = bannerList
}
