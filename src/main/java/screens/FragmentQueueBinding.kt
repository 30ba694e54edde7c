/*
 * Holds the queue screen's views, which are passed in from an already inflated layout. The back
 * button is not a constructor argument; it is looked up under root instead.
 */
package screens

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import controls.FragmentImagesBinding
import loading.LoadingBinding

/** Binding of fragment_queue, the cast queue screen. */
class FragmentQueueBinding(
    val root: ConstraintLayout,
    val castButton: MediaRouteButton,
    /** The current item's picture (fragment_container). */
    val image: ImageView,
    val loadingInclude: LoadingBinding,
    val controlsInclude: FragmentImagesBinding,
    val summaryText: TextView,
    val recyclerView: RecyclerView,
) {
    /**
     * Looked up by id under root when the binding is constructed, so root must already contain a
     * view with the id backButton by then.
     */
    val backButton: ImageButton = root.findViewById(R.id.backButton)
}
