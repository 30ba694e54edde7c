package u9

/** A name read from class metadata; b gives it as a string. */
class f_2(private val name: String) {
    fun b(): String = name

    override fun equals(other: Any?): Boolean = other is f_2 && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
