package util

import app.util.ListUtils

/** Adds [item] to this list unless it is null. */
fun <T> MutableList<in T>.addIfNotNull(item: T?) = ListUtils.addIfNotNull(this, item)
