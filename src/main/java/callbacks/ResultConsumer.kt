package callbacks

import outcomes.Outcome

/** Takes an outcome. */
interface ResultConsumer {
    fun consume(v: Outcome)
}
