/*
 * Handles a press in an upgrade dialog described by a JSON object. Mode 0 opens the object's
 * actionUrl, if one is present, and then finishes the activity. Mode 1 finishes the activity when
 * forceUpgrade is true and otherwise dismisses the dialog.
 */
package devicediscovery.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.app.devicediscovery.DeviceDiscoveryFragment
import org.json.JSONObject

class UpgradeDialogListener private constructor(
    private val mode: Int,
    private val jsonObject: JSONObject,
    private val fragment: DeviceDiscoveryFragment
) : DialogInterface.OnClickListener {

    /**
     * The two constructors differ only in argument order, and that order sets the mode: fragment
     * first gives 0, JSON first gives 1.
     */
    internal constructor(fragment: DeviceDiscoveryFragment, jsonObject: JSONObject) : this(
        0,
        jsonObject,
        fragment
    )

    internal constructor(jsonObject: JSONObject, fragment: DeviceDiscoveryFragment) : this(
        1,
        jsonObject,
        fragment
    )

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                // A missing key yields an empty string, so no view intent is started, but the
                // activity is still finished.
                val actionString =
                    if (jsonObject.has("actionUrl")) jsonObject.getString("actionUrl") ?: "" else ""

                with(fragment) {
                    if (actionString.isNotEmpty()) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(actionString)))
                    }
                    requireActivity().finish()
                }
            }
            else -> {
                if (jsonObject.has("forceUpgrade") && jsonObject.getBoolean("forceUpgrade")) {
                    fragment.requireActivity().finish()
                } else {
                    dialog?.dismiss()
                }
            }
        }
    }
}
