/*
 * Handles the playlist dialog's cancel button (kind 0) and its save button (any other kind). Save
 * requires a non-empty title and passes the title's text to the listener under the key "Name". It
 * then reports through the callback, depending on the fragment's tag. An empty title instead shows
 * an error on the input layout.
 */
package app.labels

import android.os.Bundle
import android.view.View

class PlaylistDialogClickListener(
    private val owner: PlaylistDialogFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) { when (kind) {
        0 -> owner.listener?.onCancelled(owner)
        else -> {
            val self = owner
            // With no listener set, save neither validates the title nor saves.
            val listener = self.listener ?: return
            if (self.titlePlaylist.text?.length!! > 0 && !self.titlePlaylist.text.isNullOrEmpty()) {
                val data = Bundle(); data.putString("Name", self.titlePlaylist.text?.toString())
                listener.onSave(self, data)
                // After saving, only the two known tags send a result: true for create, false
                // for rename.
                when (self.tag) {
                    "create_label" -> self.callback.onPlaylistResult(Bundle(), true)
                    "rename_label" -> self.callback.onPlaylistResult(Bundle(), false)
                }
            } else {
                // The error is enabled before the message is set, and TitleTextWatcher clears it
                // again only while it stays enabled.
                self.titlePlaylistLayout.isErrorEnabled = true
                self.titlePlaylistLayout.error = "Please input a Playlist!"
            }
        }
    } }
}
