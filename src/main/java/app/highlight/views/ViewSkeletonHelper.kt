package app.highlight.views

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

internal object ViewSkeletonHelper {
    // Set once reading a view's private fields fails; captures then skip the reflective checks.
    @JvmField
    var reflectionDisabled = false

    @JvmStatic
    fun getForeground(view: View): Drawable? = if (Build.VERSION.SDK_INT >= 23) view.foreground else null

    // A view tagged not visible by TransitionVisibilityTagger has finished disappearing.
    @JvmStatic
    fun isHiddenView(view: View): Boolean = view.getTag(R.id._visible) == false
}
