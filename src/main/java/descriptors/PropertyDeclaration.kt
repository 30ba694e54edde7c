package descriptors

/** A property: its receivers (null when it has none) and whether it can be set. */
interface PropertyDeclaration {
    fun dispatchReceiver(): Any?
    fun extensionReceiver(): Any?
    fun isVar(): Boolean
}
