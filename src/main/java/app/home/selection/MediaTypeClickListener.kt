/*
 * Publishes a media type to the home's view model when a view is clicked. Index 0 gives Videos, 1
 * gives Music and 2 gives Images, and any other index, negative ones included, gives Labels.
 */
package app.home.selection

import android.view.View
import com.app.home.Home

class MediaTypeClickListener(private val home: Home,
                             private val mediaTypeIndex: Int) : View.OnClickListener {
  override fun onClick(where: View) {
    when (mediaTypeIndex) {
      0 -> home.mediaTypeViewModel.mediaTypeLiveData.setValue(
        Owner.Videos
      )
      1 -> home.mediaTypeViewModel.mediaTypeLiveData.setValue(
        Owner.Music
      )
      2 -> home.mediaTypeViewModel.mediaTypeLiveData.setValue(
        Owner.Images
      )
      else -> home.mediaTypeViewModel.mediaTypeLiveData.setValue(
        Owner.Labels
      )
    }
  }
}
