package Y7

/** The next step of a read, run on the source once a block is done. */
fun interface p_2 {
    fun a(source: d8.d_2)
}
