package itemsbinding

import android.support.v4.media.session.z_2
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.R

/**
 * Binding of the items list panel: the list, the no-items panel and the storage-permission panel.
 */
class LayoutFragmentItemsBinding(
    val root: ConstraintLayout,
    val contentLayout: ConstraintLayout,
    val recyclerView: RecyclerView,
    val emptyLayout: z_2,
    val permissionLayout: com.facebook.z_2
) {
    // The no-items panel under the name the observers use.
    val layoutNoItemFound: z_2
        get() = emptyLayout

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutFragmentItemsBinding {
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return LayoutFragmentItemsBinding(
                view as ConstraintLayout,
                find(R.id.items_content_layout),
                find(R.id.recycler_view),
                z_2.b(find(R.id.items_empty)),
                com.facebook.z_2.k(find(R.id.items_permission))
            )
        }
    }
}
