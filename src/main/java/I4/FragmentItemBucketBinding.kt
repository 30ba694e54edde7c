package I4

import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import i1.LayoutNoVideoFoundBinding

/** Binding of fragment_item_bucket, the items of one folder; BucketItemsFragment builds it. */
class FragmentItemBucketBinding(
    val root: CoordinatorLayout,
    val toolbar: Toolbar,
    val progressBar: ProgressBar,
    val noVideoFound: LayoutNoVideoFoundBinding,
    val recyclerView: RecyclerView,
    val bucketTitle: TextView
) {
    /** The empty panel under the name the observers read it by. */
    val noImages: LayoutNoVideoFoundBinding
        get() = noVideoFound
}
