/*
 * Queries the gallery for video, song and image items and takes the thumbnail path of the first
 * item of each. On the main thread it then applies these paths to the home screen's three preview
 * images, and sets a fixed background drawable and image. The queries run on whatever dispatcher
 * the calling scope uses, and only the view updates move to Dispatchers.Main.
 * LoadGalleryThumbnailsCoroutine runs the same work as a suspend function that takes the scope.
 */
package app.home.selection

import android.net.Uri
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import app.analytics.ImageLoader
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.home.Home
import com.facebook.z_2
import app.compat.ActionModeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.loadGalleryThumbnails(home: Home) {
  val videoQuery = home.queryFactory.getQuery(
    Type.GALLERY_VIDEO
  )

  val musicQuery = home.queryFactory.getQuery(
    Type.GALLERY_AUDIO_SONG
  )

  val imageQuery = home.queryFactory.getQuery(
    Type.GALLERY_IMAGE
  )

  val videoItems: List<Item> = home.galleryViewModel.queryItems(videoQuery)
  val musicItems: List<Item> = home.galleryViewModel.queryItems(musicQuery)
  val imageItems: List<Item> = home.galleryViewModel.queryItems(imageQuery)

  // An empty result and a first item with no thumbnail path both give an empty string. Only index
  // 0 is read, so later items never change the preview.
  val videoPath = videoItems.let {
    if (videoItems.isEmpty()) {
      ""
    } else {
      videoItems[0].primaryThumbnailImagePath ?: ""
    }
  }

  val musicPath = musicItems.let {
    if (musicItems.isEmpty()) {
      ""
    } else {
      musicItems[0].primaryThumbnailImagePath ?: ""
    }
  }

  val imagePath = imageItems.let {
    if (imageItems.isEmpty()) {
      ""
    } else {
      imageItems[0].primaryThumbnailImagePath ?: ""
    }
  }

  // The thumbnails are applied to the views on the main thread
  launch(Dispatchers.Main) {
    // Nothing is applied unless home.isAdded is true and home.context is non-null, so the loaded paths are
    // then dropped.
    if (home.isAdded) {
      if (home.context != null) {
        val context = home.requireContext()
        // The video path goes through Uri.parse, the image path goes to loadImage as a plain
        // string, and the music path uses loadPathImage.
        ImageLoader.loadImage(context, Uri.parse(videoPath),
          (home.fragmentHomeChildBundle.primaryImage as z_2).c as ImageView, 0, 24)
        ImageLoader.loadPathImage(home.requireContext(), musicPath,
          (home.fragmentHomeChildBundle.secondaryImage as z_2).c as ImageView, 0, 24)
        ImageLoader.loadImage(home.requireContext(), imagePath,
          (home.fragmentHomeChildBundle.tertiaryImage as z_2).c as ImageView, 0, 24)

        ((home.fragmentHomeChildBundle.backgroundImage as z_2).c as ImageView).let {
          val layoutParams = it.getLayoutParams()
          layoutParams.width = WRAP_CONTENT
          layoutParams.height = WRAP_CONTENT
          it.setLayoutParams(layoutParams)
          it.setBackground(ActionModeHelper.getDrawable(home.requireContext(),
            2131230882))
        }

        ImageLoader.loadImage(home.requireContext(), 2131231309,
          (home.fragmentHomeChildBundle.backgroundImage as z_2).c as ImageView, 2131231309, 16)
      }
    }
  }
}

/** The thumbnail load as a coroutine body for launch. */
class LoadGalleryThumbnailsCoroutine(private val home: Home, private val completion: Any?) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    scope.loadGalleryThumbnails(home)
  }
}
