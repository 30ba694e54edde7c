package app.di

import app.cache.LocalCacheManager
import app.media.contract.CursorMapperRegistry
import app.mediastore.MediaStorePagingSourceFactory
import app.module.DataModule
import com.app.REApplication

/** Makes the paging sources that read MediaStore for the gallery screens. */
object PagingSourceProvider {

    /** A new factory on each call, reading through the application's content resolver. */
    @JvmStatic
    fun createPagingSourceFactory(
        module: DataModule,
        application: REApplication,
        galleryParser: CursorMapperRegistry,
        localCacheManager: LocalCacheManager
    ): MediaStorePagingSourceFactory =
        MediaStorePagingSourceFactory(application.contentResolver, galleryParser, localCacheManager)
}
