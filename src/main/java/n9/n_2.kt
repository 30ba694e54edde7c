package n9

import u9.f_2

/**
 * Visits the arguments of an annotation: E a plain value, F0 a nested annotation, b0 an enum
 * entry, g0 a class literal, j0 an array; e ends the visit.
 */
interface n_2 {
    fun E(name: f_2, value: Any?)

    fun F0(classId: naming.ClassId, name: f_2): n_2?

    fun b0(name: f_2, enumClassId: naming.ClassId, enumEntryName: f_2)

    fun e()

    fun g0(name: f_2, value: z9.f_2)

    fun j0(name: f_2): o_2?
}
