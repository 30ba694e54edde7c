package names

/** A simple (unqualified) name of a declaration. */
data class Identifier(private val name: String) {
    fun asString(): String = name

    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun of(name: String): Identifier = Identifier(name)
    }
}
