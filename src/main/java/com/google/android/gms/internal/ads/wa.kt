package com.google.android.gms.internal.ads

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.label.model.Label
import app.labels.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import label.LabelViewModel
import java.util.Locale

/**
 * The label-name listeners of the app's dialogs, told apart by kind: 27 is the create-label dialog
 * of the tabs home. A name already used (ignoring case and surrounding spaces) or one of the
 * reserved Favorite names is refused; any other is saved as a new label. The dialog closes itself after.
 */
class wa(private val owner: Any, private val kind: Int, private val dialog: Any?) : ViewFinder {
    override fun onNameEntered(name: String) {
        when (kind) {
            27 -> {
                val fragment = owner as Fragment
                // The home made this view model in its activity's scope with its own factory.
                val labelViewModel = ViewModelProvider(fragment.requireActivity())[LabelViewModel::class.java]
                val key = name.lowercase(Locale.getDefault()).trim()
                val reserved = listOf("favourite", "favourites", "favorite", "favorites")
                val existing = labelViewModel.labelsPager.value?.firstOrNull {
                    it?.name?.lowercase(Locale.getDefault())?.trim() == key
                }
                if (existing == null && key !in reserved) {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        labelViewModel.saveLabel(Label(name = name), false)
                    }
                }
            }
        }
    }
}
