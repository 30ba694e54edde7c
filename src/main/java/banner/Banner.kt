/*
 * Parcelable wrapper that carries one banner object between Android components.
 */
package banner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(
    val bannerObject: BannerObject,
) : Parcelable
