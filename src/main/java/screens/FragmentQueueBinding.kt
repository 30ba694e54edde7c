package screens

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import controls.FragmentImagesBinding
import loading.LoadingBinding

/** Binding of fragment_queue, the cast queue screen. */
class FragmentQueueBinding(
    val root: ConstraintLayout,
    val castButton: MediaRouteButton,
    val backButton: ImageView,
    val loadingInclude: LoadingBinding,
    val controlsInclude: FragmentImagesBinding,
    val summaryText: TextView,
    val recyclerView: RecyclerView,
)
