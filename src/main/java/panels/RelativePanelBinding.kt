package panels

import android.view.View
import android.widget.RelativeLayout

/** Binding of the video screen's relative panel; it has no child the code reads. */
class RelativePanelBinding(val root: RelativeLayout) {
    companion object {
        @JvmStatic
        fun bind(view: View): RelativePanelBinding = RelativePanelBinding(view as RelativeLayout)
    }
}
