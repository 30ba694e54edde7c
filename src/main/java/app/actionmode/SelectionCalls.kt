package app.actionmode

import androidx.lifecycle.LiveData

// The selected items as the action mode reads them: a count and the first entries.

val <T> LiveData<List<T>>.size: Int
    get() = value?.size ?: 0

operator fun <T> LiveData<List<T>>.get(index: Int): T = value!![index]
