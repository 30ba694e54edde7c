package app.media2

import android.graphics.Rect
import android.view.View
import androidx.cardview.widget.CardView

// CardView keeps its shadow bounds and content padding in package-private fields, and its own
// setPadding does nothing; these reach them as the card's shadow-padding delegate does.

internal val CardView.d: Rect
    get() = cardRect("mShadowBounds")

internal val CardView.c: Rect
    get() = cardRect("mContentPadding")

private fun CardView.cardRect(name: String): Rect {
    val field = CardView::class.java.getDeclaredField(name)
    field.isAccessible = true
    return field.get(this) as Rect
}

/** The view's own padding setter, which CardView's setPadding override skips. */
internal fun setFramePadding(cardView: CardView, left: Int, top: Int, right: Int, bottom: Int) {
    val type = Int::class.javaPrimitiveType
    val method = View::class.java.getDeclaredMethod("internalSetPadding", type, type, type, type)
    method.isAccessible = true
    method.invoke(cardView, left, top, right, bottom)
}
