package app.actionmode

import app.label.model.LabelWrapper
import app.labels.LabelBottomSheet
import com.app.home.HomeActivity

/**
 * The tab screens' label action: the home activity's add-to-label sheet over its labels,
 * refreshed in place while open as the labels change. The activity hears the sheet.
 */
fun HomeActivity.showLabelDialog(editable: Boolean) {
    // Labels being merged start chosen, as on the home page's labels.
    if (editable) LabelBottomSheet.preselectedLabels = labelViewModel.labelsLive.value ?: emptyList()
    val sheet = LabelBottomSheet(this, this, editable, addLabelEventUseCase)
    createLabelDialog = object : HomeActivity.LabelDialog {
        override fun isShowing(): Boolean = sheet.isShowing

        override fun showLabels(labels: List<LabelWrapper>) = sheet.showLabels(labels)
    }
    sheet.setItems(selectableItems)
    sheet.setCancelable(false)
    sheet.show()
}
