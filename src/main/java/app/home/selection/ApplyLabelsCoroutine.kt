/*
 * Saves the given label through the label view model, passing false.
 */
package app.home.selection

import com.app.home.HomeActivity
import app.label.model.Label

suspend fun applyLabels(activity: HomeActivity, labels: Label) {
  activity.labelViewModel.saveLabel(labels, false)
}
