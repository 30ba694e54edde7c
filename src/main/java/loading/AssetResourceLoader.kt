package loading

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/**
 * Loads "file:///android_asset/..." Uris from [assets]; [skip] is how many leading path
 * segments past the asset folder to drop (0 keeps them all).
 */
class AssetResourceLoader(private val assets: AssetManager, private val skip: Int,
                          private val factory: AssetFetcherFactory) : ResourceLoader {

    override fun handles(model: Any): Boolean {
        val uri = model as? Uri ?: return false
        return ContentResolver.SCHEME_FILE == uri.scheme && uri.pathSegments.isNotEmpty() &&
            uri.pathSegments[0] == "android_asset"
    }

    override fun buildFetcher(model: Any): DataFetcher<*>? {
        val uri = model as Uri
        val path = uri.pathSegments.drop(1 + skip).joinToString("/")
        return factory.buildAssetFetcher(assets, path)
    }
}
