package loader

import com.bumptech.glide.util.LruCache

/** A size-bounded cache of built models. */
class LoaderCache(kind: Int, size: Long) : LruCache<Any?, Any?>(size)
