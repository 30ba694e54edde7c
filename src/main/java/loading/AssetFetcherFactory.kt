package loading

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

/** Builds the fetcher of one asset path. */
interface AssetFetcherFactory {
    fun buildAssetFetcher(v: AssetManager, s: String): DataFetcher<*>
}
