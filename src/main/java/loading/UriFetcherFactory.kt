package loading

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Builds the fetcher of one local Uri. */
interface UriFetcherFactory {
    fun buildUriFetcher(v: Uri): DataFetcher<*>
}
