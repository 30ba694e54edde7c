/*
 * Handles taps on the label screen's banner, with one instance per button: the constructor used
 * sets mode to 0 for the negative action or to 1 for the positive one. The negative path always
 * hides the banner card. The positive path opens HomeActivity with the action URI and hides the
 * card only for a dismissable banner. Both paths then log an event built from the banner's
 * category and the action title.
 */
package app.items.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import banner.BannerItem
import banner.BannerLayoutBinding
import com.app.home.HomeActivity
import com.app.label.LabelFragment
import com.google.android.material.card.MaterialCardView

class LabelBannerClickListener : View.OnClickListener {
    val mode : Int
    val binding: BannerItem
    val fragment: LabelFragment

    /**
     * The two constructors differ only in argument order, and that order selects mode: fragment
     * first gives 0, binding first gives 1.
     */
    constructor(
        fragment: LabelFragment,
        binding: BannerItem
    ) {
        mode = 0
        this.binding = binding
        this.fragment = fragment
    }

    constructor(
        binding: BannerItem,
        fragment: LabelFragment
    ) {
        mode = 1
        this.binding = binding
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                ((fragment.fragmentLabelBinding.bannerLayout as BannerLayoutBinding).bannerCard as MaterialCardView).visibility = View.GONE
                // Only a dismissable banner has its id written under bannerKeyLabel; a null
                // dismissable counts as false.
                if (binding.dismissable == true) {
                    fragment.localCacheManager
                        .putInt("bannerKeyLabel", binding.id)
                }
                fragment.universalEventUseCase
                    .logEvent("${binding.category}_banner_negative_action_${binding.negativeAction?.ActionTitle}")

            }
            else -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    binding.positiveAction?.action?.let { Uri.parse(it) },
                    fragment.requireActivity(),
                    HomeActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                fragment.startActivity(intent)
                if (binding.dismissable == true) {
                    ((fragment.fragmentLabelBinding.bannerLayout as BannerLayoutBinding).bannerCard as MaterialCardView).visibility = View.GONE
                    fragment.localCacheManager
                        .putInt("bannerKeyLabel", binding.id)
                }
                fragment.universalEventUseCase
                    .logEvent("${binding.category}_banner_positive_action_${binding.positiveAction?.ActionTitle}")
            }
        }
    }
}
