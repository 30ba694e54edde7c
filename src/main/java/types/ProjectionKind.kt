package types

/** Variance of a type parameter or projection, with the keyword it is written with. */
enum class ProjectionKind(val label: String) {
    INVARIANT(""),
    IN_VARIANCE("in"),
    OUT_VARIANCE("out");

    override fun toString(): String = label
}
