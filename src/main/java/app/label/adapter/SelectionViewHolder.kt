/*
 * Holds a selectable row's checkbox and title, found in the item view, along with the
 * LabelClickListener2 passed in; it binds no data itself.
 */
package app.label.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SelectionViewHolder(view: View, listener: LabelClickListener2) :
    RecyclerView.ViewHolder(view) {
    val checkBox: CheckBox

    val titleView: TextView
    val listener: LabelClickListener2

    init {
        checkBox = itemView.findViewById(R.id.select_checkbox)
        titleView = itemView.findViewById(R.id.title)
        this.listener = listener
    }
}
