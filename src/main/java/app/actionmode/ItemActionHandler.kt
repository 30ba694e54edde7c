/*
 * Routes taps, long presses and menu requests from one of five list screens back into that
 * screen's own selection state, player and navigation. The constructor's kind picks the screen: 0,
 * 1, 2 and 3 cast target to the bucket-items, image, video and items fragments, and any other
 * value casts it to the music fragment, so a target of a different class makes the cast throw. In
 * each branch a click during selection mode only toggles the item. Otherwise the click either
 * hands the item to onItemAction when the player is active, or fills a Bundle and starts a detail
 * or bucket activity. showMenu and isSelected switch on the same kind, so kind and target must
 * agree for all three methods.
 */
package app.actionmode

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AppUtils
import app.di.WaiterSync
import app.items.adapter.ItemsAdapter
import app.label.LabelSelectionCallback
import app.media3.ItemActionFragment
import app.misc.SubviewLock
import app.music.MusicMenuHandler
import com.app.core.model.ActionType
import com.app.core.model.Item
import com.app.core.model.SelectionState
import com.app.core.model.Type
import com.app.detail.DetailPageActivity
import com.app.gallery.BucketItemsActivity
import com.app.gallery.BucketItemsFragment
import com.app.gallery.ImageFragment
import com.app.gallery.VideoFragment
import com.app.itemslistui.ItemsActivity
import com.app.itemslistui.ItemsFragment
import com.app.music.MusicFragment
import com.app.queuedetail.QueueDetailPageActivity

/**
 * Holds no state of its own besides the two constructor values. Every call re-casts target
 * according to kind, and all selection data lives in the fragment's itemStateModel.
 */
class ItemActionHandler(
    private val target: ItemActionFragment,
    private val kind: Int
) : LabelSelectionCallback {

    /**
     * The result comes only from side effects on the fragment. Each of the five kind branches
     * handles CLICK, LONG_PRESS, ADD and REMOVE in the same pattern, and only the CLICK navigation
     * differs per screen. type is the clicked item's own type and can differ from the fragment's
     * current filter fields.
     */
    fun handleAction(item: Item, type: Type, action: ActionType, view: View) {
        when (kind) {
            0 -> (target as BucketItemsFragment).run {
                when (action) {
                    ActionType.CLICK -> {
                        // Any state other than SELECTED, including a null value, falls through to
                        // the navigation path rather than toggling.
                        val state = itemStateModel.selectionState.value
                        if (state == SelectionState.SELECTED) {
                            itemStateModel.toggleSelection(item)
                        } else {
                            // With an active player, mode 0 queues the item with the
                            // nav_play_queue destination and then opens the queue page. Any other
                            // mode calls onItemAction with a null destination and starts no
                            // activity.
                            if (player.isActive()) {
                                if (player.getMode() == 0) {
                                    onItemAction(R.id.nav_play_queue, item, type, true, playEventUseCase)
                                    val intent = Intent(activity, QueueDetailPageActivity::class.java)
                                    // The flag is set before startActivity, so it is already true
                                    // by the time the fragment's lifecycle reacts to leaving the
                                    // screen.
                                    hasResumed = true
                                    startActivity(intent)
                                } else {
                                    onItemAction(null, item, type, true, playEventUseCase)
                                }
                            } else {
                                // Maps the bucket kind to the matching in-bucket item type before
                                // the query is built. For any other bucketType, bucketItemType
                                // keeps whatever value it already had.
                                when (bucketType) {
                                    Type.GALLERY_VIDEO_BUCKET -> bucketItemType = Type.GALLERY_VIDEO_IN_BUCKET
                                    Type.GALLERY_IMAGE_BUCKETS -> bucketItemType = Type.GALLERY_IMAGE_IN_BUCKET
                                    else -> {}
                                }
                                // Fails fast if the adapter has no differ yet
                                itemPagedListAdapter.differ.javaClass
                                // The query is keyed by the selected bucket's id as a string plus
                                // the in-bucket type. This lets the detail page page through the
                                // whole bucket even though itemList carries only the clicked item.
                                val query = queryFactory.createQuery(selectedBucket.id.toString(), bucketItemType)
                                // position comes from the item's indexInList, not from the
                                // one-element list. For example, clicking the fifth row with
                                // indexInList 4 sends an itemList of size 1 together with position
                                // 4.
                                val position = item.indexInList
                                val itemList = arrayListOf(item)
                                val bundle = Bundle().apply {
                                    putParcelableArrayList("itemList", itemList)
                                    putInt("position", position)
                                    putParcelable("query", query)
                                    // The bundle's type is bucketType, not the bucketItemType that
                                    // was used to build the query.
                                    putParcelable("type", bucketType)
                                }
                                val intent = Intent(activity, DetailPageActivity::class.java).putExtras(bundle)
                                hasResumed = true
                                startActivity(intent)
                            }
                            // The ad call runs after either the player path or the detail path,
                            // but only when the click was not a selection toggle.
                            interstitialAdManager.showAd(requireContext())
                        }
                    }
                    ActionType.LONG_PRESS -> {
                        // Setting SELECTED before toggling makes the long-pressed item the first
                        // selected one. Clicks after that take the toggle branch until the state
                        // changes again.
                        itemStateModel.selectionState.setValue(SelectionState.SELECTED)
                        itemStateModel.toggleSelection(item)
                        longPressEventUseCase.logLongPress(
                            "VideoFragment", "", android.os.Bundle()
                        )
                    }
                    ActionType.ADD -> {
                        // ADD toggles selection exactly as a click does in selection mode.
                        itemStateModel.toggleSelection(item)
                    }
                    // REMOVE goes through markItem, not toggleSelection, so it does not flip the
                    // item's selection.
                    ActionType.REMOVE -> {
                        itemStateModel.markItem(item)
                    }
                }
            }
            1 -> (target as ImageFragment).run {
                when (action) {
                    ActionType.CLICK -> {
                        val state = itemStateModel.selectionState.value
                        if (state == SelectionState.SELECTED) {
                            itemStateModel.toggleSelection(item)
                        } else {
                            // A bucket item opens BucketItemsActivity at once. That path skips the
                            // player check, does not set launchingDetail and shows no ad.
                            when (type) {
                                Type.GALLERY_IMAGE_BUCKETS -> {
                                    Bundle().apply {
                                        putParcelable("bucket", item)
                                        putParcelable("bucketType", type)
                                    }.also { bundle ->
                                        startActivity(
                                            Intent(activity, BucketItemsActivity::class.java).putExtras(bundle)
                                        )
                                    }
                                }
                                else -> {
                                    if (player.isActive()) {
                                        if (player.getMode() == 0) {
                                            onItemAction(R.id.nav_play_queue, item, type, true, playEventUseCase)
                                            val intent = Intent(activity, QueueDetailPageActivity::class.java)
                                            launchingDetail = true
                                            startActivity(intent)
                                        } else {
                                            onItemAction(null, item, type, true, playEventUseCase)
                                        }
                                    } else {
                                        // selectedType is the screen's current filter, which is
                                        // checked separately from the clicked item's type.
                                        when (selectedType) {
                                            Type.FACEBOOK_IMAGE -> {
                                                // Facebook images go as the whole list, with no
                                                // query. items must really be an ArrayList or this
                                                // cast throws. indexOf matches by equals and gives
                                                // -1 if the item is not in the list.
                                                val list = items as ArrayList<Item>
                                                val index = list.indexOf(item)
                                                val bundle = Bundle().apply {
                                                    putParcelableArrayList("itemList", list)
                                                    putInt("position", index)
                                                    putParcelable("query", null)
                                                    putParcelable("type", type)
                                                }
                                                val intent = Intent(activity, DetailPageActivity::class.java).putExtras(bundle)
                                                launchingDetail = true
                                                startActivity(intent)
                                            }
                                            // This path differs from the bucket case above because
                                            // it sets launchingDetail before opening the bucket
                                            // screen.
                                            Type.GALLERY_IMAGE_BUCKETS -> {
                                                val bundle = Bundle().apply {
                                                    putParcelable("bucket", item)
                                                    putParcelable("bucketType", type)
                                                }
                                                val intent = Intent(activity, BucketItemsActivity::class.java).putExtras(bundle)
                                                launchingDetail = true
                                                startActivity(intent)
                                            }
                                            else -> {
                                                itemPagedListAdapter.differ.javaClass
                                                // The query covers all gallery images and is not
                                                // tied to a single bucket, while the list still
                                                // holds only the clicked item.
                                                val query = queryFactory.queryForType(Type.GALLERY_IMAGE)
                                                val position = item.indexInList
                                                val itemList = arrayListOf(item)
                                                val bundle = Bundle().apply {
                                                    putParcelableArrayList("itemList", itemList)
                                                    putInt("position", position)
                                                    putParcelable("query", query)
                                                    putParcelable("type", type)
                                                }
                                                val intent = Intent(activity, DetailPageActivity::class.java).putExtras(bundle)
                                                launchingDetail = true
                                                startActivity(intent)
                                            }
                                        }
                                    }
                                    interstitialAdManager.showAd(requireContext())
                                }
                            }
                        }
                    }
                    ActionType.LONG_PRESS -> {
                        itemStateModel.selectionState.setValue(SelectionState.SELECTED)
                        itemStateModel.toggleSelection(item)
                        // Unlike the bucket screen, this log passes the current filter's name as
                        // its second argument.
                        longPressEventUseCase.logLongPress(
                            "ImageFragment", selectedType.name, android.os.Bundle()
                        )
                    }
                    ActionType.ADD -> {
                        itemStateModel.toggleSelection(item)
                    }
                    ActionType.REMOVE -> {
                        itemStateModel.markItem(item)
                    }
                }
            }
            2 -> (target as VideoFragment).run {
                when (action) {
                    ActionType.CLICK -> {
                        val state = itemStateModel.selectionState.value
                        if (state == SelectionState.SELECTED) {
                            itemStateModel.toggleSelection(item)
                        } else {
                            // A video bucket click opens BucketItemsActivity directly, with no
                            // player check, no flag and no ad, just as the image screen does for
                            // image buckets.
                            when (type) {
                                Type.GALLERY_VIDEO_BUCKET -> {
                                    Bundle().apply {
                                        putParcelable("bucket", item)
                                        putParcelable("bucketType", type)
                                    }.also { bundle ->
                                        startActivity(
                                            Intent(activity, BucketItemsActivity::class.java).putExtras(bundle)
                                        )
                                    }
                                }
                                else -> {
                                    if (player.isActive()) {
                                        if (player.getMode() == 0) {
                                            onItemAction(R.id.nav_play_queue, item, type, true, playEventUseCase)
                                            val intent = Intent(activity, QueueDetailPageActivity::class.java)
                                            pendingReload = true
                                            startActivity(intent)
                                        } else {
                                            onItemAction(null, item, type, true, playEventUseCase)
                                        }
                                    } else {
                                        // pendingType is the screen's current filter. It chooses
                                        // between the Facebook list path, the bucket path and the
                                        // default paged query.
                                        when (pendingType) {
                                            Type.FACEBOOK_VIDEO -> {
                                                // Only a clicked FACEBOOK_VIDEO keeps its type, and
                                                // every other type is sent as FACEBOOK_IMAGE. For
                                                // example, a GALLERY_VIDEO item clicked under the
                                                // Facebook filter reaches the detail page with type
                                                // FACEBOOK_IMAGE.
                                                val adjustedType = when (type) {
                                                    Type.FACEBOOK_VIDEO -> Type.FACEBOOK_VIDEO
                                                    else -> Type.FACEBOOK_IMAGE
                                                }
                                                // The whole selectedItems list is sent with a null
                                                // query. The same ArrayList cast and indexOf rules
                                                // apply here as in the image screen's Facebook path.
                                                val list = selectedItems as ArrayList<Item>
                                                val index = list.indexOf(item)
                                                val bundle = Bundle().apply {
                                                    putParcelableArrayList("itemList", list)
                                                    putInt("position", index)
                                                    putParcelable("query", null)
                                                    putParcelable("type", adjustedType)
                                                }
                                                val intent = Intent(activity, DetailPageActivity::class.java).putExtras(bundle)
                                                pendingReload = true
                                                startActivity(intent)
                                            }
                                            Type.GALLERY_VIDEO_BUCKET -> {
                                                val bundle = Bundle().apply {
                                                    putParcelable("bucket", item)
                                                    putParcelable("bucketType", type)
                                                }
                                                val intent = Intent(activity, BucketItemsActivity::class.java).putExtras(bundle)
                                                pendingReload = true
                                                startActivity(intent)
                                            }
                                            else -> {
                                                itemPagedListAdapter.differ.javaClass
                                                // Like the image screen, this uses one query for all
                                                // gallery videos and sends only the clicked item in
                                                // itemList.
                                                val query = queryFactory.queryForType(Type.GALLERY_VIDEO)
                                                val position = item.indexInList
                                                val itemList = arrayListOf(item)
                                                val bundle = Bundle().apply {
                                                    putParcelableArrayList("itemList", itemList)
                                                    putInt("position", position)
                                                    putParcelable("query", query)
                                                    putParcelable("type", type)
                                                }
                                                val intent = Intent(activity, DetailPageActivity::class.java).putExtras(bundle)
                                                pendingReload = true
                                                startActivity(intent)
                                            }
                                        }
                                    }
                                    interstitialAdManager.showAd(requireContext())
                                }
                            }
                        }
                    }
                    ActionType.LONG_PRESS -> {
                        itemStateModel.selectionState.setValue(SelectionState.SELECTED)
                        itemStateModel.toggleSelection(item)
                        // The second log argument is the current pendingType name.
                        longPressEventUseCase.logLongPress(
                            "VideoFragment", pendingType.name, android.os.Bundle()
                        )
                    }
                    ActionType.ADD -> {
                        itemStateModel.toggleSelection(item)
                    }
                    ActionType.REMOVE -> {
                        itemStateModel.markItem(item)
                    }
                }
            }
            3 -> (target as ItemsFragment).run {
                when (action) {
                    ActionType.CLICK -> {
                        val state = itemStateModel.selectionState.value
                        if (state == SelectionState.SELECTED) {
                            itemStateModel.toggleSelection(item)
                        } else {
                            when (type) {
                                Type.GALLERY_AUDIO_SONG -> {
                                    // When the player is active and the hosting activity is an
                                    // ItemsActivity, the cast state is refreshed before the mode
                                    // check. For any other activity, as? yields null and the
                                    // refresh is skipped.
                                    if (player.isActive()) {
                                        (activity as? ItemsActivity)?.refreshCastState()
                                        if (player.getMode() == 0) {
                                            onItemAction(R.id.nav_play_queue, item, type, true, playEventUseCase)
                                            // This branch builds the intent from requireContext(),
                                            // which throws if the fragment is not attached,
                                            // whereas the other screens use activity.
                                            val intent = Intent(requireContext(), QueueDetailPageActivity::class.java)
                                            launchingDetail = true
                                            startActivity(intent)
                                        } else {
                                            onItemAction(null, item, type, true, playEventUseCase)
                                        }
                                    } else {
                                        // Both the type and the query come from the fragment's own
                                        // itemType and query properties, not from the clicked item
                                        // or a queryFactory call.
                                        val targetType = itemType
                                        val bundle = Bundle().apply {
                                            putParcelableArrayList("itemList", arrayListOf(item))
                                            putInt("position", item.indexInList)
                                            putParcelable("query", query)
                                            putParcelable("type", targetType)
                                        }
                                        val intent = Intent(requireContext(), DetailPageActivity::class.java).putExtras(bundle)
                                        launchingDetail = true
                                        startActivity(intent)
                                    }
                                    interstitialAdManager.showAd(requireContext())
                                }
                                // For a label, mode 0 only queues the item and opens no queue
                                // page, unlike the song branch above. When the player is inactive,
                                // navigation is left to openDetailPage.
                                Type.LABEL -> {
                                    if (player.isActive()) {
                                        (activity as? ItemsActivity)?.refreshCastState()
                                        if (player.getMode() == 0) {
                                            onItemAction(R.id.nav_play_queue, item, type, true, playEventUseCase)
                                        } else {
                                            onItemAction(null, item, type, true, playEventUseCase)
                                        }
                                    } else {
                                        openDetailPage(item)
                                    }
                                    interstitialAdManager.showAd(requireContext())
                                }
                                else -> {
                                    // No-op
                                }
                            }
                        }
                    }
                    ActionType.LONG_PRESS -> {
                        itemStateModel.selectionState.setValue(SelectionState.SELECTED)
                        itemStateModel.toggleSelection(item)
                        // The logged type name is the fixed string GALLERY_AUDIO_SONG, whatever
                        // type the item has.
                        longPressEventUseCase.logLongPress(
                            "ItemsFragment", "GALLERY_AUDIO_SONG", android.os.Bundle()
                        )
                    }
                    ActionType.ADD -> {
                        itemStateModel.toggleSelection(item)
                    }
                    ActionType.REMOVE -> {
                        itemStateModel.markItem(item)
                    }
                }
                // After any action on a label, the current selectedItemList is copied into
                // ItemsAdapter.selectedItems. That field is shared across adapters, and the
                // List<Item>? cast lets a null value through.
                if (type == Type.LABEL) {
                    ItemsAdapter.selectedItems = itemStateModel.selectedItemList.value as List<Item>?
                }
            }
            else -> (target as MusicFragment).run {
                // The filter type is written onto the item before the action switch, so long
                // press, ADD and REMOVE also change the item.
                item.setFilterType(type.name)
                when (action) {
                    ActionType.CLICK -> {
                        val state = itemStateModel.selectionState.value
                        if (state == SelectionState.SELECTED) {
                            itemStateModel.toggleSelection(item)
                        } else {
                            when (type) {
                                Type.GALLERY_AUDIO_SONG -> {
                                    if (player.isActive()) {
                                        if (player.getMode() == 0) {
                                            onItemAction(R.id.nav_play_queue, item, type, true, playEventUseCase)
                                            val intent = Intent(activity, QueueDetailPageActivity::class.java)
                                            // skipNextResume is set only on the queue-page path
                                            // and the non-song path. The detail-page path below
                                            // starts its activity without setting it.
                                            skipNextResume = true
                                            startActivity(intent)
                                        } else {
                                            onItemAction(null, item, type, true, playEventUseCase)
                                        }
                                    } else {
                                        itemPagedListAdapter.differ.javaClass
                                        // The query covers all gallery songs, and the list again
                                        // holds only the clicked item at its indexInList.
                                        val query = queryFactory.queryForType(Type.GALLERY_AUDIO_SONG)
                                        val position = item.indexInList
                                        val itemList = arrayListOf(item)
                                        val bundle = Bundle().apply {
                                            putParcelableArrayList("itemList", itemList)
                                            putInt("position", position)
                                            putParcelable("query", query)
                                            putParcelable("type", type)
                                        }
                                        startActivity(
                                            Intent(activity, DetailPageActivity::class.java).putExtras(bundle)
                                        )
                                    }
                                    interstitialAdManager.showAd(requireContext())
                                }
                                else -> {
                                    // Any non-song type is handed to openItemDetail together with
                                    // the ad manager, the host activity and queryFactory. This
                                    // branch makes no ad call of its own.
                                    skipNextResume = true
                                    openItemDetail(
                                        type,
                                        item,
                                        interstitialAdManager,
                                        requireActivity(),
                                        queryFactory
                                    )
                                }
                            }
                        }
                    }
                    ActionType.LONG_PRESS -> {
                        itemStateModel.selectionState.setValue(SelectionState.SELECTED)
                        itemStateModel.toggleSelection(item)
                        // The second log argument is the current selectedFilterType name.
                        longPressEventUseCase.logLongPress(
                            "MusicFragment", selectedFilterType.name, android.os.Bundle()
                        )
                    }
                    ActionType.ADD -> {
                        itemStateModel.toggleSelection(item)
                    }
                    ActionType.REMOVE -> {
                        itemStateModel.markItem(item)
                    }
                }
            }
        }
    }

    /**
     * Opens the item's overflow menu for the current screen. For three of the screens, a
     * screen-specific listener, the player's mode and its active flag are passed to
     * AppUtils.showItemMenu, always with false as the final argument. The image screen shows
     * nothing, and the items screen delegates to its own showItemOptions.
     */
    fun showMenu(item: Item?, view: View, type: Type) {
        when (kind) {
            0 -> {
                val f = target as BucketItemsFragment
                val listener = WaiterSync(f, 6)
                // The mode and the active flag are read from the player at the moment the menu
                // opens, so the menu reflects playback state at that time.
                val mode = f.player.getMode()
                f.universalEventUseCase
                AppUtils.showItemMenu(
                    view,
                    type,
                    item,
                    listener,
                    mode,
                    f.player.isActive(),
                    false
                )
            }
            1 -> {
                // No-op for ImageFragment
            }
            2 -> {
                val f = target as VideoFragment
                val listener = SubviewLock(f, 5)
                val mode = f.player.getMode()
                f.universalEventUseCase
                AppUtils.showItemMenu(
                    view,
                    type,
                    item,
                    listener,
                    mode,
                    f.player.isActive(),
                    false
                )
            }
            // item!! throws NullPointerException when item is null. The other branches pass a null
            // item through to showItemMenu unchanged.
            3 -> {
                (target as ItemsFragment).showItemOptions(view, item!!)
            }
            else -> {
                val f = target as MusicFragment
                val listener = MusicMenuHandler(f)
                val mode = f.player.getMode()
                f.universalEventUseCase
                AppUtils.showItemMenu(
                    view,
                    type,
                    item,
                    listener,
                    mode,
                    f.player.isActive(),
                    false
                )
            }
        }
    }

    /**
     * The cast to Item throws ClassCastException for any other object. The check reads the
     * selectedItems of whichever fragment kind selects, so it sees the same selection that
     * handleAction toggles.
     */
    override fun isSelected(any: Any): Boolean {
        val item = any as Item
        val pool = when (kind) {
            0 -> (target as BucketItemsFragment).itemStateModel.selectedItems
            1 -> (target as ImageFragment).itemStateModel.selectedItems
            2 -> (target as VideoFragment).itemStateModel.selectedItems
            3 -> (target as ItemsFragment).itemStateModel.selectedItems
            else -> (target as MusicFragment).itemStateModel.selectedItems
        }
        // Items are matched by id, not by equals, so a different instance with the same id counts
        // as selected. A null or empty value gives false, and if the pool holds ids 3 and 7, an
        // item with id 7 returns true.
        return pool.value.orEmpty().any { (it as Item).id == item.id }
    }
}
