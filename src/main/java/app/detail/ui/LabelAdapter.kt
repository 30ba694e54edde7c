/*
 * Drives a RecyclerView in one of two modes, fixed by the constructor used. Mode 0 shows, for each
 * entry in source, the name of the label in items whose id matches that entry's groupId. Mode 1
 * shows each LabelWrapper in items as a checkbox row, and its holders get the listener passed as
 * source. getItemCount, onCreateViewHolder and onBindViewHolder all branch on mode, and the casts
 * in each branch hold only for the kinds of source and items that mode expects.
 */
package app.detail.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.R

import app.feed.DispatchClickListener
import app.label.adapter.LabelClickListener2
import app.label.adapter.SelectionViewHolder
import app.label.model.Label
import app.label.model.LabelItemEntity
import app.label.model.LabelWrapper

class LabelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: shows the label of each item in source, 1: shows selectable labels from items
    private val mode: Int
    private val context: Context
    /**
     * Holds a List<LabelItemEntity> in mode 0 and a LabelClickListener2 in mode 1, and it is read
     * back through casts.
     */
    private val source: Any

    /**
     * Serves as the label lookup table in mode 0 and as the LabelWrapper rows in mode 1; assigning
     * it does not notify the adapter.
     */
    var items: List<Any> = emptyList()

    private constructor(mode: Int, context: Context, source: Any) : super() {
        this.mode = mode
        this.context = context
        this.source = source
    }

    constructor(context: Context) : this(0, context, emptyList<LabelItemEntity>())

    constructor(context: Context, listener: LabelClickListener2) : this(1, context, listener)

    override fun getItemCount(): Int {
        return when (mode) {
            // Mode 0 counts the entries in source, not in items.
            0 -> (source as List<LabelItemEntity>).size
            else -> items.size
        }
    }

    /**
     * viewType is ignored, so the layout depends only on mode.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                LabelViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.detail_page_label, viewGroup, false
                    )
                )
            }

            else -> {
                SelectionViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.label_item, viewGroup, false
                    ), source as LabelClickListener2
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                holder as LabelViewHolder

                val labels = items as List<Label>

                val labelItem = (source as List<LabelItemEntity>)[position]
                // run and forEach are inline, so the return inside exits onBindViewHolder at the
                // first label whose id equals groupId; with no match the view stays hidden.
                holder.labelView.visibility = View.GONE
                run {
                    labels.forEach { label ->
                        if (label.id == labelItem.groupId) {
                            holder.labelView.visibility = View.VISIBLE
                            holder.labelView.text = label.name
                            Log.i("Label", label.name!!)
                            return
                        }
                    }
                }
                return
            }

            else -> {
                holder as SelectionViewHolder

                val wrapper = items[position] as LabelWrapper

                // The tag lets click handling reach this row's wrapper, and isChecked is reset
                // from currentState because a recycled checkbox keeps its previous row's state.
                holder.checkBox.tag = wrapper
                holder.titleView.text = wrapper.label.name
                holder.checkBox.isChecked = wrapper.currentState
                holder.checkBox.setOnClickListener(
                    DispatchClickListener(
                        holder, 10
                    )
                )
            }
        }
    }
}
