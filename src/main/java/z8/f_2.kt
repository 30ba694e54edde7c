package z8

/** A continuation (Kotlin's Continuation). */
typealias f_2<T> = kotlin.coroutines.Continuation<T>
