package selection

import session.SessionState

/** Receives the latest session state; onReset drops what was shown for the previous one. */
interface SelectionStateMap {
    fun onReset()

    fun setResult(result: SessionState?)
}
