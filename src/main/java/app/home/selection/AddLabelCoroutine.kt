/*
 * Saves one label through the fragment's label view model, passing false to saveLabel.
 */
package app.home.selection

import com.app.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import app.label.model.Label

suspend fun CoroutineScope.addLabelCoroutine(fragment: HomeFragment, labels: Label) {
    fragment.labelViewModel.saveLabel(labels, false)
}
