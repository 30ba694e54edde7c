/*
 * Routes item actions from a media screen either to a cast session or to another app, and opens
 * item detail pages. A tap without an action id stores the item in currentItem and opens
 * ActionDialog. The dialog's choice comes back through onDialogResult, which passes that stored
 * item into handleItemAction. handleItemAction plays or queues the item and logs an analytics
 * event for its type. playItem sends a command to ChromeCastService when a session is connected,
 * and otherwise opens the file in another app with a MIME type from getMimeType. openItemDetail
 * picks the next screen from the item type.
 */
package app.media3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import app.analytics2.PlayLogger
import app.media.MediaQueries
import app.analytics.AppUtils

import com.app.R
import com.app.chromecast.service.ChromeCastService
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.detail.DetailPageActivity
import com.app.itemslistui.ItemsActivity

import java.io.File

import app.ads.ImageLoaderHolder

import dialog.ActionDialog

/**
 * Subclasses must implement onPermissionStateChanged from PermissionFragment, and read the player
 * and loggers from MediaBaseFragment.
 */
abstract class ItemActionFragment : PermissionFragment() {
    /**
     * Set by onItemAction when no action id is given and read back by onDialogResult; null until
     * the first such tap, then holds the last item picked.
     */
    var currentItem: Item? = null
    /**
     * Saved alongside currentItem and later handed to handleItemAction as fromLongPress, where it
     * picks between the popup and the plain event names.
     */
    private var autoPlay: Boolean = false

    /** Stops the screen's image loads; screens with image grids override it. */
    open fun clearImageRequests() {
    }

    /**
     * For play, the item is played first and the event is logged after; fromLongPress picks the
     * popup names, and CAST_CONTROLLER has an event only on the popup path. For Add, the item
     * reaches ChromeCastService only with a connected session, but the add event is logged either
     * way. A null playEventUseCase or analytics only skips logging.
     */
    fun handleItemAction(
        itemId: Int?,
        item: Item?,
        type: Type,
        fromLongPress: Boolean,
        playEventUseCase: PlayLogger?
    ) {
        // Add and the queue page's add (nav_play_queue) queue the item; any other itemId does
        // nothing. Play and Add throw if item is null.
        when (itemId) {
            R.id.action_play -> {
                item!!.let {
                    playItem(it)
                    if (fromLongPress) {
                        when (type) {
                            Type.GALLERY_VIDEO -> playEventUseCase?.analytics?.logEvent("video_play_popup", null)
                            Type.GALLERY_AUDIO_SONG -> playEventUseCase?.analytics?.logEvent("audio_play_popup", null)
                            Type.GALLERY_IMAGE -> playEventUseCase?.analytics?.logEvent("image_casting_popup", null)
                            Type.CAST_CONTROLLER -> playEventUseCase?.analytics?.logEvent("cc_queue_item_action_play", null)
                            else -> {}
                        }
                    } else {
                        when (type) {
                            Type.GALLERY_VIDEO -> playEventUseCase?.analytics?.logEvent("video_play", null)
                            Type.GALLERY_AUDIO_SONG -> playEventUseCase?.analytics?.logEvent("audio_play", null)
                            Type.GALLERY_IMAGE -> playEventUseCase?.analytics?.logEvent("image_casting", null)
                            else -> {}
                        }
                    }
                }
            }
            R.id.action_Add, R.id.nav_play_queue -> {
                item!!.let {
                    // Without a connected session nothing is queued and no message is shown.
                    if (player.isSessionConnected) {
                        val command = if (ChromeCastService.isRunning) {
                            "com.app.action.ADD"
                        } else {
                            "com.app.action.ADD"
                        }
                        AppUtils.startChromecastService(requireContext(), arrayListOf(it), command)
                    }
                }
                when (type) {
                    Type.GALLERY_VIDEO -> playEventUseCase?.analytics?.logEvent("video_add_to_queue", null)
                    Type.GALLERY_AUDIO_SONG -> playEventUseCase?.analytics?.logEvent("audio_add_to_queue", null)
                    Type.CAST_CONTROLLER -> playEventUseCase?.analytics?.logEvent("cc_queue_item_add", null)
                    else -> {}
                }
            }
        }
    }

    fun onItemAction(
        itemId: Int?,
        item: Item?,
        type: Type,
        autoPlay: Boolean,
        playEventUseCase: PlayLogger?

    ) {
        // A null id means the item was tapped without choosing an action, so it is remembered and
        // the dialog asks.
        if (itemId == null) {
            currentItem = item
            this.autoPlay = autoPlay
            // Throws NullPointerException when the fragment has no activity, because of the !! on
            // supportFragmentManager.
            ActionDialog(this).show(
                activity?.supportFragmentManager!!,
                "",
            )
        } else {
            val playerState = player.getPlayerState()
            // Player state 4 blocks the action with an alert
            if (playerState != 4) {
                // The stored flag is passed on, not the argument
                handleItemAction(itemId, item, type, this.autoPlay, playEventUseCase)
            } else {
                Toast.makeText(context, getString(R.string.casting_alert), Toast.LENGTH_SHORT).show()
            }
        }
    }



    /**
     * Called with the dialog's choice. "play" and "Add", matched with that exact case, act on
     * currentItem as CAST_CONTROLLER with fromLongPress true, so cc_queue_item_action_play or
     * cc_queue_item_add is logged. Any other string, including null, only dismisses. A null
     * currentItem makes handleItemAction throw before dismiss runs.
     */
    fun onDialogResult(dialog: ActionDialog, actionType: String?) {
        when (actionType) {
            "play" -> {
                handleItemAction(R.id.action_play,currentItem, Type.CAST_CONTROLLER,true,
                    playEventUseCase )
            }
            "Add" -> {
                handleItemAction(R.id.action_Add,currentItem, Type.CAST_CONTROLLER,true,
                    playEventUseCase )
            }
        }
        dialog.dismiss()
    }

    fun openItemDetail(
        type: Type,
        item: Item,
        imageLoaderHolder: ImageLoaderHolder,
        activity: FragmentActivity,
        query: MediaQueries
    ) {
        val intent: Intent
        var bundle: Bundle

        // prepare runs before either screen is started, whichever branch follows.
        imageLoaderHolder.prepare(activity)

        // Audio collections open a list of their songs. For example, GALLERY_AUDIO_ARTIST maps to
        // GALLERY_AUDIO_ARTIST_SONGS and goes to ItemsActivity with the item under "item".
        if (type in arrayOf(Type.GALLERY_AUDIO_ALBUM, Type.GALLERY_AUDIO_GENRE, Type.GALLERY_AUDIO_ARTIST, Type.GALLERY_AUDIO_PLAYLIST)) {
            val subType: Type = when (type) {
                Type.GALLERY_AUDIO_PLAYLIST -> Type.GALLERY_AUDIO_PLAYLIST_SONGS
                Type.GALLERY_AUDIO_GENRE -> Type.GALLERY_AUDIO_GENRE_SONGS
                Type.GALLERY_AUDIO_ARTIST -> Type.GALLERY_AUDIO_ARTIST_SONGS
                Type.GALLERY_AUDIO_ALBUM -> Type.GALLERY_AUDIO_ALBUM_SONGS
                else -> Type.GALLERY_IMAGE
            }

            bundle = Bundle().apply {
                putParcelable("item", item)
                putParcelable("type", subType)
            }

            intent = Intent(activity, ItemsActivity::class.java)

        } else {
            // Every other type opens DetailPageActivity as a one-item list at position 0, and the
            // query is always the GALLERY_AUDIO_SONG one, whatever the item type.
            val queryFilter = query.getQuery(Type.GALLERY_AUDIO_SONG)

            bundle = Bundle().apply {
                val items = arrayListOf(item)
                putParcelableArrayList("itemList", items)
                putInt("position", 0)
                putParcelable("query", queryFilter)
                putParcelable("type", type)
            }

            intent = Intent(activity, DetailPageActivity::class.java)
        }

        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Takes one of three routes. Connected with a non-empty queue sends CAST for images and
     * PLAY_NOW otherwise. Connected with an empty queue sends PLAY for any type. With no session,
     * the item's path goes to another app through ACTION_VIEW.
     */
    fun playItem(item: Item) {
        if (player.isSessionConnected) {
            if (player.getQueueCount() > 0) {
                val playType: String = when (AppUtils.getItemType(item)) {
                    Type.GALLERY_IMAGE -> "com.app.action.CAST"
                    else -> "com.app.action.PLAY_NOW"
                }
                val command = if (ChromeCastService.isRunning) {
                    playType
                } else {
                    playType
                }
                AppUtils.startChromecastService(requireContext(), arrayListOf(item), command)

            } else {
                val command = if (ChromeCastService.isRunning) {
                    "com.app.action.PLAY"
                } else {
                    "com.app.action.PLAY"
                }
                AppUtils.startChromecastService(requireContext(), arrayListOf(item), command)
            }
        } else {
            // Only item types in this set open locally; any other type does nothing and shows no
            // message.
            if (item.getType() in arrayOf(1, 10, 2, 11, 12, 13, 14)) {
                // Any exception while parsing or starting, such as no app handling the intent,
                // shows the no_player toast; a null activity skips the start without a message.
                try {
                    val uri = Uri.parse(item.getPath())
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, getMimeType(requireContext(), uri))
                    activity?.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, resources.getString(R.string.no_player), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    companion object {
        fun getMimeType(context: Context, uri: Uri): String? {
            var mimeType: String? = null
            if (uri.scheme == "content") {
                mimeType = context.contentResolver.getType(uri)
            } else {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension!!.lowercase())
                if (mimeType.isNullOrEmpty()) {
                    mimeType =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.toString())).toString()).lowercase())
                }
            }
            return mimeType
        }
    }

}
