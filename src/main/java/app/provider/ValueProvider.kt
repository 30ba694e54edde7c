package app.provider

/** A source of values: every provider and factory of the injection graph is one. */
fun interface ValueProvider<T> : javax.inject.Provider<T> {
    override fun get(): T
}
