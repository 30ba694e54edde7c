package u9

/** The class identity some visitors take under this name. */
typealias b_2 = naming.ClassId
