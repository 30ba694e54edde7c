package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import itemsbinding.LayoutFragmentItemsBinding

/**
 * Binding of fragment_labels, the items screen: its collapsing app bar with the header image and
 * title, the items panel and the add-label button.
 */
class FragmentLabelBinding(
    val root: CoordinatorLayout,
    val appBar: AppBarLayout,
    val fabAddLabel: ExtendedFloatingActionButton,
    val collapsingToolbarLayout: CollapsingToolbarLayout,
    val itemsLayout: LayoutFragmentItemsBinding,
    val textView: TextView,
    val toolbar: Toolbar,
    val toolbarImage: ImageView
) {
    // The add-label button under the name the tooltip uses.
    val fab: ExtendedFloatingActionButton
        get() = fabAddLabel
}
