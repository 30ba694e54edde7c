package injectors

/** Fills the injected fields of an object. */
interface FieldInjector {
    fun inject(o: Any?)
}
