package support

/** Hands out an instance. */
interface InstanceProvider {
    fun get(): Any?
}
