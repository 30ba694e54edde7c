/*
 * List diffing rules for labels: items match by id alone, while contents match through
 * Label.equals.
 */
package app.label.model

import androidx.recyclerview.widget.DiffUtil

class LabelDiffCallback : DiffUtil.ItemCallback<Label>() {
    override fun areContentsTheSame(oldLabel: Label, newLabel: Label): Boolean = oldLabel == newLabel

    override fun areItemsTheSame(oldLabel: Label, newLabel: Label): Boolean = oldLabel.id == newLabel.id
}
