/*
 * Holds an unbound reference to ItemDecoration.onDrawOver; the decoration to call is passed as the
 * first argument.
 */
package app.highlight.views

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

internal object DrawOverReference {

    internal val instance: (RecyclerView.ItemDecoration, Canvas, RecyclerView, RecyclerView.State) -> Unit =
        RecyclerView.ItemDecoration::onDrawOver
}
