package relay

import outcomes.Outcome

/** Passes each outcome delivered to it on to its listeners. */
class OutcomeRelay {
    private val listeners = ArrayList<(Outcome) -> Unit>()

    fun addListener(listener: (Outcome) -> Unit) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun deliver(v: Outcome) {
        val copy = synchronized(listeners) { ArrayList(listeners) }
        for (listener in copy) listener(v)
    }
}
