package visitors

/** Visits the arguments of one annotation. */
interface ArgumentVisitor
