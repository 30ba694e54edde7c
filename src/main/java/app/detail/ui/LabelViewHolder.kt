/*
 * Holds the TextView with id label, which LabelAdapter shows or hides for each bound entry.
 */
package app.detail.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.R

class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val labelView: TextView = view.findViewById(R.id.label)
}
