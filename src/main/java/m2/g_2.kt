package m2

/** The dialog that asks for a label's name. */
typealias g_2 = app.labels.PlaylistDialogFragment
