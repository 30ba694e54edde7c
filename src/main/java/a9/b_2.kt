package a9

/** A compiled class whose metadata can be read, known by its class id. */
interface b_2 {
    val classId: naming.ClassId
}
