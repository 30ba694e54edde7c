/*
 * Wraps an inflated smart banner card and its five parts. The bind method looks each part up below
 * the card and throws when one is missing. The extra getters return the same card and parts under
 * other names.
 */
package banner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.app.R
import com.google.android.material.card.MaterialCardView

/**
 * Binding of the smart banner card: its icon, title, subtitle, action row and close button.
 */
class BannerLayoutBinding(
    val cardView: MaterialCardView,
    val bannerIcon: ImageView,
    val titleView: TextView,
    val subtitleView: TextView,
    val actionLayout: ConstraintLayout,
    val closeButton: ImageView
) {
    val root: MaterialCardView
        get() = cardView

    val rootView: MaterialCardView
        get() = cardView

    val bannerCard: MaterialCardView
        get() = cardView

    // The parts under the names the gallery screens' observers use.
    val card: MaterialCardView
        get() = cardView

    val title: TextView
        get() = titleView

    val subTitle: TextView
        get() = subtitleView

    val positiveAction: ConstraintLayout
        get() = actionLayout

    val negativeAction: ImageView
        get() = closeButton

    companion object {
        @JvmStatic
        fun bind(view: View): BannerLayoutBinding {
            // The order of these ids fixes each view's index in views, which the constructor call
            // below reads back by position.
            val ids = intArrayOf(R.id.banner_icon, R.id.banner_title, R.id.banner_subtitle,
                    R.id.banner_action_layout, R.id.banner_close)
            // The lookup searches below the card, not the card itself; a missing id throws with
            // that id's resource name.
            val views = ids.map { id ->
                ViewBindings.findChildViewById<View>(view, id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // These casts fail with ClassCastException if the root is not a MaterialCardView or a
            // found view has another type.
            return BannerLayoutBinding(view as MaterialCardView, views[0] as ImageView, views[1] as TextView,
                    views[2] as TextView, views[3] as ConstraintLayout, views[4] as ImageView)
        }
    }
}
