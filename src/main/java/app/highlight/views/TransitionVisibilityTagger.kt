/*
 * Tags a view that is disappearing under a LayoutTransition while no longer VISIBLE: R.id._visible
 * is set true when that animation starts and false when it ends, so the tag is true only while the
 * animation runs.
 */
package app.highlight.views

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

internal class TransitionVisibilityTagger : LayoutTransition.TransitionListener {

    override fun endTransition(
        transition: LayoutTransition,
        container: ViewGroup,
        view: View,
        transitionType: Int
    ) {
        if (view.visibility != View.VISIBLE && transitionType == LayoutTransition.DISAPPEARING) {
            view.setTag(R.id._visible, false)
        }
    }

    override fun startTransition(
        transition: LayoutTransition,
        container: ViewGroup,
        view: View,
        transitionType: Int
    ) {
        if (view.visibility != View.VISIBLE && transitionType == LayoutTransition.DISAPPEARING) {
            view.setTag(R.id._visible, true)
        }
    }
}
