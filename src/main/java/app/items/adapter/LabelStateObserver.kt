/*
 * Routes LiveData values into the Labels screen. The kind given at construction picks how each
 * value is read: 0 as a selection state, 1 as a list of strings counted for the action-mode title,
 * 2 as a label to open, 3 as the paged label list, and any other number as a Banner. Each branch
 * casts the value without a type check, so each observer must be registered with the kind that
 * matches its source. All state it reads and changes lives on the fragment: the view model, the
 * action mode, the bindings and the preferences behind localCacheManager.
 */
package app.items.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ImageLoader
import app.actionmode.inTabsHost
import app.label.adapter.LabelViewHolder
import app.label.model.Label
import banner.Banner
import com.app.core.model.SelectionState
import com.app.label.LabelFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import java.util.Locale

/**
 * kind is fixed for the observer's life; any value outside 0 to 3, including negatives, falls
 * through to the banner branch.
 */
class LabelStateObserver(
    private val fragment: LabelFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // Selection counts as active for any non-null state other than UNSELECTED, so null
                // behaves like UNSELECTED.
                val selectionState = it as SelectionState?
                val b = selectionState != null && selectionState != SelectionState.UNSELECTED
                if (!b) {
                    fragment.labelViewModel.selectedLabels.clear()
                    // Finishing the mode and then nulling the field lets the next active state
                    // start a fresh action mode through the check below.
                    fragment.actionMode?.finish()
                    fragment.actionMode = null
                } else if (fragment.actionMode == null && !fragment.inTabsHost) {
                    // No action mode is started when the fragment sits inside the tabs host, even
                    // while selection is active.
                    val toolbar = fragment.fragmentLabelBinding.toolbar as Toolbar
                    fragment.actionMode =
                        toolbar.startActionMode(fragment.itemCallback)
                }
                // The selection flag is shared by every row, so labels are fetched again and the
                // whole adapter is redrawn for each row to pick it up.
                LabelViewHolder.selectionMode = b
                fragment.labelViewModel.getLabels()
                fragment.labelAdapter?.notifyDataSetChanged()
            }
            1 -> {
                // Only the list's size is used: three entries set the title to "3".
                val list = it as List<String>
                fragment.actionMode?.title = list.size.toString()
                fragment.actionMode?.subtitle = "Selected"
            }

            2 -> {
                // A null label does nothing here, and favoriteLive is reset to null after each
                // non-null label is handled.
                val label = it as Label?
                if (label != null) {
                    if (fragment.localCacheManager.preferences.getBoolean(
                            "Fab visible",
                            false
                        )
                    ) {
                        // The label opens only when the "Fab visible" preference is true; it
                        // defaults to false when unset.
                        fragment.openLabelItems(label)
                    }
                    fragment.labelViewModel.favoriteLive.value = null
                }
            }
            3 -> {
                it as PagedList<Label>?
                fragment.labels = it ?: emptyList()
                fragment.labelAdapter?.submitList(it as PagedList<Any>?)
                fragment.labelAdapter?.notifyDataSetChanged()
                // A null or empty list shows the empty-state layout instead; its button gets a
                // kind 1 click listener.
                if (it != null && !it.isEmpty()) {
                    // This block sets contentLayout to VISIBLE itself, so the visibility check
                    // keeps it from running again on later updates until the empty branch hides
                    // the layout.
                    if (it.loadedCount >= 1 && (fragment.fragmentLabelBinding.contentLayout as ConstraintLayout).visibility == 8) {
                        (fragment.fragmentLabelBinding.contentLayout as ConstraintLayout).visibility =
                            View.VISIBLE
                        (fragment.fragmentLabelBinding.emptyPlaylist.root as ConstraintLayout).visibility =
                            View.GONE
                        (fragment.fragmentLabelBinding.recyclerView as RecyclerView).visibility =
                            View.VISIBLE
                        // first label whose trimmed name matches any spelling of "favourite"
                        val favouriteLabel =
                            it.firstOrNull { label ->
                                label.name?.trim() == "Favourite".trim() ||
                                    label.name?.trim() == "Favourites".trim() ||
                                    label.name?.trim() == "Favorite".trim() ||
                                    label.name?.trim() == "Favourite".lowercase(Locale.ROOT).trim() ||
                                    label.name?.trim() == "Favourites".lowercase(Locale.ROOT).trim() ||
                                    label.name?.trim() == "Favorites".lowercase(Locale.ROOT).trim()
                            }
                        // Matching is exact after trimming and case-sensitive. ["Work",
                        // "favourite"] saves "favourite"; ["Work", "Favorites"] misses the first
                        // search, finds the fallback and saves nothing; ["Work"] finds neither and
                        // calls saveLabel(null).
                        if (favouriteLabel == null) {
                            val predefinedlabel = it.firstOrNull { label ->
                                label.name?.trim() == "Favorites".trim()
                            }
                            if (predefinedlabel == null) {
                                fragment.saveLabel(null)
                            }
                        } else {
                            fragment.saveLabel(favouriteLabel)
                        }
                        (fragment.fragmentLabelBinding.contentLayout as ConstraintLayout).setOnClickListener(
                            LabelClickListener(fragment, 2)
                        )
                    }
                } else {
                    (fragment.fragmentLabelBinding.emptyPlaylist.root as ConstraintLayout).visibility =
                        View.VISIBLE
                    (fragment.fragmentLabelBinding.contentLayout as ConstraintLayout).visibility =
                        View.GONE
                    (fragment.fragmentLabelBinding.recyclerView as RecyclerView).visibility =
                        View.GONE
                    (fragment.layoutEmptyPlaylistBinding.button as MaterialButton).setOnClickListener(
                        LabelClickListener(
                            fragment,
                            1
                        )
                    )
                }
            }
            else -> {
                it as Banner
                // Only the first banner whose category is "label" is used. If none qualifies, or
                // the check below fails, the card's visibility is left unchanged.
                val bannerItem = it.bannerObject.bannerList.firstOrNull { bannerItem ->
                    bannerItem.category == "label"
                }
                // The banner shows only when the item's version does not exceed this fixed
                // value and showBanner is set.
                if (bannerItem != null && bannerItem.showBanner && 1006004L >= bannerItem.version) {
                    val bannerKey =
                        fragment.localCacheManager.preferences.getInt("bannerKeyLabel", 0)
                    // A dismissable banner stays hidden when its id equals the id stored under
                    // "bannerKeyLabel".
                    if (bannerItem.dismissable && bannerKey == bannerItem.id) {
                        (fragment.fragmentLabelBinding.bannerBinding.cardView as MaterialCardView).visibility =
                            View.GONE
                    } else {
                        val positiveAction = bannerItem.positiveAction
                        if (positiveAction != null) {
                            // isDarkMode is null when the positive action has no action string.
                            // Otherwise it is true when that string equals the resource string,
                            // ignoring case.
                            val isDarkMode = positiveAction.action?.let { it1 ->
                                fragment.getString(2132017204)
                                    .let { it2 -> it1.equals(it2, true) }
                            }
                            // When the action matches and the "keyDarkMode" preference is set, the
                            // card is hidden and the early return skips all view setup below.
                            if (isDarkMode == true && fragment.localCacheManager.preferences.getBoolean(
                                    "keyDarkMode",
                                    false
                                )
                            ) {
                                (fragment.fragmentLabelBinding.bannerBinding.cardView as MaterialCardView).visibility =
                                    View.GONE
                                return
                            }
                        }
                        (fragment.fragmentLabelBinding.bannerBinding.cardView as MaterialCardView).visibility =
                            View.VISIBLE
                        val bannerIcon = bannerItem.icon
                        // Icon, title and subtitle are each shown only when non-empty and hidden
                        // otherwise, so a banner with no icon collapses that view.
                        if (!bannerIcon.isNullOrEmpty()) {
                            (fragment.layoutSMartBannerBinding.bannerIcon as ImageView).visibility =
                                View.VISIBLE
                            ImageLoader.loadImage(
                                fragment.requireContext(),
                                bannerIcon,
                                fragment.layoutSMartBannerBinding.bannerIcon as ImageView
                            )
                        } else {
                            (fragment.layoutSMartBannerBinding.bannerIcon as ImageView).visibility =
                                View.GONE
                        }
                        val bannerTitle = bannerItem.title
                        if (!bannerTitle.isNullOrEmpty()) {
                            (fragment.layoutSMartBannerBinding.titleView as TextView).visibility =
                                View.VISIBLE
                            (fragment.layoutSMartBannerBinding.titleView as TextView).text = bannerTitle
                        } else {
                            (fragment.layoutSMartBannerBinding.titleView as TextView).visibility =
                                View.GONE
                        }
                        val bannerSubTitle = bannerItem.subTitle
                        if (!bannerSubTitle.isNullOrEmpty()) {
                            (fragment.layoutSMartBannerBinding.subtitleView as TextView).visibility =
                                View.VISIBLE
                            (fragment.layoutSMartBannerBinding.subtitleView as TextView).text =
                                bannerSubTitle
                        } else {
                            (fragment.layoutSMartBannerBinding.subtitleView as TextView).visibility =
                                View.GONE
                        }
                        // positiveAction may be null here, and then the action area is hidden.
                        val bannerActionTitle = positiveAction?.ActionTitle
                        if (!bannerActionTitle.isNullOrEmpty()) {
                            (fragment.layoutSMartBannerBinding.actionLayout as ConstraintLayout).visibility =
                                View.VISIBLE
                            (fragment.layoutSMartBannerBinding.actionLayout as ConstraintLayout).setOnClickListener(
                                LabelBannerClickListener(bannerItem, fragment)
                            )
                        } else {
                            (fragment.layoutSMartBannerBinding.actionLayout as ConstraintLayout).visibility =
                                View.GONE
                        }
                        // The close button passes its arguments in the reverse order from the
                        // action area's listener.
                        val bannerCloseButtonTitle = bannerItem.negativeAction?.ActionTitle
                        if (!bannerCloseButtonTitle.isNullOrEmpty()) {
                            (fragment.layoutSMartBannerBinding.closeButton as ImageView).visibility =
                                View.VISIBLE
                            (fragment.layoutSMartBannerBinding.closeButton as ImageView).setOnClickListener(
                                LabelBannerClickListener(fragment, bannerItem)
                            )
                        } else {
                            (fragment.layoutSMartBannerBinding.closeButton as ImageView).visibility =
                                View.GONE
                        }
                    }
                }
            }
        }
    }
}
