package app.di

import androidx.paging.PagedList
import android.content.ContentResolver
import app.cache.LocalCacheManager
import app.dao.ContentResolverDao
import app.analytics2.OverlayLogger
import app.media.contract.CursorMapperRegistry
import app.mediastore.MediaStorePagingSourceFactory
import app.module.DataModule
import app.cast.queue.QueueRepository as AutoPlayManager
import app.cast.queue.CastQueuePlayer
import com.app.REApplication
import factory.ValueFactory as b_2
import providers.InstanceProvider as c_2
import app.provider.ValueProvider as a_2

/**
 * Provides the cast player (selector 0) or the gallery data source (any other selector).
 * The three extra providers mean different dependencies depending on the selector.
 */
class DataSourceFactory(
    @JvmField val module: DataModule,
    applicationInstance: c_2<*>,
    @JvmField val firstProvider: a_2<*>,
    @JvmField val secondProvider: a_2<*>,
    @JvmField val thirdProvider: a_2<*>,
    @JvmField val selector: Int
) : b_2<Any> {

    /**
     * Kept as a plain provider so get() reads the application the same way it reads the three
     * other providers.
     */
    @JvmField
    val applicationProvider: a_2<*> = applicationInstance

    companion object {
        /**
         * Builds a new ContentResolverDao on each call, using the content resolver of the
         * application passed in.
         */
        @JvmStatic
        fun createGalleryDataSource(
            module: DataModule,
            applicationContext: REApplication,
            galleryParser: CursorMapperRegistry,
            dataSourceFactory: MediaStorePagingSourceFactory,
            config: PagedList.Config
        ): ContentResolverDao {
            val contentResolver: ContentResolver = applicationContext.contentResolver
            return ContentResolverDao(contentResolver, galleryParser, dataSourceFactory, config)
        }
    }

    /**
     * Selector 0 yields a CastQueuePlayer and every other value yields the gallery data source, so
     * no selector is rejected. Each cast throws if its provider does not hold the type that branch
     * expects.
     */
    override fun get(): Any = when (selector) {
        0 -> CastQueuePlayer(
            applicationProvider.get() as REApplication,
            firstProvider.get() as LocalCacheManager,
            secondProvider.get() as OverlayLogger,
            thirdProvider.get() as AutoPlayManager
        )
        else -> createGalleryDataSource(
            module,
            applicationContext = applicationProvider.get() as REApplication,
            galleryParser = firstProvider.get() as CursorMapperRegistry,
            dataSourceFactory = secondProvider.get() as MediaStorePagingSourceFactory,
            config = thirdProvider.get() as PagedList.Config
        )
    }
}
