/*
 * Reacts to the LiveData streams of BucketItemsFragment through one observer type, and the kind
 * passed in picks the branch. Kind 0 receives the paged items, binds them to the adapter and
 * switches between the list and an empty state. Kind 1 receives labels and rebuilds the label
 * wrappers for the bottom sheet. Kind 2 receives the selection state, and other kinds receive the
 * selected list. The selection branch flips a flag that all GalleryItemViewHolders share, then
 * starts or finishes the toolbar action mode, which the kind 3 title update writes to.
 */
package app.actionmode

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.gallery.adapter.GalleryItemViewHolder
import app.label.model.Label
import app.label.model.LabelWrapper
import com.app.R
import com.app.core.model.Item
import com.app.core.model.SelectionState
import com.app.core.model.Type
import com.app.gallery.BucketItemsFragment

/**
 * The same instance must always be registered on a stream whose value type matches its kind,
 * because each branch casts without checking.
 */
class BucketItemsObserver(
    private val fragment: BucketItemsFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as PagedList<Item>
                fragment.pagedList = value
                fragment.itemPagedListAdapter.let {
                    it.submitList(fragment.pagedList)
                    // This forces every visible row to rebind, even when the paged list diff
                    // reports no changes.
                    it.notifyDataSetChanged()
                }
                fragment.binding.progressBar.visibility = View.INVISIBLE
                // The empty state is checked on the list's loaded size. Any non-empty list hides
                // the empty state again.
                if (fragment.pagedList.size == 0) {
                    fragment.binding.noImages.root.visibility = View.VISIBLE
                    // The bucket type picks both the empty-state artwork and the event name. For
                    // example, GALLERY_VIDEO_BUCKET logs "NoVideoAvailable", and any type without
                    // its own case logs "NoDataAvailable" and draws no artwork.
                    val eventName: String = when (fragment.bucketType) {
                        Type.GALLERY_VIDEO_BUCKET -> {
                            fragment.showEmptyState(R.drawable.ic_no_documents_found,
                                R.string.empty_state_title_video_bucket,
                                R.string.empty_state_subtitle_video_bucket)
                            "NoVideoAvailable"
                        }
                        Type.GALLERY_IMAGE_BUCKETS -> {
                            fragment.showEmptyState(R.drawable.ic_no_images,
                                R.string.empty_state_title_image_bucket,
                                R.string.empty_state_subtitle_image_bucket)
                            "NoImageAvailable"
                        }

                        else -> "NoDataAvailable"
                    }
                    fragment.noDataAvailableEventUseCase.execute(
                        "BucketItemsFragment",
                        eventName,
                        Bundle()
                    )

                } else {
                    fragment.binding.noImages.root.visibility = View.GONE
                }

            }
            1 -> {
                // A null label list is ignored, so the previous itemsList and wrappers stay in
                // place.
                value ?: return
                value as PagedList<Label>
                fragment.itemsList = value
                // Every emission builds new wrappers with both flags false, so any label checks
                // made before the emission are dropped.
                fragment.selectedItems = value.map { LabelWrapper(false, false, it) }.toMutableList()

                // The sheet is refreshed only while it is showing. A hidden sheet picks up
                // selectedItems when it is next opened.
                fragment.labelBottomSheet?.let { labelBottomSheet ->
                    if (labelBottomSheet.isShowing) {
                        labelBottomSheet.showLabels(fragment.selectedItems)
                    }
                }
            }
            2 -> {
                // A null selection state throws here.
                val selectionState = (value as SelectionState?)!!
                // Reading the lateinit view holder fails fast while it is still uninitialised
                fragment.baseViewHolder
                // This flag is static, so it switches selection mode for every item view holder at
                // once. Any state other than UNSELECTED turns it on.
                GalleryItemViewHolder.selectionModeBoolean =
                    selectionState != SelectionState.UNSELECTED
                fragment.itemPagedListAdapter.notifyDataSetChanged()
                when (selectionState) {

                    SelectionState.SELECTED -> {
                        // The action mode is started only once. Repeated SELECTED values reuse the
                        // existing one.
                        if (fragment.actionMode == null) {
                            fragment.actionMode =
                                fragment.binding.toolbar.startActionMode(fragment.actionModeCallback)
                        }
                    }
                    SelectionState.UNSELECTED -> {
                        // Clearing the model's selection and finishing the action mode go
                        // together. The reference is nulled so that the next SELECTED value starts
                        // a new action mode.
                        fragment.itemStateModel.clearSelection()
                        fragment.actionMode?.finish()
                        fragment.actionMode = null
                    }
                    else -> {
                        // Every other state is torn down the same way as UNSELECTED.
                        fragment.itemStateModel.clearSelection()
                        fragment.actionMode?.finish()
                        fragment.actionMode = null
                    }
                }
            }
            else -> {
                // The selected-items list sets the action mode title to its count, for example "3"
                // with subtitle "Selected". Nothing happens when no action mode is active.
                val newSelectedItems = value as List<*>
                fragment.actionMode?.title = newSelectedItems.size.toString()
                fragment.actionMode?.subtitle = "Selected"

            }
        }
    }
}
