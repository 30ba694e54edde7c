/*
 * Treats Button views as text views with the BUTTON role; the role is final, so
 * CompoundButtonHighlighter keeps it.
 */
package app.highlight.views

import android.view.View
import android.widget.Button
import app.render.model.SkeletonRole

internal open class ButtonHighlighter(@Suppress("UNUSED_PARAMETER") flags: Int = 0) : TextViewType(0) {

    override fun getViewClass(): Class<*> = Button::class.java

    final override fun getRole(view: View): SkeletonRole = SkeletonRole.BUTTON
}
