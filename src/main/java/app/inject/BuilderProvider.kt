package app.inject

/**
 * Makes the injector of one screen or service: it is first given the instance to inject, then
 * build() returns the injector. Subclasses take the instance through setInstance or setTarget.
 */
abstract class BuilderProvider {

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
}
