package json

/** Makes a new, empty instance of the type it was built for. */
interface InstanceFactory {
    fun construct(): Any?
}
