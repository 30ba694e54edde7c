/*
 * Reuses LinearLayoutRef's handling for NumberPicker, which extends LinearLayout, but classifies
 * matched views as 2.
 */
package app.highlight.views

import android.view.View
import android.widget.NumberPicker

/** Handles [NumberPicker]. */
class NumberPickerHandler : LinearLayoutRef() {

    override fun getViewClass(): Class<*> = NumberPicker::class.java

    override fun classifyView(view: View) = 2
}
