package stateless

import factory.ValueFactory

/** Makes a new [StatelessViewModel] on each get(); it needs nothing, so one instance serves all. */
class StatelessViewModelFactory private constructor() : ValueFactory<Any> {

    override fun get(): Any = StatelessViewModel()

    companion object {
        @JvmField
        val INSTANCE = StatelessViewModelFactory()
    }
}
