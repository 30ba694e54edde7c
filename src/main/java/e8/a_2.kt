package e8

/** Told that a call failed (g). */
fun interface a_2 {
    fun g()
}
