package z9

import naming.ClassId

/** A class literal argument: the class and how many array levels wrap it. */
class f_2(val classId: ClassId, val arrayNestedness: Int)
