package independent

import factory.ValueFactory

/** Makes a new [IndependentViewModel] on each get(); it needs nothing, so one instance serves all. */
class IndependentViewModelFactory private constructor() : ValueFactory<Any> {

    override fun get(): Any = IndependentViewModel()

    companion object {
        @JvmField
        val INSTANCE = IndependentViewModelFactory()
    }
}
