/*
 * Wraps a function so that invoking it runs that function, whatever the mode.
 */
package app.cast

class FunctionRunnable(
    private val function: () -> Unit,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> function.invoke()
            else -> function.invoke()
        }
    }
}
