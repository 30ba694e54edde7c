package com.google.android.gms.internal.measurement

import app.label.model.Label
import app.labels.ViewFinder
import com.app.label.LabelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A fragment of either kind: a the support library's, b the platform's (one of them is null).
 * As the Labels tab's rename listener, a is the tab and b the label: it stores the new name.
 */
class L1_2(@JvmField val a: Any?, @JvmField val b: Any?) : ViewFinder {
    override fun onNameEntered(name: String) {
        val label = b as Label
        val fragment = a as LabelFragment
        label.name = name
        fragment.scope.launch(Dispatchers.IO) {
            fragment.labelViewModel.renameLabel(label)
        }
    }
}
