/*
 * Handles two kinds of values, chosen by index. With index 0 it stores label data and its
 * selectable form on the activity, and it refreshes the create-label dialog if that dialog is
 * showing. Any other index navigates to the screen whose name matches the emitted value.
 */
package app.home.selection

import androidx.lifecycle.Observer
import data.LabelData as ItemLabel
import com.app.R
import com.app.home.HomeActivity

class HomeActivityObserver(private val activity: HomeActivity,
                           private val index: Int) : Observer<Any?> {

  override fun onChanged(t: Any?) {
    when (index) {
      // A null value is skipped by the safe call, so the stored items keep their last value.
      0 -> (t as ItemLabel?)?.let { labels ->
        activity.pendingItems = labels
        activity.selectableItems = activity.labelHelper.toSelectableItems(labels)

        val createDialog = activity.createLabelDialog

        if (createDialog != null && createDialog.isShowing()) {
          createDialog.showLabels(activity.selectableItems)
        }
      }

      else -> {
        val mediaType = t as Owner

        // Any other name leaves the current destination unchanged.
        when (mediaType.name) {
          "Labels" -> {
            activity.navController.value.navigate(R.id.action_global_labels,
              null, null)
          }

          "Videos" -> {
            activity.navController.value.navigate(R.id.action_global_videos,
              null, null)
          }

          "Music" -> {
            activity.navController.value.navigate(R.id.action_global_music,
              null, null)
          }

          "Images" -> {
            activity.navController.value.navigate(R.id.action_global_images,
              null, null)
          }

          else -> {
            // Do Nothing
          }
        }
      }
    }
  }
}
