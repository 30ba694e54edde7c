package u8

/** The providers the injector maps hold, under this name. */
typealias a_2<T> = javax.inject.Provider<T>
