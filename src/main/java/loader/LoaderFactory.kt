package loader

/** Builds the loader for one model type from the registry. */
interface LoaderFactory {
    fun createFactory(registry: LoaderRegistry): ScreenComponent
}
