package loading

/** Builds a resource loader, given the registry of the others. */
interface ResourceLoaderFactory {
    fun build(a: LoaderRegistry): ResourceLoader
}
