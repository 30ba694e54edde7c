package app.labels

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.analytics2.DialogListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import com.app.R

/**
 * Set initialTitle, buttonText and listener before the dialog is built, because onCreateDialog reads them
 * once.
 */
class PlaylistDialogFragment() : DialogFragment() {
    lateinit var callback: DialogListener
    var listener: ViewFinder? = null
    var buttonText: String? = null
    lateinit var createUpdateButton: Button
    lateinit var titlePlaylistLayout: TextInputLayout
    lateinit var titlePlaylist: TextInputEditText
    var initialTitle: String = ""
    val titleWatcher = TitleTextWatcher(this)

    constructor(callback: DialogListener) : this() {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turn of the phone, a restored process), the dialog has lost its
        // caller's listener and callback, so it closes instead of showing buttons that do nothing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = DialogBuilder(requireActivity())
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_playlist, null)
        dialogBuilder.setView(view)
        titlePlaylistLayout = view.findViewById(R.id.dialog_title_til)
        titlePlaylist = view.findViewById(R.id.dialog_title)
        // The watcher is added before setText, so filling in initialTitle also reaches it.
        titlePlaylist.addTextChangedListener(titleWatcher)
        titlePlaylist.setText(initialTitle)
        // Puts the cursor after the pre-filled title: "Work" gives selection 4.
        titlePlaylist.setSelection(titlePlaylist.text!!.length)
        view.findViewById<Button>(R.id.dialog_button_cancel).setOnClickListener(PlaylistDialogClickListener(this, 0))
        createUpdateButton = view.findViewById(R.id.dialog_button_save)
        // A null buttonText keeps the label from the layout.
        if (null != buttonText) { createUpdateButton.text = buttonText }
        createUpdateButton.setOnClickListener(PlaylistDialogClickListener(this, 1))
        return dialogBuilder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_playlist, null)
        // Styling runs only when the dialog and its window are both non-null.
        if (null != dialog) {
            if (null != dialog!!.window) {
                dialog!!.window!!.setBackgroundDrawableResource(R.drawable.bg_black_corner_10)
                // Android requires requestFeature to run before the window's content is set, or it
                // throws.
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        return view
    }
}
