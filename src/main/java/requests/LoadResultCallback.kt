package requests

/** Told how an ad load ended. */
interface LoadResultCallback {
    fun onLoadFailed(errorCode: Int)
}
