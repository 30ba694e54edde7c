package mediarepository

import app.dao.ContentResolverDao
import app.media.MediaQueries

/** The phone's media as the screens ask for it: a MediaStore reader and the queries it runs. */
class ContentResolverRepository(val contentResolverDao: ContentResolverDao, val queryFactory: MediaQueries)
