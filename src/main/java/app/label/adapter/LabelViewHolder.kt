/*
 * Shows one label row and sends user actions on it to the label fragment and its view model. bind
 * fills the name, a media-count summary parsed as JSON from the label's key, the selection
 * background and which controls show, then installs listeners that call back into setHandleAction.
 * The companion selectionMode flag is shared by all holders and decides whether a row shows its
 * checkbox or its more button.
 */
package app.label.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.items.adapter.LabelMenuItemClickListener
import app.label.model.Label
import app.label.model.MediaCount
import app.queuedetail.ui.ItemClickListener
import com.app.core.model.SelectionState
import com.app.label.LabelFragment
import com.google.gson.Gson
import com.app.label.model.LabelAction
import app.label.LabelSelectionCallback
import com.app.R

class LabelViewHolder(context: Context, val actionListener: LabelFragment) :
    app.label.adapter.LabelItemViewHolder(
        LayoutInflater.from(context).inflate(R.layout.label_media_item, null as ViewGroup?, false)
    ) {
    val container: ConstraintLayout
    val nameView: TextView
    val summaryView: TextView
    val checkBox: CheckBox
    val moreButton: ImageButton

    init {
        val v = itemView
        rootView = v
        container = v.findViewById(R.id.container)
        nameView = v.findViewById(R.id.name)
        summaryView = v.findViewById(R.id.summary)
        checkBox = v.findViewById(R.id.select_checkbox)
        moreButton = v.findViewById(R.id.popup_menu)
    }

    override
    fun bind(
        label: Label,
        list: List<Label?>?
    ) {
        nameView.text = label.name

        // The highlight appears only in selection mode, and the fragment is cast to
        // LabelSelectionCallback to ask about this label, so the fragment has to implement that
        // interface.
        val selected = selectionMode && (actionListener as LabelSelectionCallback).isSelected(label)
        if (selected) {
            container.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.selection_color))
        } else {
            container.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.transparent))
        }
        val json = Gson()
        // The key holds MediaCount JSON, and a null parse, which Gson returns for a null or empty
        // key, shows zero counts; parsed counts of 3, 1 and 0 show "3 Images, 1 Videos, 0 Music".
        val label2 = json.fromJson(label.key, MediaCount::class.java) as MediaCount?
        summaryView.text = if (label2 == null) "0 Images, 0 Videos, 0 Music" else "${label2!!.images} Images, ${label2!!.videos} Videos, ${label2!!.music} Music"
        val itemView = itemView
        itemView.tag = label
        itemView.setOnClickListener(ItemClickListener(label, 2, this))

        // Visibility is reset on every bind because recycled rows keep the previous row's state;
        // outside selection mode only the more button shows.
        checkBox.visibility = View.GONE
        moreButton.visibility = View.VISIBLE
        if (selectionMode) {
            // A checked label gets no checkbox, and the box is ticked only when the passed list
            // contains the label, so a null list leaves it unticked.
            checkBox.visibility = if (label.checked) View.GONE else View.VISIBLE
            moreButton.visibility = View.GONE
            checkBox.isChecked = list?.contains(label) ?: false
        }
        checkBox.tag = label
        checkBox.setOnClickListener(LabelClickListener(this, 0))
        moreButton.tag = label
        moreButton.setOnClickListener(LabelClickListener(this, 1))
        itemView.setOnLongClickListener(LabelLongClickListener(this))
    }

    /**
     * Branches on the action's ordinal, so its behavior follows LabelAction's declaration order;
     * after the view-model work, ordinals 1 and 2 tint the row and ordinal 3 clears the tint.
     */
    fun setHandleAction(label: Label, labelAction: LabelAction, view: View) {
        val fragment = actionListener
        val viewModel = fragment.labelViewModel
        when (labelAction.ordinal) {
            0 -> {
                // For ordinal 0, a SELECTED pending state adds the label; otherwise a row tap
                // shows an interstitial ad and opens the label, and a tap on the ImageButton opens
                // a popup menu.
                val current = viewModel.pendingLabelsLive.getValue()
                if (current == SelectionState.SELECTED) {
                    viewModel.addSelectedLabel(label)
                } else {
                    if (view !is ImageButton) {
                        fragment.interstitialAdManager.showAd(fragment.requireActivity())
                        fragment.openLabelItems(label)
                    } else {
                        val popup = PopupMenu(view.getContext(), view)
                        val popupMenu = popup.menuInflater
                        // In video mode, a label whose three counts are all zero hides both the
                        // image and audio items; otherwise player mode 0 hides audio and any other
                        // mode hides image.
                        if ((fragment.player.isVideoMode())) {
                            popupMenu.inflate(R.menu.video_add_to_playlist, popup.menu)
                            val labalCount = Gson().fromJson(label.key, MediaCount::class.java) as MediaCount? ?: MediaCount()
                            if (labalCount.images == 0 && labalCount.music == 0 && labalCount.videos == 0) {
                                popup.menu.findItem(R.id.image).isVisible = false
                                popup.menu.findItem(R.id.audio).isVisible = false
                            } else {
                                if ((fragment.player.getMode() == 0)) {
                                    popup.menu.findItem(R.id.audio).isVisible = false
                                } else {
                                    popup.menu.findItem(R.id.image).isVisible = false
                                }
                            }
                        } else {
                            popupMenu.inflate(R.menu.add_to_playlist, popup.menu)
                            if ((label.checked)) {
                                popup.menu.findItem(R.id.removeLabel).isVisible = false
                            }
                        }
                        // Checked labels never offer select-all or remove, whichever menu was
                        // inflated.
                        if ((label.checked)) {
                            popup.menu.findItem(R.id.selectAll).isVisible = false
                            popup.menu.findItem(R.id.removeLabel).isVisible = false
                        }
                        popup.setOnMenuItemClickListener(LabelMenuItemClickListener(fragment, label))
                        popup.show()
                    }
                }
            }
            1 -> {
                // Setting SELECTED first makes later ordinal-0 taps add labels instead of opening
                // them; the long press is then logged with an empty string and empty bundle.
                viewModel.pendingLabelsLive.setValue(SelectionState.SELECTED)
                viewModel.addSelectedLabel(label)

                val info = Bundle()
                fragment.longPressEventUseCase.execute("LabelFragment", "", info)
            }
            2 -> viewModel.addSelectedLabel(label)
            3 -> {
                // Removes the label from selectedLabels in place, then posts that same list to
                // labelsLive, which the adapter passes to bind.
                val selectedLabel = viewModel.selectedLabels
                selectedLabel.remove(label)
                viewModel.labelsLive.setValue(selectedLabel)
            }
        }
        when (labelAction.ordinal) {
            1, 2 -> container.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.selection_color)
            )
            3 -> container.setBackgroundColor(
                ContextCompat.getColor(itemView.context, android.R.color.transparent)
            )
        }
    }

    // The same action under the name the row's click listener uses.
    fun handleAction(label: Label, labelAction: LabelAction, view: View) {
        setHandleAction(label, labelAction, view)
    }

    companion object {
        /**
         * One flag for every instance, so changing it affects each row on its next bind and every
         * long-press check.
         */
        var selectionMode: Boolean = false
    }
}
