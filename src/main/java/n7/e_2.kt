package n7

/** String helpers. */
object e_2 {
    /** The two strings joined. */
    @JvmStatic
    fun c(first: String, second: String): String = first + second
}
