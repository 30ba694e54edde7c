/*
 * Implements a ValueFactory over three upstream providers, read in order as provider1, provider2
 * and provider3 and cast to the types the branch expects. switchId 0 builds a QueueRepository from
 * the media store repository, the label item repository and MediaQueries. Any other id builds a
 * MediaStorePagingSourceFactory from the application, a ParserFactory and a LocalCacheManager
 * through the static helper. Each call builds a new object.
 */
package app.di

import app.cache.LocalCacheManager
import com.app.REApplication
import factory.ValueFactory
import app.media.MediaQueries
import app.media.contract.MediaStoreRepository as ContentResolverRepository
import app.mediastore.MediaStorePagingSourceFactory
import app.module.DataModule as AppModule
import parser.ParserFactory
import app.provider.ValueProvider
import app.cast.queue.QueueRepository
import app.label.repository.LabelItemRepository

class DataSourceModuleProvider(
    val module: AppModule,
    val provider1: ValueProvider<*>,
    val provider2: ValueProvider<*>,
    val provider3: ValueProvider<*>,
    val switchId: Int
) : ValueFactory<Any> {

    override fun get(): Any {
        return when (switchId) {
            0 -> {
                val contentResolverRepository = provider1.get() as ContentResolverRepository
                val labelItemRepository = provider2.get() as LabelItemRepository
                val queryFactory = provider3.get() as MediaQueries
                QueueRepository(contentResolverRepository, labelItemRepository, queryFactory)
            }
            else -> {
                val application = provider1.get() as REApplication
                val parserFactory = provider2.get() as ParserFactory
                val localCacheManager = provider3.get() as LocalCacheManager
                createPagingSourceFactory(module, application, parserFactory, localCacheManager)
            }
        }
    }

    companion object {
        @JvmStatic
        fun createPagingSourceFactory(
            module: AppModule,
            applicationContext: REApplication,
            parserFactory: ParserFactory,
            localCacheManager: LocalCacheManager
        ): MediaStorePagingSourceFactory {
            // The factory receives the application's ContentResolver rather than the application
            // itself.
            val contentResolver = applicationContext.contentResolver
            return MediaStorePagingSourceFactory(contentResolver, parserFactory, localCacheManager)
        }
    }
}
