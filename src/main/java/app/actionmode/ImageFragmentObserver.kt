/*
 * Dispatches the LiveData values of ImageFragment by kind. Paged lists go to the fragment's
 * submitItems. Selection state starts or ends the toolbar action mode and the limit dialog. The
 * selected count becomes the action mode title. A Banner fills the banner card, and its buttons
 * are wired to BannerClickListener, which writes the dismissed id that is read back here under
 * "bannerKeyImage". The action mode, the item state model and the shared view-holder flag are the
 * state that the selection branches share with the fragment.
 */
package app.actionmode

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.analytics.ImageLoader
import app.coroutines2.CoroutineUtils
import app.feed.FeedSettings
import app.gallery.adapter.GalleryItemViewHolder
import banner.Banner
import com.app.R
import com.app.core.model.SelectionState
import com.app.core.model.Type
import com.app.gallery.ImageFragment

/**
 * Kind 0 submits a list only for GALLERY_IMAGE fragments, and the else branch submits one for any
 * type. Kind 1 handles selection state, kind 2 the selected count, and kind 3 banners.
 */
class ImageFragmentObserver(
    private val fragment: ImageFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as PagedList<*>?
                if (fragment.type == Type.GALLERY_IMAGE)
                    // A null list throws here only when the type matches. Other types ignore the
                    // value.
                    fragment.submitItems(value!!)
            }
            1 -> {
                val selectionState = value as SelectionState?
                if (selectionState == SelectionState.SELECTED) {
                    // The action mode and the selection-limit dialog start together, and only when
                    // no action mode exists and the fragment is not hosted in tabs. So the dialog
                    // appears once for each time selection mode is entered.
                    if (fragment.actionMode == null && !fragment.inTabsHost) {
                        fragment.actionMode =
                            fragment.binding.toolbar.startActionMode(fragment.actionModeCallback)
                        CoroutineUtils.showDialog(
                            fragment.requireActivity(),
                            fragment.getString(R.string.dialog_title_selection_limit),
                            fragment.getString(R.string.dialog_message_selection_limit),
                            limit = "50",
                            icon = ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.ic_gallery_doodle
                            )
                        ).show()

                    }
                } else {
                    // Any value other than SELECTED, including null, clears the selection and ends
                    // the action mode.
                    fragment.itemStateModel.clearSelection()
                    fragment.actionMode?.finish()
                    fragment.actionMode = null
                }
                // The view-holder flag and the rebind happen only when labelViewModel is non-null.
                // Without it, selection mode still toggles the action mode but the rows are not
                // redrawn.
                if (fragment.labelViewModel != null) {
                    GalleryItemViewHolder.selectionModeBoolean =
                        selectionState == SelectionState.SELECTED
                    val limit = FeedSettings.limit
                    val selectedItems =
                        fragment.itemStateModel.selectedItems.value as List<*>?
                    fragment.itemPagedListAdapter.notifyDataSetChanged()
                }
            }
            2 -> {
                val newSelectedItems = value as List<*>?
                fragment.actionMode?.title = newSelectedItems!!.size.toString()
                fragment.actionMode?.subtitle = "Selected"
            }
            // Handle Banner
            3 -> {
                value as Banner
                // Only the first item with category "image" is used. If there is none, the branch
                // returns and the card's visibility is left unchanged.
                val bannerItem = value.bannerObject.items.firstOrNull { it.category == "image" }
                // Banners that require a newer app version code than 1006004 are not shown
                if (bannerItem == null || !bannerItem.showBanner || 1006004L < bannerItem.version) {
                    return
                }
                // Stored ids default to 0 when none has been saved.
                val bannerKey = fragment.localCacheManager.preferences.getInt("bannerKeyImage", 0)
                val cardView = fragment.binding.bannerLayout.root
                // A dismissable banner whose id matches the saved one stays hidden, and none of
                // its views are bound.
                if (bannerItem.dismissable && bannerKey == bannerItem.id) {
                    cardView.visibility = View.GONE
                    return
                } else
                    if ((bannerItem.positiveAction == null || bannerItem.positiveAction?.action?.contains(
                            fragment.getString(R.string.deeplink_label_featured),
                            true
                        ) != true) || !fragment.localCacheManager.preferences.getBoolean(
                            "keyDarkMode",
                            false
                        )
                    ) {
                        // The card is shown unless both of these hold: the positive action string
                        // contains the featured deep-link label, ignoring case, and the
                        // "keyDarkMode" preference is true. For example, a featured link with dark
                        // mode off is still shown.
                        cardView.visibility = View.VISIBLE
                    } else {
                        // Returning here skips all the bindings below.
                        cardView.visibility = View.GONE
                        return
                    }
                // The icon, title, subtitle and both buttons are each shown only when their value
                // is non-empty and set to GONE otherwise, so a field left over from an earlier
                // banner does not stay visible.
                if (!bannerItem.icon.isNullOrEmpty()) {
                    val imageView = fragment.bannerBinding.bannerIcon
                    imageView.visibility = View.VISIBLE
                    ImageLoader.load(fragment.requireContext(), bannerItem.icon, imageView, 0, 24)
                } else {
                    val imageView = fragment.bannerBinding.bannerIcon
                    imageView.visibility = View.GONE
                }
                if (!bannerItem.title.isNullOrEmpty()) {
                    val textView = fragment.bannerBinding.title
                    textView.visibility = View.VISIBLE
                    textView.text = bannerItem.title
                } else {
                    val textView = fragment.bannerBinding.title
                    textView.visibility = View.GONE
                }

                if (!bannerItem.subTitle.isNullOrEmpty()) {
                    val textView = fragment.bannerBinding.subTitle
                    textView.visibility = View.VISIBLE
                    textView.text = bannerItem.subTitle
                } else {
                    val textView = fragment.bannerBinding.subTitle
                    textView.visibility = View.GONE
                }

                if (!bannerItem.positiveAction?.actionTitle.isNullOrEmpty()) {
                    val textView = fragment.bannerBinding.positiveAction
                    textView.visibility = View.VISIBLE
                    // With the banner passed first, this listener runs the positive kind.
                    textView.setOnClickListener(BannerClickListener(bannerItem, fragment))
                } else {
                    val textView = fragment.bannerBinding.positiveAction
                    textView.visibility = View.GONE
                }

                if (!bannerItem.negativeAction?.actionTitle.isNullOrEmpty()) {
                    val textView = fragment.bannerBinding.negativeAction
                    textView.visibility = View.VISIBLE
                    // With the fragment passed first, this listener runs the negative kind.
                    textView.setOnClickListener(BannerClickListener(fragment, bannerItem))
                } else {
                    val textView = fragment.bannerBinding.negativeAction
                    textView.visibility = View.GONE
                }
            }
            else -> {
                // The cast is non-null, so a null value throws here. Unlike kind 0, this branch
                // submits without checking the fragment type.
                value as PagedList<*>
                fragment.submitItems(value)
            }
        }
    }
}
