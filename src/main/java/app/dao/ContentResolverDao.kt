package app.dao

import android.content.ContentResolver
import androidx.paging.PagedList
import app.media.contract.CursorMapperRegistry
import app.mediastore.MediaStorePagingSourceFactory

/**
 * What a MediaStore query needs: the resolver, the row mappers, the paging source factory and the
 * page configuration.
 */
class ContentResolverDao(
    val contentResolver: ContentResolver,
    val cursorMapperFactory: CursorMapperRegistry,
    val dataSourceFactory: MediaStorePagingSourceFactory,
    val pagingConfig: PagedList.Config
)
