package sections

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Binding of the video screen's section layout; it has no child the code reads. */
class SectionBinding(val root: ConstraintLayout) {
    companion object {
        @JvmStatic
        fun bind(view: View): SectionBinding = SectionBinding(view as ConstraintLayout)
    }
}
