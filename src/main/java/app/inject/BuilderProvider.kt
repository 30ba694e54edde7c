package app.inject

/**
 * Makes the injector of one screen or service: it is first given the instance to inject, then
 * build() returns the injector. Subclasses take the instance through setInstance or setTarget.
 */
abstract class BuilderProvider : r8.a_2<Any> {

    abstract fun build(): MembersInjector

    open fun setInstance(instance: Any) {
        setTarget(instance)
    }

    open fun setTarget(target: Any) {
        throw UnsupportedOperationException(javaClass.name + " takes no instance")
    }

    /** Seeds this builder with [instance] and returns the injector it builds. */
    fun create(instance: Any): MembersInjector {
        setInstance(instance)
        return build()
    }

    // b and a: seeding and building under the names a fragment dispatcher calls.
    override fun b(instance: Any) {
        setInstance(instance)
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(): r8.b_2<Any> {
        val injector = build()
        return injector as? r8.b_2<Any> ?: r8.b_2 { injector.injectMembers(it) }
    }
}
