package inject

/** Fills the injected fields of the object handed to it. */
interface FieldInjector {
    fun injectFields(injectee: Any?)
}
