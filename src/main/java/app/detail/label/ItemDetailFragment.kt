package app.detail.label

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.analytics.ImageLoader
import com.app.R
import com.app.core.model.Item

/**
 * One page of the detail pager: the item given under "item", shown full size. Songs show their
 * cover thumbnail.
 */
class ItemDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.item_detail_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = requireArguments().getParcelable<Item>("item") ?: return
        val imageView = view.findViewById<ImageView>(R.id.detailImage)
        val path = item.primaryThumbnailImagePath ?: item.path ?: return
        // Types 0, 9 (images) and 1, 10 (videos) load the picture or a frame; others a thumbnail.
        if (item.type in arrayOf(0, 9, 1, 10)) {
            ImageLoader.loadImage(requireContext(), path, imageView)
        } else {
            ImageLoader.loadThumbnail(requireContext(), path, imageView)
        }
    }
}
