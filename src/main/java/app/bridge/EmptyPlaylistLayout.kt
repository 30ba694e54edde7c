/*
 * Wraps the empty-labels panel: bind finds the create-label button by id and pairs it with the
 * root, throwing with the id's resource name when the button is missing.
 */
package app.bridge

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of the empty-labels panel: its root and the button that creates a label.
 */
class EmptyPlaylistLayout(val rootView: ConstraintLayout, val button: MaterialButton) {
    val root: ConstraintLayout
        get() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): EmptyPlaylistLayout {
            val button = view.findViewById<MaterialButton>(R.id.labels_empty_button)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.labels_empty_button))
            // The cast throws unless the given view is itself a ConstraintLayout.
            return EmptyPlaylistLayout(view as ConstraintLayout, button)
        }
    }
}
