package providers

/**
 * Wraps a provider so that its value is made once, on the first get(), and then handed out on
 * every later call. The wrapped provider is dropped once it has been read.
 */
class CachedProvider<T> private constructor(private var delegate: javax.inject.Provider<T>?) : Provider<T> {

    @Volatile
    private var instance: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        var result = instance
        if (result === UNSET) {
            synchronized(this) {
                result = instance
                if (result === UNSET) {
                    result = delegate!!.get()
                    instance = result
                    delegate = null
                }
            }
        }
        return result as T
    }

    companion object {
        private val UNSET = Any()

        /** A provider that is already cached is returned as it is. */
        @JvmStatic
        fun <T> of(delegate: javax.inject.Provider<T>): Provider<T> =
            if (delegate is CachedProvider<*>) delegate as CachedProvider<T> else CachedProvider(delegate)
    }
}
