package app.inject

/**
 * Fills the injected fields of one kind of screen or service. An injector implements one of the
 * two methods; each defaults to the other.
 */
interface MembersInjector {
    fun injectMembers(instance: Any) {
        inject(instance)
    }

    fun inject(instance: Any) {
        throw UnsupportedOperationException(javaClass.name + " injects nothing")
    }
}
