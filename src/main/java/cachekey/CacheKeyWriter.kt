package cachekey

import java.security.MessageDigest

/** Writes a cache key and its value into a digest. */
interface CacheKeyWriter {
    fun updateDigest(keyBytes: ByteArray, value: Any?, digest: MessageDigest)
}
