package joinedfactories

import app.dao.ContentResolverDao
import app.media.MediaQueries
import app.media.contract.MediaStoreRepository
import app.provider.ValueProvider
import app.viewmodel.GalleryViewModel
import factory.ValueFactory

/**
 * Joins two providers into one object: 0 the media repository of a MediaStore reader and its
 * queries, 1 the gallery view model of a media repository (the second provider, its item source,
 * is not read: the view model reads through the repository).
 */
class JoinedFactory(
    val firstProvider: ValueProvider<*>,
    val secondProvider: ValueProvider<*>,
    val switchId: Int
) : ValueFactory<Any> {

    override fun get(): Any = when (switchId) {
        0 -> MediaStoreRepository(
            firstProvider.get() as ContentResolverDao,
            secondProvider.get() as MediaQueries
        )
        else -> GalleryViewModel(firstProvider.get() as MediaStoreRepository)
    }
}
