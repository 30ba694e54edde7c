package app.sharedflow

import z8.i_2

/**
 * Counts elements and ignores their values, so folding from 0 over three elements gives 3.
 */
internal object IncrementReducer : (Int, i_2) -> Int {
    override fun invoke(count: Int, element: i_2): Int = count + 1
}
