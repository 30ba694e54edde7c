package com.app.itemslistui

import android.app.Activity
import android.view.Menu
import app.ads.ImageLoaderHolder
import app.analytics.ImageLoader
import app.cast.CastPlayerActivity
import app.cast.queue.CastQueuePlayer
import app.media.MediaQuery
import app.cast.viewmodel.CastViewModel
import castui.MenuUtils
import com.app.R
import androidx.mediarouter.app.MediaRouteButton

// The items screen's calls on the cast player, its host and its helpers, under the names it uses.

fun CastPlayerActivity.getPlayer(): CastQueuePlayer = player

fun CastPlayerActivity.setMiniControllerVisible(visible: Boolean) = setMiniPlayerVisible(visible)

fun CastQueuePlayer.isCastConnected(): Boolean = connectedToCastSession

fun CastQueuePlayer.getItemCount(): Int = getQueueCount()

fun CastQueuePlayer.getCurrentItemId(): Int = currentIndex

fun ImageLoaderHolder.show(activity: Activity) = showAd(activity)

/** Whether the query's list gets inline ads; the items screen lists the songs alone. */
var MediaQuery.filtered: Boolean
    get() = showInlineAds
    set(value) {
        showInlineAds = value
    }

fun ImageLoader.loadFromPath(context: android.content.Context, path: String, view: android.widget.ImageView, placeholder: Int, radius: Int) =
    loadPathImage(context, path, view, placeholder, radius)

/** The cast button of the screen's menu looks for the routes the host's cast controller does. */
fun MenuUtils.setUpCastButton(activity: Activity, menu: Menu) {
    val button = menu.findItem(R.id.media_route_menu_item)?.actionView as? MediaRouteButton ?: return
    (activity as? CastPlayerActivity)?.routeSelector?.let { button.routeSelector = it }
}

/** The cast devices found, which the screen hands to its host's device sheet. */
val CastViewModel.bannerState: androidx.lifecycle.MutableLiveData<List<app.cast.model.CastDevice>>
    get() = currentItems

// The items screen's cache and player under the names it reads them by.
val ItemsFragment.preferenceHelper: app.cache.LocalCacheManager
    get() = localCacheManager

val ItemsFragment.themeHelper: CastQueuePlayer
    get() = player

/** The row menu's style follows what is cast: 0 images, 1 other items. */
fun CastQueuePlayer.getPopupStyle(): Int = getMode()

/** The row menu offers the queue actions while casting. */
fun CastQueuePlayer.isDarkMode(): Boolean = isActive()

/** The row menu's add to label: the label sheet, for that item. */
fun ItemsFragment.showAddToPlaylistDialog(item: com.app.core.model.Item) {
    this.item = item
    val sheet = app.labels.LabelBottomSheet(requireContext(), this, false, labelDialogConfig())
    labelBottomSheet = sheet
    sheet.setItems(itemsToLabel)
    sheet.setCancelable(false)
    sheet.show()
}

/** The screen's player, and what it casts (m: 0 images, 1 other items). */
fun ItemsFragment.L0(): CastQueuePlayer = player

fun CastQueuePlayer.m(): Int = getMode()
