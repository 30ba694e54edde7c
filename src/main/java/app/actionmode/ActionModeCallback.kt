/*
 * Runs the contextual action bar shown while items are selected, for several screens that share
 * this one callback class. The constructor takes the hosting fragment and an integer from the
 * companion constants. Every callback branches on that integer and casts the fragment to the
 * matching screen type, so the two must agree or the cast throws. onCreateActionMode picks the
 * menu resource and onPrepareActionMode decides which items show and where. onActionItemClicked
 * routes clear, label, share, delete and done actions to the fragment's models, helpers or host
 * activity, and onDestroyActionMode resets selection state when the mode closes.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import app.media3.PermissionFragment as MasterFragment
import com.app.R
import com.app.core.model.SelectionState
import com.app.core.model.Type
import com.app.gallery.BucketItemsFragment
import com.app.gallery.ImageFragment
import com.app.gallery.VideoFragment
import com.app.getcontent.GetContentFragment
import com.app.home.HomeActivity
import com.app.home.HomeFragment
import com.app.home.HomeViewPager
import com.app.itemslistui.ItemsFragment
import com.app.label.LabelFragment
import com.app.music.MusicFragment
import filters.filterTypeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.labels.DeleteLabelDialogFragment
import app.labels.LabelBottomSheet

/**
 * masterFragment is held for the life of the action mode and cast again inside each callback.
 * fragmentIdentifier is a val, so the branch taken stays fixed for this instance.
 */
class ActionModeCallback(
    val masterFragment: MasterFragment,
    val fragmentIdentifier: Int
) : ActionMode.Callback {

    /**
     * Values expected in fragmentIdentifier. No constant names the music screen: the click and
     * destroy handlers send any value matching none of these, such as 7, to their else branch,
     * which casts to MusicFragment.
     */
    companion object {
        const val BUCKET_ITEMS_FRAGMENT = 0
        const val IMAGE_FRAGMENT = 1
        const val VIDEOS_FRAGMENT = 2
        const val GET_CONTENT_FRAGMENT = 3
        const val HOME_FRAGMENT = 4
        const val ITEMS_FRAGMENT = 5
        const val LABELS_FRAGMENT = 6
    }

    /**
     * Only GET_CONTENT_FRAGMENT inflates menu_auto_selection; every other identifier, including
     * unlisted ones, gets menu_selection. With a null mode nothing is inflated, but true is still
     * returned, so the action mode is allowed to start either way.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        when (fragmentIdentifier) {
            GET_CONTENT_FRAGMENT -> mode?.menuInflater?.inflate(R.menu.menu_auto_selection, menu)
            else -> mode?.menuInflater?.inflate(R.menu.menu_selection, menu)
        }
        return true
    }

    /**
     * Decides for each screen which items are pinned to the bar, which go to overflow, and whether
     * delete-label or share is visible. Every branch ends at the shared return false, which under
     * the ActionMode.Callback contract reports that the menu was not updated.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
        when (fragmentIdentifier) {
            // Every item except deleteLabelAction is forced onto the bar. deleteLabelAction is
            // hidden and keeps the showAsAction its menu resource gave it.
            BUCKET_ITEMS_FRAGMENT -> {
                for (i in 0 until menu.size()) {
                    when (menu.getItem(i).itemId == R.id.deleteLabelAction) {
                        true -> menu.findItem(R.id.deleteLabelAction)?.setVisible(false)
                        false -> menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    }
                }
            }
            // All items are pinned first, and then the pager position decides the swap between
            // delete-label and share.
            HOME_FRAGMENT -> {
                for (i in 0 until menu.size()) {
                    menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
                // On the fourth page labels can be deleted instead of shared
                when (((masterFragment as HomeFragment).binding.viewPager as HomeViewPager).currentItem == 3) {
                    // The cast requires HomeFragment's binding to hold a HomeViewPager. Index 3
                    // takes this branch and every other index, such as 0, takes the false branch,
                    // so exactly one of delete-label and share is visible.
                    true -> {
                        menu.findItem(R.id.deleteLabelAction)?.setVisible(true)
                        menu.findItem(R.id.shareAction)?.setVisible(false)
                    }
                    false -> {
                        menu.findItem(R.id.deleteLabelAction)?.setVisible(false)
                        menu.findItem(R.id.shareAction)?.setVisible(true)
                    }
                }
            }
            // Pins every item and shows delete-label only while the fragment's itemType is
            // Type.LABEL. The visibility write runs once per pass, with the same value each time.
            // shareAction is not touched here, so it keeps its current visibility.
            ITEMS_FRAGMENT -> {
                for (i in 0 until menu.size()) {
                    menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    when ((masterFragment as ItemsFragment).itemType == Type.LABEL) {
                        true -> menu.findItem(R.id.deleteLabelAction)?.setVisible(true)
                        false -> menu.findItem(R.id.deleteLabelAction)?.setVisible(false)
                    }
                }
            }
            // clearAction goes to overflow and every other item onto the bar. Each item's id is
            // compared against the id of the item found by findItem, and that result is
            // dereferenced directly, so the menu must contain clearAction.
            LABELS_FRAGMENT -> {
                for (i in 0 until menu.size()) {
                    when (menu.getItem(i).itemId != menu.findItem(R.id.clearAction).itemId) {
                        true -> menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        false -> menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                    }
                }
                // On this screen delete-label replaces share.
                menu.findItem(R.id.deleteLabelAction)?.setVisible(true)
                menu.findItem(R.id.shareAction)?.setVisible(false)
            }
            // Every item of menu_auto_selection goes on the bar, and the visibility set by
            // inflation is left as it is.
            GET_CONTENT_FRAGMENT -> {
                for (i in 0 until menu.size()) {
                    menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }
            else -> {
                // This branch is reached by IMAGE_FRAGMENT, VIDEOS_FRAGMENT and any unlisted
                // identifier. It uses the same overflow split as the labels screen, but with share
                // shown and delete-label hidden.
                for (i in 0 until menu.size()) {
                    when (
                        menu.getItem(i).itemId != menu.findItem(
                            R.id.clearAction
                        ).itemId
                    ) {
                        true -> menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        false -> menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                    }
                }
                menu.findItem(R.id.deleteLabelAction)?.setVisible(false)
                menu.findItem(R.id.shareAction)?.setVisible(true)
            }
        }
        return false
    }

    /**
     * Dispatches first by screen and then by item id. Inside the branches, only the clear actions
     * of most screens return true; the labels screen's clear does not. Every other path, including
     * a null item or an unmatched id, reaches the final return false, even where an action was
     * carried out.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (fragmentIdentifier) {
            BUCKET_ITEMS_FRAGMENT -> {
                val bucketItemsFragment = masterFragment as BucketItemsFragment
                when (item?.itemId) {
                    // Only selectionState changes here; mode.finish() is not called in this
                    // method.
                    R.id.clearAction -> {
                        bucketItemsFragment.itemStateModel.selectionState.value =
                            SelectionState.UNSELECTED
                        return true
                    }
                    R.id.labelAction -> {
                        // The sheet is stored on the fragment's labelBottomSheet field before it
                        // is shown, and the later calls go through that field. Its third argument
                        // is false on this screen, while the home and items screens pass a
                        // computed flag.
                        val itemsToLabel = bucketItemsFragment.itemsToLabel
                        val labelBottomSheet = LabelBottomSheet(
                            bucketItemsFragment.requireContext(),
                            bucketItemsFragment,
                            false,
                            bucketItemsFragment.labelDialogConfig()
                        )
                        bucketItemsFragment.labelBottomSheet = labelBottomSheet
                        labelBottomSheet.setItems(itemsToLabel)
                        bucketItemsFragment.labelBottomSheet?.setCancelable(false)
                        bucketItemsFragment.labelBottomSheet?.show()
                        // The event is sent after show(). It reads itemsToLabel from the fragment
                        // again instead of reusing the local value.
                        bucketItemsFragment.addToLabelEventUseCase.send(bucketItemsFragment.itemsToLabel)
                    }
                    R.id.shareAction -> {
                        // The size check is what makes selectedItems[0] safe for the filter_type
                        // parameter. The final false fills the slot that ItemsFragment fills with
                        // its label flag.
                        when (bucketItemsFragment.itemStateModel.selectedItems.size > 0) {
                            true -> {
                                val selectedItems = bucketItemsFragment.itemStateModel.selectedItems
                                bucketItemsFragment.shareHelper.share(
                                    bucketItemsFragment.requireActivity(),
                                    selectedItems,
                                    bucketItemsFragment.shareConfig(),
                                    hashMapOf(
                                        Pair("page", "ItemsFragment"),
                                        Pair("from", "Bottom Sheet"),
                                        Pair("count", selectedItems.size.toString()),
                                        Pair("filter_type", filterTypeOf(selectedItems[0]).name)
                                    ),
                                    false
                                )
                            }
                            false -> {
                                // With an empty selection, no share is attempted and only a short
                                // toast appears.
                                Toast.makeText(
                                    bucketItemsFragment.context,
                                    "There is nothing selected to share!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
            // Label and share are handed to the host activity, which must be a HomeActivity or the
            // cast throws. The selection is passed unchanged, tagged with the screen name.
            IMAGE_FRAGMENT -> {
                val imageFragment = masterFragment as ImageFragment
                when (item?.itemId) {
                    R.id.clearAction -> {
                        imageFragment.itemStateModel.selectionState.value =
                            SelectionState.UNSELECTED
                        return true
                    }
                    R.id.labelAction -> {
                        (imageFragment.activity as HomeActivity).showLabelDialog(false)
                    }
                    R.id.shareAction -> {
                        (imageFragment.activity as HomeActivity).shareItems(
                            "ImageFragment",
                            imageFragment.itemStateModel.selectedItems
                        )
                    }
                }
            }
            // Same delegation as the image screen, tagged "VideoFragment".
            VIDEOS_FRAGMENT -> {
                val videoFragment = masterFragment as VideoFragment
                when (item?.itemId) {
                    R.id.clearAction -> {
                        videoFragment.itemStateModel.selectionState.value =
                            SelectionState.UNSELECTED
                        return true
                    }
                    R.id.labelAction -> {
                        (videoFragment.activity as HomeActivity).showLabelDialog(false)
                    }
                    R.id.shareAction -> {
                        (videoFragment.activity as HomeActivity).shareItems(
                            "VideoFragment",
                            videoFragment.itemStateModel.selectedItems
                        )
                    }
                }
            }
            HOME_FRAGMENT -> {
                val homeFragment = masterFragment as HomeFragment
                when (item?.itemId) {
                    // Also resets labelViewModel.pendingLabelsLive, so the item state and the
                    // pending-label state both return to UNSELECTED together.
                    R.id.clearAction -> {
                        homeFragment.itemStateModel.selectionState.value =
                            SelectionState.UNSELECTED
                        homeFragment.labelViewModel.pendingLabelsLive.value =
                            SelectionState.UNSELECTED
                        return true
                    }
                    R.id.labelAction -> {
                        // On page index 3, labelsLive is assigned to the companion-level
                        // preselectedLabels before the sheet is built, and it must be non-null or
                        // the !! throws. On other pages the field is not assigned here, so it
                        // still holds whatever value was last set, possibly by another screen.
                        val isLabelPage = (homeFragment.binding.viewPager as HomeViewPager).currentItem == 3
                        val itemsToLabel = homeFragment.itemsToLabel
                        if (isLabelPage) {
                            LabelBottomSheet.preselectedLabels = homeFragment.labelViewModel.labelsLive.value!!
                        }
                        val labelBottomSheet = LabelBottomSheet(
                            homeFragment.requireContext(),
                            homeFragment,
                            isLabelPage,
                            homeFragment.labelDialogConfig()
                        )
                        homeFragment.labelBottomSheet = labelBottomSheet
                        labelBottomSheet.setItems(itemsToLabel)
                        homeFragment.labelBottomSheet?.setCancelable(false)
                        homeFragment.labelBottomSheet?.show()
                        homeFragment.addToLabelEventUseCase.send(homeFragment.itemsToLabel)
                    }
                    R.id.shareAction -> {
                        val selectedItems = homeFragment.itemStateModel.selectedItems
                        when (selectedItems.size > 0) {
                            // Only the first selected item's filterType chooses the expansion.
                            // PLAYLIST and GENRE go through playlistSongs, while ARTIST and ALBUM
                            // go through albumSongs, each given the whole itemStateModel. Any
                            // other type shares selectedItems unchanged.
                            true -> {
                                // Audio groups are shared as the songs they contain
                                val itemsToShare = when (selectedItems[0].filterType) {
                                    "GALLERY_AUDIO_PLAYLIST" ->
                                        homeFragment.musicViewModel.playlistSongs(homeFragment.itemStateModel)
                                    "GALLERY_AUDIO_ARTIST" ->
                                        homeFragment.musicViewModel.albumSongs(homeFragment.itemStateModel)
                                    "GALLERY_AUDIO_ALBUM" ->
                                        homeFragment.musicViewModel.albumSongs(homeFragment.itemStateModel)
                                    "GALLERY_AUDIO_GENRE" ->
                                        homeFragment.musicViewModel.playlistSongs(homeFragment.itemStateModel)
                                    else -> selectedItems
                                }
                                val homeActivity = homeFragment.activity as HomeActivity
                                val shareConfig = homeFragment.shareConfig()
                                // count is the number of selected entries, not the number of items
                                // shared. For example, if two selected playlists expand to twenty
                                // songs, the event logs count 2.
                                val eventParams = hashMapOf(
                                    Pair("page", "HomeFragment"),
                                    Pair("from", "Bottom Sheet"),
                                    Pair("count", selectedItems.size.toString()),
                                    Pair("filter_type", filterTypeOf(selectedItems[0]).name)
                                )
                                homeFragment.shareHelper.share(homeActivity, itemsToShare, shareConfig, eventParams, false)
                            }
                            false -> {
                                Toast.makeText(
                                    homeFragment.context,
                                    "There is nothing selected to share!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    // homeFragment.tabs serves as the label list. The same list object goes to the
                    // dialog and to onLabelsDeleted when the dialog reports a delete.
                    R.id.deleteLabelAction -> {
                        val labels = homeFragment.tabs
                        val deleteLabelDialog = DeleteLabelDialogFragment(labels, homeFragment.deleteLabelEventUseCase)
                        deleteLabelDialog.onDeleteListener = {
                            homeFragment.onLabelsDeleted(labels, deleteLabelDialog)
                        }
                        // Set before show(), so the dialog can't be dismissed without choosing. It
                        // is attached to the activity's supportFragmentManager under a fixed
                        // literal tag.
                        deleteLabelDialog.isCancelable = false
                        deleteLabelDialog.show(
                            homeFragment.requireActivity().supportFragmentManager,
                            "Dialog Delete Label"
                        )
                    }
                }
            }
            ITEMS_FRAGMENT -> {
                val itemsFragment = masterFragment as ItemsFragment
                when (item?.itemId) {
                    R.id.clearAction -> {
                        itemsFragment.itemStateModel.selectionState.value =
                            SelectionState.UNSELECTED
                        return true
                    }
                    R.id.labelAction -> {
                        val itemsToLabel = itemsFragment.itemsToLabel
                        // When currentLabel is non-null, preselectedLabels becomes a one-element
                        // list holding it; when it is null, the shared field keeps its earlier
                        // value. The third sheet argument is true only when the screen lists
                        // labels.
                        val currentLabel = itemsFragment.currentLabel
                        if (currentLabel != null) {
                            LabelBottomSheet.preselectedLabels = mutableListOf(currentLabel)
                        }
                        val labelBottomSheet = LabelBottomSheet(
                            itemsFragment.requireContext(),
                            itemsFragment,
                            itemsFragment.itemType == Type.LABEL,
                            itemsFragment.labelDialogConfig()
                        )
                        itemsFragment.labelBottomSheet = labelBottomSheet
                        labelBottomSheet.setItems(itemsToLabel)
                        itemsFragment.labelBottomSheet?.setCancelable(false)
                        itemsFragment.labelBottomSheet?.show()
                        itemsFragment.addToLabelEventUseCase.send(itemsFragment.itemsToLabel)
                    }
                    R.id.shareAction -> {
                        // isLabel is passed as the share helper's last argument. It is the only
                        // difference from the bucket screen's share call.
                        val isLabel = itemsFragment.itemType == Type.LABEL
                        when (itemsFragment.itemStateModel.selectedItems.size > 0) {
                            true -> {
                                val selectedItems = itemsFragment.itemStateModel.selectedItems
                                itemsFragment.shareHelper.share(
                                    itemsFragment.requireActivity(),
                                    selectedItems,
                                    itemsFragment.shareConfig(),
                                    hashMapOf(
                                        Pair("page", "ItemsFragment"),
                                        Pair("from", "Bottom Sheet"),
                                        Pair("count", selectedItems.size.toString()),
                                        Pair("filter_type", filterTypeOf(selectedItems[0]).name)
                                    ),
                                    isLabel
                                )
                            }
                            false -> {
                                Toast.makeText(
                                    itemsFragment.context,
                                    "There is nothing selected to share!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    R.id.deleteLabelAction -> {
                        // selectedLabels must hold a value at this point, or the !! throws. Here
                        // the dialog tag comes from the dialog_delete_label string resource, while
                        // the home branch uses a literal tag.
                        val labels = itemsFragment.itemStateModel.selectedLabels.value!!
                        val deleteLabelDialog = DeleteLabelDialogFragment(labels, itemsFragment.deleteLabelEventUseCase)
                        deleteLabelDialog.onDeleteListener = {
                            itemsFragment.onLabelsDeleted(deleteLabelDialog)
                        }
                        deleteLabelDialog.isCancelable = false
                        deleteLabelDialog.show(
                            itemsFragment.requireActivity().supportFragmentManager,
                            itemsFragment.getString(R.string.dialog_delete_label)
                        )
                    }
                }
            }
            LABELS_FRAGMENT -> {
                val labelFragment = masterFragment as LabelFragment
                when (item?.itemId) {
                    // Resets only pendingLabelsLive. Unlike the other clear branches it does not
                    // return early, so the method returns false.
                    R.id.clearAction -> {
                        labelFragment.labelViewModel.pendingLabelsLive.value =
                            SelectionState.UNSELECTED
                    }
                    R.id.labelAction -> {
                        (labelFragment.activity as HomeActivity).showLabelDialog(true)
                    }
                    R.id.deleteLabelAction -> {
                        // Passes the current labelsLive value to deleteLabels; a null value skips
                        // the call.
                        labelFragment.labelViewModel.labelsLive.value?.let { labelFragment.deleteLabels(it) }
                    }
                }
            }
            GET_CONTENT_FRAGMENT -> {
                val getContentFragment = masterFragment as GetContentFragment
                when (item?.itemId) {
                    // deliverSelectedItems runs on the IO dispatcher in the fragment's scope.
                    // launch returns at once, so the done event is sent without waiting for
                    // delivery to finish.
                    R.id.doneSelectionAction -> {
                        getContentFragment.scope.launch(Dispatchers.IO) {
                            getContentFragment.deliverSelectedItems()
                        }
                        getContentFragment.universalEventUseCase.sendEvent("auto_selection_done")
                    }
                    // Clears the selection, records the cancel event and reports the click as
                    // handled.
                    R.id.clearSelectionAction -> {
                        getContentFragment.itemStateModel.selectionState.value = SelectionState.UNSELECTED
                        getContentFragment.universalEventUseCase.sendEvent("auto_selection_cancel")
                        return true
                    }
                }
            }
            else -> {
                // Every identifier matched by no branch above lands here, and the cast throws if
                // the fragment is not a MusicFragment.
                val musicFragment = masterFragment as MusicFragment
                when (item?.itemId) {
                    R.id.clearAction -> {
                        musicFragment.itemStateModel.selectionState.value =
                            SelectionState.UNSELECTED
                        return true
                    }
                    R.id.labelAction -> {
                        (musicFragment.activity as HomeActivity).showLabelDialog(false)
                    }
                    R.id.shareAction -> {
                        (musicFragment.activity as HomeActivity).shareItems(
                            "MusicFragment",
                            musicFragment.itemStateModel.selectedItems
                        )
                    }
                }
            }
        }
        return false
    }

    /**
     * Called by the framework when the action mode is exited. It repeats each screen's clear step,
     * so closing the mode by any route leaves nothing selected. Home resets both the item state
     * and the pending-label state, the labels screen resets only pending labels, and the rest
     * reset itemStateModel.selectionState.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        when (fragmentIdentifier) {
            BUCKET_ITEMS_FRAGMENT -> {
                (masterFragment as BucketItemsFragment).itemStateModel.selectionState.value =
                    SelectionState.UNSELECTED
            }
            IMAGE_FRAGMENT -> {
                (masterFragment as ImageFragment).itemStateModel.selectionState.value =
                    SelectionState.UNSELECTED
            }
            VIDEOS_FRAGMENT -> {
                (masterFragment as VideoFragment).itemStateModel.selectionState.value =
                    SelectionState.UNSELECTED
            }
            GET_CONTENT_FRAGMENT -> {
                (masterFragment as GetContentFragment).itemStateModel.selectionState.value =
                    SelectionState.UNSELECTED
            }
            // masterFragment is cast twice, once for each of the two state holders reset here.
            HOME_FRAGMENT -> {
                (masterFragment as HomeFragment).itemStateModel.selectionState.value =
                    SelectionState.UNSELECTED
                (masterFragment as HomeFragment).labelViewModel.pendingLabelsLive.value =
                    SelectionState.UNSELECTED
            }
            ITEMS_FRAGMENT -> {
                (masterFragment as ItemsFragment).itemStateModel.selectionState.value =
                    SelectionState.UNSELECTED
            }
            LABELS_FRAGMENT -> {
                (masterFragment as LabelFragment).labelViewModel.pendingLabelsLive.value =
                    SelectionState.UNSELECTED
            }
            else -> {
                (masterFragment as MusicFragment).itemStateModel.selectionState.value =
                    SelectionState.UNSELECTED
            }
        }
    }
}
