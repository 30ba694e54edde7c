/*
 * Holds a dotted version as integer components, with major, minor and patch plus up to 1021 extra
 * numbers.
 */
package version

abstract class BinaryVersion(vararg val numbers: Int) {
    /**
     * Missing components read as -1, which compares below any non-negative requested number.
     */
    val major = numbers.getOrElse(0) { -1 }
    val minor = numbers.getOrElse(1) { -1 }
    val patch = numbers.getOrElse(2) { -1 }
    val extra: List<Int> = when {
        numbers.size > 3 -> require(numbers.size <= 1024) {
            "BinaryVersion with length more than 1024 are not supported. Provided length " + numbers.size + "."
        }.run { numbers.drop(3) }
        else -> listOf()
    }

    /**
     * Compares component by component and returns at the first difference. For example, 1.4.0
     * against (1, 3, 9) returns true at the minor step.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean =
        when {
            this.major > major -> true
            this.major < major -> false
            this.minor > minor -> true
            this.minor < minor -> false
            else -> this.patch >= patch
        }


    /**
     * Only versions of the same concrete subclass can be equal.
     */
    final override fun equals(other: Any?): Boolean = other !== null
            && javaClass == other.javaClass
            && major == (other as BinaryVersion).major
            && minor == other.minor
            && patch == other.patch
            && extra == other.extra


    final override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extra.hashCode()
        return result
    }

    /**
     * Output stops at the first -1. For example, (1, -1, 3) prints "1", and an empty version
     * prints "unknown".
     */
    final override fun toString(): String = numbers.takeWhile { it != -1 }.let { if (it.isEmpty()) "unknown" else it.joinToString(".") }
}
