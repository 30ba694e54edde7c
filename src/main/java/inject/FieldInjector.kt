package inject

import app.inject.MembersInjector

/** Fills the injected fields of the object handed to it; the graph calls it as a MembersInjector. */
interface FieldInjector : MembersInjector {
    fun injectFields(injectee: Any?)

    override fun injectMembers(instance: Any) {
        injectFields(instance)
    }
}
