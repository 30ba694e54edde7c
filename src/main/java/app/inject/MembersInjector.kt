package app.inject

/** Fills the injected fields of one kind of screen or service. */
interface MembersInjector {
    fun injectMembers(instance: Any)
}
