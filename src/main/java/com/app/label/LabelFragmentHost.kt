package com.app.label

// The Labels tab's call on itself under the name it uses.

/** The tab's options menu (menu_empy) is shown on its toolbar, the host's action bar. */
fun LabelFragment.setupToolbar() = setHasOptionsMenu(true)
