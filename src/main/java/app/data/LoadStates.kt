/*
 * Keeps the latest refresh, prepend and append LoadState and forwards each change to listeners.
 * setState drops repeated values and records a new value before dispatching it. Kind 0 sends it
 * synchronously to every Host listener, and other kinds post it to the Pager on the Pager's
 * coroutine scope.
 */
package app.data

import kotlinx.coroutines.launch

class LoadStates(
    val owner: Any,
    val kind: Int
) {
    var refreshState: LoadState = IdleState.INITIAL
        private set

    var prependState: LoadState = IdleState.INITIAL
        private set

    var appendState: LoadState = IdleState.INITIAL
        private set

    /** Stores [state] for [loadType] and notifies unless it is unchanged. */
    fun setState(loadType: LoadType, state: LoadState) {
        // Ordinals 0, 1 and 2 select refresh, prepend and append; any other ordinal stores nothing
        // but is still dispatched.
        when (loadType.ordinal) {
            0 -> {
                if (refreshState == state) {
                    return
                }
                refreshState = state
            }
            1 -> {
                if (prependState == state) {
                    return
                }
                prependState = state
            }
            2 -> {
                if (appendState == state) {
                    return
                }
                appendState = state
            }
        }
        dispatch(loadType, state)
    }

    fun dispatch(loadType: LoadType, state: LoadState) {
        when (kind) {
            0 -> {
                val callbacks = (owner as Host).loadStateListeners
                for (cb in callbacks) {
                    cb.invoke(loadType, state)
                }
            }
            else -> {
                val pager = (owner as Owner).pagedList as Pager
                // Notify on the paged list's own scope and dispatcher.
                pager.coroutineScope.launch(pager.notifyDispatcher) {
                    pager.onLoadStateChanged(loadType, state)
                }
            }
        }
    }
}
