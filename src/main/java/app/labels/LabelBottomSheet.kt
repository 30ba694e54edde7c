/*
 * Shows a bottom sheet for picking labels: a list of LabelWrapper rows plus apply, clear and
 * create actions whose clicks go through LabelSheetClickListener to the LabelBottomSheetListener.
 * The sheet keeps the full list in labels and the number currently chosen in selectedCount.
 * setLabels resets both, and each row toggle reported through onStateChanged moves the count by
 * one. After each change, refreshActionButtons rewrites the count text and enables apply only when
 * some label differs from its default. The companion's preselectedLabels decides which labels
 * setItems marks as chosen, and its setter copies the list into listOfLabel for editable sheets.
 */
package app.labels

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.DialogListener
import app.detail.ui.LabelAdapter
import app.errors.ReflectionUnavailableError
import app.label.adapter.LabelClickListener2
import app.label.model.Label
import app.label.model.LabelWrapper
import dialogs.SelectionDialog
import com.app.label.model.LabelAction

class LabelBottomSheet(
    context: Context,
    val listener: LabelBottomSheetListener,
    val editable: Boolean,
    callback: DialogListener?,
) : SelectionDialog(context), LabelClickListener2 {

    companion object {
        lateinit var listOfLabel : List<*>

        /**
         * The labels the next sheet shows as already chosen (the screen's own label); set before
         * an editable sheet, they are the list it needs.
         */
        var preselectedLabels: List<Label> = ArrayList()
            set(value) {
                // Both fields are assigned together, so the default empty list never reaches
                // listOfLabel; only an explicit assignment initialises it.
                field = value
                listOfLabel = value
            }
    }

    /**
     * Holds every label, including the TYPE_AD rows that setLabels hides from the adapter; apply
     * reads its changes from this list.
     */
    val labels = ArrayList<LabelWrapper>()
    var selectedCount = 0
    val rootView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_label, null)
    val selectedCountTextView = rootView.findViewById<TextView>(R.id.selectedCount)

    val actionApply = rootView.findViewById<ConstraintLayout>(R.id.action_apply)
    val actionCancel = rootView.findViewById<ConstraintLayout>(R.id.action_cancel)
    val actionCreate = rootView.findViewById<ConstraintLayout>(R.id.action_create)

    val recyclerView = rootView.findViewById<RecyclerView>(R.id.label_recycle_view)
    val adapter = LabelAdapter(context, this)

    init {
        actionApply.findViewById<ImageView>(R.id.action_image).setImageResource(R.drawable.ic_checklist)
        actionApply.findViewById<TextView>(R.id.title).text = context.getString(R.string.apply)
        actionApply.setOnClickListener(LabelSheetClickListener(this, 0))

        actionCancel.findViewById<ImageView>(R.id.action_image).setImageResource(R.drawable.ic_close)
        actionCancel.findViewById<TextView>(R.id.title).text = context.getString(R.string.clear)
        actionCancel.setOnClickListener(LabelSheetClickListener(this, 1))

        actionCreate.findViewById<ImageView>(R.id.action_image)
            .setImageResource(R.drawable.ic_add)
        actionCreate.findViewById<TextView>(R.id.title).text = context.getString(R.string.create)
        actionCreate.setOnClickListener(LabelSheetClickListener(this, 2))

        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Reading the shared list fails fast when it was never set for editing.
        if (editable) listOfLabel
        recyclerView.adapter = adapter
        setContentView(rootView)
    }

    override fun onStateChanged(labelWrapper: LabelWrapper, action: LabelAction) {
        when (action) {
            // The count moves by one per event with no bounds check, and any action other than ADD
            // or REMOVE throws.
            LabelAction.ADD -> selectedCount += 1
            LabelAction.REMOVE -> selectedCount -= 1
            else -> throw ReflectionUnavailableError(4)
        }
        refreshActionButtons()
    }

    fun showLabels(list: List<LabelWrapper>) {
        // The list is replaced in both cases; show is called only when the sheet is not already
        // visible, so repeated calls refresh it in place.
        if (isShowing) { setLabels(list) }
        else { setLabels(list); show() }
    }

    // The items screen's name for setLabels.
    fun updateLabels(list: List<LabelWrapper>) = setLabels(list)

    /** The labels offered when the sheet opens; the preselected ones start chosen. */
    fun setItems(list: List<LabelWrapper>) {
        // Matching is by label id: a preselected label is rebuilt as LabelWrapper(true, true,
        // label), and all other wrappers pass through unchanged.
        setLabels(list.map { wrapper ->
            if (preselectedLabels.any { it.id == wrapper.label.id }) LabelWrapper(true, true, wrapper.label) else wrapper
        })
    }

    fun setLabels(list: List<LabelWrapper>) {
        selectedCount = 0
        labels.clear(); labels.addAll(list)
        // Counts the chosen rows in the new list; for example, currentState values true, false,
        // true give 2.
        labels.forEach { if (it.currentState) selectedCount += 1 }
        refreshActionButtons()
        val filtered = ArrayList<LabelWrapper>()
        // TYPE_AD rows are hidden from the adapter but still count in labels and selectedCount. A
        // null name is kept, because null != true holds.
        labels.forEach { if (it.label.name?.contains("TYPE_AD") != true) filtered.add(it) }
        adapter.items = filtered
        adapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    fun refreshActionButtons() {
        actionApply.apply {
            // Toggling a label and then toggling it back disables apply again, since its current
            // state matches its default once more.
            val enabled = labels.any { it.currentState != it.defaultState }
            val txt = if (selectedCount == 0) {
                this@LabelBottomSheet.context.resources.getString(R.string.select_label)
            } else {
                // selectedCount is both the plural quantity and the format argument; for example,
                // 3 picks the form for 3 and inserts 3.
                this@LabelBottomSheet.context.resources.getQuantityString(R.plurals.playlist, selectedCount, selectedCount)
            }
            selectedCountTextView.text = txt
            alpha = if (enabled) 1f else 0.5f; isEnabled = enabled
        }
    }

    override fun onBackPressed() { super.onBackPressed(); dismiss() }
}
