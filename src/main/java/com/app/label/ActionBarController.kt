package com.app.label

import androidx.appcompat.app.ActionBar

/** The host's action bar as the Labels tab sets it: up arrow, its icon and the title. */
class ActionBarController(private val actionBar: ActionBar) {
    fun setHomeAsUp(enabled: Boolean) = actionBar.setDisplayHomeAsUpEnabled(enabled)

    fun setHomeIcon(resId: Int) = actionBar.setHomeAsUpIndicator(resId)

    fun setTitle(title: String) {
        actionBar.title = title
    }
}
