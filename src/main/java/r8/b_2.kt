package r8

import app.inject.MembersInjector

/** An injector of one kind of screen, in the form some injectors of the graph take: n injects. */
fun interface b_2<T> : MembersInjector {
    fun n(instance: T)

    @Suppress("UNCHECKED_CAST")
    override fun injectMembers(instance: Any) {
        n(instance as T)
    }
}
