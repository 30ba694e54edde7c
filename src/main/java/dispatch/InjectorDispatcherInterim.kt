package dispatch

/**
 * Smallest form of InjectorDispatcher (start part) until it is written; delete this file then.
 * Injects an instance with the injector registered for its class.
 */
class InjectorDispatcher(private val injectors: Map<Class<*>, (Any) -> Unit>) {
    fun n(instance: Any) {
        injectors[instance.javaClass]?.invoke(instance)
    }
}
