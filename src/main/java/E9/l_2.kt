package E9

/** Name filters for member scopes. */
object l_2 {
    // Accepts every name.
    @JvmField
    val b: (Any?) -> Boolean = { true }
}
