package checker

/** The operations a type check runs against. */
interface TypeSystemContext
