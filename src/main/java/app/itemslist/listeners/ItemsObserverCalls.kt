package app.itemslist.listeners

import app.cast.CastPlayerActivity
import app.cast.model.CastDevice

// The items screen's observer calls on its host, under the names it uses.

/** The cast devices found while nothing is cast: the host offers its device sheet. */
@Suppress("UNCHECKED_CAST")
fun CastPlayerActivity.handleItems(items: List<*>, token: String) =
    showCastSheet(items as List<CastDevice>, token)
