package joinedfactories

import app.dao.ContentResolverDao
import app.media.MediaQueries
import app.media.source.MediaItemSource
import app.viewmodel.GalleryViewModel
import factory.ValueFactory
import mediarepository.ContentResolverRepository
import app.provider.ValueProvider

/**
 * Joins two providers into one object: 0 the media repository of a MediaStore reader and its
 * queries, 1 the gallery view model of a media repository and its item source.
 */
class JoinedFactory(
    val firstProvider: ValueProvider<*>,
    val secondProvider: ValueProvider<*>,
    val switchId: Int
) : ValueFactory<Any> {

    override fun get(): Any = when (switchId) {
        0 -> ContentResolverRepository(
            firstProvider.get() as ContentResolverDao,
            secondProvider.get() as MediaQueries
        )
        else -> GalleryViewModel(
            firstProvider.get() as ContentResolverRepository,
            secondProvider.get() as MediaItemSource
        )
    }
}
