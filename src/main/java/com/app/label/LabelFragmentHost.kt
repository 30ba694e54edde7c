package com.app.label

import androidx.appcompat.widget.Toolbar
import com.app.home.HomeActivity

// The Labels tab's calls on its host and on itself, under the names it uses.

/** The tab's own toolbar becomes the host's action bar. */
fun HomeActivity.setToolbar(toolbar: Toolbar) = setSupportActionBar(toolbar)

fun HomeActivity.getActionBarController(): ActionBarController? =
    supportActionBar?.let { ActionBarController(it) }

/** The tab's options menu (menu_empy) is shown on that toolbar. */
fun LabelFragment.setupToolbar() = setHasOptionsMenu(true)
