package r7

/** A call whose value is handed on. */
fun interface m_2 {
    fun a(): Any?
}
