package app.label.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.label.model.Label

/**
 * A row of the Labels tab; bind shows a label, given the selected labels.
 */
abstract class LabelItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var rootView: View? = null

    abstract fun bind(label: Label, list: List<Label?>?)
}
