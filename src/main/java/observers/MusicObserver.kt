/*
 * Reacts to one stream of a music fragment, chosen by the kind given at construction, and updates
 * the fragment's action mode, its list adapter or its banner card. One instance is built per
 * stream, and a kind with no branch does nothing.
 */
package observers

import android.view.View
import androidx.lifecycle.Observer
import app.actionmode.ActionModeCallback
import app.actionmode.inTabsHost
import app.data.ItemLabel
import app.gallery.adapter.GalleryItemViewHolder
import banner.Banner
import com.app.core.model.SelectionState
import com.app.music.MusicFragment

/**
 * The music screen's streams; kind picks the stream: 0 the selection state, 1 and 3 a page list
 * (artists and playlists, or the other filters), 2 the selected items, 4 the remote banner.
 */
class MusicObserver(private val fragment: MusicFragment, private val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as SelectionState?
                if (state == SelectionState.SELECTED) {
                    // An action mode starts only when none is open and the fragment is not inside
                    // a tabs host.
                    if (fragment.actionMode == null && !fragment.inTabsHost) {
                        fragment.actionMode = fragment.requireActivity().startActionMode(ActionModeCallback(fragment, 7))
                    }
                } else {
                    // Any state other than SELECTED, null included, clears the selection and
                    // closes the action mode.
                    fragment.itemStateModel.clearSelection()
                    fragment.actionMode?.finish()
                    fragment.actionMode = null
                }
                // The flag is static, so it is shared by every GalleryItemViewHolder; the full
                // notify redraws each row in the new mode.
                GalleryItemViewHolder.selectionMode = state == SelectionState.SELECTED
                fragment.itemPagedListAdapter.notifyDataSetChanged()
            }
            1, 3 -> {
                // A null list is ignored.
                if (value != null) fragment.showList(value as ItemLabel)
            }
            2 -> {
                val list = value as List<*>?
                fragment.actionMode?.title = (list?.size ?: 0).toString()
                fragment.actionMode?.subtitle = "Selected"
            }
            4 -> {
                // Only the first banner item in the music category is used; when there is none,
                // the card is hidden.
                val banner = (value as Banner).bannerObject.items.firstOrNull { it.category == "music" }
                val card = fragment.cardViewBinding
                // Banners for a newer app version than 1006004 are not shown.
                if (banner == null || !banner.showBanner || 1006004L < banner.version) {
                    card.card.visibility = View.GONE
                    return
                }
                // The texts are set again on every update before the card is shown.
                card.title.text = banner.title
                card.subTitle.text = banner.subTitle
                card.card.visibility = View.VISIBLE
            }
        }
    }
}
