package selfcontained

import factory.ValueFactory

/** Makes a new [SelfContainedViewModel] on each get(); it needs nothing, so one instance serves all. */
class SelfContainedViewModelFactory private constructor() : ValueFactory<Any> {

    override fun get(): Any = SelfContainedViewModel()

    companion object {
        @JvmField
        val INSTANCE = SelfContainedViewModelFactory()
    }
}
