package k6

/** A role of the merged TypedDelegate whose members it does not override here. */
interface f_2
