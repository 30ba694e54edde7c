package outcomes

/** One result handed from a producer to its consumer. */
class Outcome(@JvmField val value: Any?)
