/*
 * Accepts only Uri models with a content, file or android.resource scheme, and hands each such Uri
 * unchanged to the fetcher factory.
 */
package loading

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Loads content, file and android.resource Uris through [factory]. */
class UriResourceLoader(private val factory: UriFetcherFactory) : ResourceLoader {

    override fun handles(model: Any): Boolean {
        // A model that is not a Uri, or a Uri without a scheme, is refused.
        val scheme = (model as? Uri)?.scheme ?: return false
        return scheme == ContentResolver.SCHEME_CONTENT || scheme == ContentResolver.SCHEME_FILE ||
            scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
    }

    override fun buildFetcher(model: Any): DataFetcher<*>? = factory.buildUriFetcher(model as Uri)
}
