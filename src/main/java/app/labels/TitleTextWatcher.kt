package app.labels

import android.text.Editable
import android.text.TextWatcher

class TitleTextWatcher(private val dialog: PlaylistDialogFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        val textInput = dialog.titlePlaylist.text
        // The error is cleared only when the edited text hashes like the title field's own text,
        // and only while the error is enabled.
        if ((textInput?.hashCode() ?: 0) == editable.hashCode() && dialog.titlePlaylistLayout.isErrorEnabled) {
            dialog.titlePlaylistLayout.error = ""
            dialog.titlePlaylistLayout.isErrorEnabled = false
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
}
