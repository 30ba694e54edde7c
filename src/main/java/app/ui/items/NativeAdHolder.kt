package app.ui.items

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.label.adapter.LabelItemViewHolder
import app.label.model.Label

/**
 * The ad slot of a paged list; with no ad server reachable here the slot stays empty.
 */
class NativeAdHolder(context: Context) : LabelItemViewHolder(FrameLayout(context).apply {
    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
}) {
    override fun bind(label: Label, list: List<Label?>?) {
    }
}
