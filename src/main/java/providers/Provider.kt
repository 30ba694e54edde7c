package providers

/** A source of values in the injection graph: every provider and factory of the graph is one. */
interface Provider<T> : javax.inject.Provider<T>
