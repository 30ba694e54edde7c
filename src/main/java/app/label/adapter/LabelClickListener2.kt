package app.label.adapter

import app.label.model.LabelWrapper
import com.app.label.model.LabelAction

/**
 * Hears a label being ticked (ADD) or unticked (REMOVE) in a list of labels to choose from.
 */
interface LabelClickListener2 {
    fun onStateChanged(labelWrapper: LabelWrapper, action: LabelAction)
}
