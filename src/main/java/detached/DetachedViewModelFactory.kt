package detached

import factory.ValueFactory

/** Makes a new [DetachedViewModel] on each get(); it needs nothing, so one instance serves all. */
class DetachedViewModelFactory private constructor() : ValueFactory<Any> {

    override fun get(): Any = DetachedViewModel()

    companion object {
        @JvmField
        val INSTANCE = DetachedViewModelFactory()
    }
}
