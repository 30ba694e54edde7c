/*
 * A provider whose value depends on the selector passed in. Selector 0 builds a CastQueuePlayer
 * from the application and three providers; any other value builds a ContentResolverDao over the
 * application's ContentResolver. The same three providers are cast to different types in each
 * branch, so the code that builds this object must pass providers that match the branch it
 * selects. AppComponent2.musicUtils also calls the static createGalleryDataSource directly.
 */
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
import factory.ValueFactory
import providers.InstanceProvider
import app.provider.ValueProvider

/**
 * Provides the cast player (selector 0) or the gallery data source (any other selector).
 * The three extra providers mean different dependencies depending on the selector.
 */
class DataSourceFactory(
    @JvmField val module: DataModule,
    applicationInstance: InstanceProvider<*>,
    @JvmField val firstProvider: ValueProvider<*>,
    @JvmField val secondProvider: ValueProvider<*>,
    @JvmField val thirdProvider: ValueProvider<*>,
    @JvmField val selector: Int
) : ValueFactory<Any> {

    /**
     * The application InstanceProvider, stored under the ValueProvider type; both branches of
     * get() cast its value to REApplication.
     */
    @JvmField
    val applicationProvider: ValueProvider<*> = applicationInstance

    companion object {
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
     * Each get() builds a new object. With selector 0 the three providers must give
     * LocalCacheManager, OverlayLogger and QueueRepository; with any other selector they must give
     * CursorMapperRegistry, MediaStorePagingSourceFactory and PagedList.Config, or the cast throws
     * ClassCastException.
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
