package Y7

/** Gets one read result (z). */
interface u_2 {
    fun z(o: Any?)
}
