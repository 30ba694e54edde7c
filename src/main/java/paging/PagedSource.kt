package paging

import android.view.View
import androidx.core.view.WindowInsetsCompat
import layout.InitialPadding

/** Applies window insets to a view, given the view's padding from before any insets. */
fun interface PagedSource {
    fun apply(view: View, insets: WindowInsetsCompat, padding: InitialPadding): WindowInsetsCompat
}
