package dispatch

import app.inject.BuilderProvider

/**
 * Injects an activity, fragment or service through the injector bound to its exact class in
 * [injectorFactories]: each value is a provider of a [BuilderProvider].
 */
class InjectorDispatcher(private val injectorFactories: Map<*, *>) {

    /** Returns false when no injector is bound to the instance's class. */
    fun maybeInject(instance: Any): Boolean {
        val provider = injectorFactories[instance.javaClass] as javax.inject.Provider<*>? ?: return false
        val factory = provider.get()
        try {
            (factory as BuilderProvider).create(instance).injectMembers(instance)
        } catch (e: ClassCastException) {
            throw IllegalArgumentException(
                factory?.javaClass?.canonicalName + " does not build an injector for " + instance.javaClass.canonicalName, e)
        }
        return true
    }

    fun inject(instance: Any) {
        if (!maybeInject(instance)) {
            // Injectors bound to a supertype are named in the error; they are not used.
            val supertypes = injectorFactories.keys.filterIsInstance<Class<*>>()
                .filter { it.isInstance(instance) }.map { it.canonicalName }.sorted()
            throw IllegalArgumentException(
                if (supertypes.isEmpty()) "No injector factory bound for Class<${instance.javaClass.canonicalName}>"
                else "No injector factory bound for Class<${instance.javaClass.canonicalName}>. Injector factories were bound for supertypes: $supertypes")
        }
    }

    /** The name the services call it by. */
    fun n(instance: Any) {
        inject(instance)
    }

    /** A bound factory that does not build an injector for the instance's class. */
    class InvalidInjectorBindingException(message: String, cause: ClassCastException) :
        RuntimeException(message, cause)
}
