/*
 * Pages Label items into rows that are either label rows or ad rows. An item named exactly
 * "TYPE_AD" gets the TYPE_AD view type, which onCreateViewHolder turns into a NativeAdHolder, and
 * every other item gets a LabelViewHolder. The fragment must be set before rows are created or
 * bound, because both steps reach it through a non-null assertion.
 */
package app.label.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.ItemPagedAdapter
import app.label.model.Label
import app.ui.items.NativeAdHolder
import com.app.core.model.Type
import com.app.label.LabelFragment

class LabelAdapter(diffCallback: DiffUtil.ItemCallback<*>) : ItemPagedAdapter(diffCallback) {
    var fragment: LabelFragment? = null

    override
    fun getItemViewType(i: Int): Int {
        val item = getItem(i)
        var type = Type.LABEL
        if ((item as Label).name == "TYPE_AD") {
            type = Type.TYPE_AD
        }
        return type.ordinal
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val holderItem = holder as LabelItemViewHolder
        val item = getItem(i)
        // Each bind passes the fragment's current labelsLive list, which the holder uses to tick
        // checkboxes in selection mode.
        holderItem.bind(item as Label, fragment!!.labelViewModel.labelsLive.getValue() as List<Label>?)
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val labelFragment = fragment!!
        val context = labelFragment.requireContext()
        return if (i == Type.TYPE_AD.ordinal) {
            NativeAdHolder(context)
        } else {
            LabelViewHolder(context, labelFragment)
        }
    }
}
