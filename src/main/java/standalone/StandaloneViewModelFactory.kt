package standalone

import factory.ValueFactory

/** Makes a new [StandaloneViewModel] on each get(); it needs nothing, so one instance serves all. */
class StandaloneViewModelFactory private constructor() : ValueFactory<Any> {

    override fun get(): Any = StandaloneViewModel()

    companion object {
        @JvmField
        val INSTANCE = StandaloneViewModelFactory()
    }
}
