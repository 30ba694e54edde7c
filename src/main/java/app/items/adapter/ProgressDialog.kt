package app.items.adapter

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The progress dialog of a long update: its bar, its text and the total the bar counts to. The
 * caller inflates progress_dialog and fills the views in.
 */
class ProgressDialog(context: Context) : Dialog(context) {
    lateinit var rootView: View
    lateinit var progressBar: ProgressBar
    lateinit var description: TextView
    var total = 0
}
