/*
 * Shows the cast information layout in a Material alert dialog. onCreateDialog builds the dialog
 * around one inflated copy of the layout. onCreateView inflates the layout again and asks the
 * dialog window to drop its title bar.
 */
package app.cast

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CastInfoDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val wrapper = MaterialAlertDialogBuilder(activity!!)
        val inflater = activity!!.layoutInflater
        wrapper.setView(inflater.inflate(R.layout.dialog_cast_info, null))
        return wrapper.create()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_cast_info, null)
        // The title feature is requested only when both the dialog and its window already exist at
        // this point.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }
}
