package loading

/** The loaders known for each model class; a factory may build its loader on others. */
class LoaderRegistry {
    private val factories = LinkedHashMap<Class<*>, MutableList<ResourceLoaderFactory>>()

    fun append(modelClass: Class<*>, factory: ResourceLoaderFactory) {
        factories.getOrPut(modelClass) { ArrayList() }.add(factory)
    }

    fun build(modelClass: Class<*>): List<ResourceLoader> =
        factories[modelClass].orEmpty().map { it.build(this) }
}
