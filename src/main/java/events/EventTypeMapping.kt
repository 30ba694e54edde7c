package events

/** The recorded event type of each input type, by the input type's ordinal; 0 means unmapped. */
object EventTypeMapping {
    @JvmField
    val typeMap = intArrayOf(1, 2, 3, 4, 5)
}
