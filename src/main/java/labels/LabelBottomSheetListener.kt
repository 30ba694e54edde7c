package labels

/**
 * The label sheet's listener, under the name the home screen imports.
 */
typealias LabelBottomSheetListener = app.labels.LabelBottomSheetListener
