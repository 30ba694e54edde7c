package com.google.android.gms.internal.measurement

import app.label.model.Label
import app.labels.ViewFinder
import com.app.label.LabelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The rename dialog's listener of the Labels tab: stores the new name of the label.
 */
class L1_2(val fragment: LabelFragment, val label: Label) : ViewFinder {
    override fun onNameEntered(name: String) {
        label.name = name
        fragment.scope.launch(Dispatchers.IO) {
            fragment.labelViewModel.renameLabel(label)
        }
    }
}
