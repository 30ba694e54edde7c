package L0

/** Marks the end of a piece of work; [b] runs once the work is done, whether it threw or not. */
fun interface y_2 {
    fun b()
}
