/*
 * Handles a click in one of two ways chosen by mode: 0 passes a fixed code to the fragment's
 * permission handling, and any other value fills the fragment's label, forwards its fields and the
 * label object to GetContentActivity, and logs an event.
 */
package app.itemslist.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.getcontent.GetContentActivity
import com.app.itemslistui.ItemsFragment

class AutoSelectClickListener(private val fragment: ItemsFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.handlePermissionStatus(25)
            }

            else -> {
                // Arguments take priority; intent extras are read only when the fragment has no
                // arguments, and with neither, labelItem keeps its earlier value.
                if (fragment.arguments != null) {
                    // Read the label from the fragment arguments
                    fragment.labelItem = fragment.arguments?.getParcelable("labelItem")
                    // The separate name, id and key entries overwrite the parcelled label's fields
                    // only when that label was present; a missing labelId gives 0.
                    fragment.labelItem?.name = fragment.arguments?.getString("labelName")
                    fragment.labelItem?.id = fragment.arguments?.getInt("labelId") ?: 0
                    fragment.labelItem?.key = fragment.arguments?.getString("json")
                } else {
                    // No arguments: read the label from the hosting activity's intent extras
                    val bundle = fragment.requireActivity().intent?.extras
                    if (bundle != null) {
                        fragment.labelItem = bundle.getParcelable("labelItem")
                        fragment.labelItem?.name = bundle.getString("labelName")
                        fragment.labelItem?.id = bundle.getInt("labelId")
                        fragment.labelItem?.key = bundle.getString("json")
                    }
                }

                // Built from whatever labelItem holds after the lookup above.
                val bundle = Bundle()
                bundle.putString("labelName", fragment.labelItem?.name)
                bundle.putInt("labelId", fragment.labelItem?.id!!)
                bundle.putString("json", fragment.labelItem?.key)
                bundle.putParcelable("label", fragment.labelItem)
                val intent = Intent(fragment.requireActivity(), GetContentActivity::class.java)
                intent.putExtras(bundle)
                fragment.requireActivity().startActivity(intent)
                fragment.universalEventUseCase.logEvent("auto_selection_started")

            }
        }
    }
}
