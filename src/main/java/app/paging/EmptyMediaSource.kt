/*
 * A MediaSource whose isEmpty always returns false, whatever the source holds.
 */
package app.paging

import function.Thunk
import storage.StorageManager

class EmptyMediaSource(storageManager: StorageManager, thunk: Thunk) : MediaSource(storageManager, thunk) {
    override fun isEmpty(): Boolean {
        return false
    }
}
