package app.home.selection

import app.cache.LocalCacheManager
import app.label.model.Label

/** Empties a label list that a view model holds as a mutable list; a read-only one stays. */
fun List<Label>.clear() {
    (this as? MutableList<Label>)?.clear()
}

/** Stores a flag, as the home's overlay listener saves it. */
fun LocalCacheManager.put(key: String, value: Boolean) = putBoolean(key, value)
