package loading

import com.bumptech.glide.load.data.DataFetcher

/** Turns a model (a Uri, an asset path) into a fetcher of its data, or null when it cannot. */
interface ResourceLoader {
    fun handles(model: Any): Boolean
    fun buildFetcher(model: Any): DataFetcher<*>?
}
