package n9

/** Visits the elements of an array argument of an annotation, then its end. */
interface o_2 {
    fun visit(value: Any?)

    fun visitEnd()
}
