package app.render.model

/** The colors sampled from a drawable or bitmap, a grid of rows by columns, row by row. */
class ArrayHolder(val rows: Int, val columns: Int, @JvmField val colors: IntArray) {

    // One cell of a single color.
    constructor(color: Int) : this(1, 1, intArrayOf(color))

    val pixels: IntArray
        get() = colors

    fun isSingleColor(): Boolean = colors.all { it == colors[0] }

    override fun equals(other: Any?): Boolean =
        other is ArrayHolder && rows == other.rows && columns == other.columns && colors.contentEquals(other.colors)

    override fun hashCode(): Int = (rows * 31 + columns) * 31 + colors.contentHashCode()

    override fun toString(): String = "ArrayHolder(rows=$rows, columns=$columns, colors=${colors.contentToString()})"

    companion object {
        @JvmField
        val EMPTY = ArrayHolder(0, 0, IntArray(0))
    }
}
