package dialogs

/** The progress dialog of a long update, under the name the tabs home uses. */
typealias LoadingDialog = app.items.adapter.ProgressDialog
