/*
 * Parcelable action pair of an optional title and an optional action string for a banner button.
 */
package banner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class  BannerAction(
    val ActionTitle: String?,
    val action: String?
): Parcelable {
    /**
     * Exposes ActionTitle under a lowercase name, with an explicit JVM getter name.
     */
    val actionTitle: String?
        @JvmName("actionTitleValue") get() = ActionTitle
}
