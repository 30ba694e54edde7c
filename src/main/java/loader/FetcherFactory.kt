package loader

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.UriLoader

/** Makes the fetcher that reads one local uri. */
interface FetcherFactory : UriLoader.LocalUriFetcherFactory<Any?> {
    fun createDataFetcher(uri: Uri): DataFetcher<*>

    @Suppress("UNCHECKED_CAST")
    override fun build(uri: Uri): DataFetcher<Any?> = createDataFetcher(uri) as DataFetcher<Any?>
}
