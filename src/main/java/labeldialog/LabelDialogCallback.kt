package labeldialog

import app.labels.LabelBottomSheetListener

/**
 * The items screen hears the label sheet as any screen does.
 */
typealias LabelDialogCallback = LabelBottomSheetListener
