/*
 * Parcelable description of a single banner: whether to show it, its id and category, optional
 * icon and texts, optional positive and negative actions, whether it can be dismissed, and a
 * version number.
 */
package banner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerItem(
    val showBanner: Boolean,
    val id: Int,
    val category: String,
    val icon: String?,
    val title: String?,
    val subTitle: String?,
    val positiveAction: BannerAction?,
    val negativeAction: BannerAction?,
    val dismissable: Boolean,
    val version: Long
) : Parcelable
