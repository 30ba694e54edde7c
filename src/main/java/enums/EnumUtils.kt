package enums

/** Maps enum values that are kept as 1-based numbers to their 0-based ordinals. */
object EnumUtils {
    @JvmStatic
    fun ordinalOf(value: Int): Int = value - 1
}
