package app.compat

import android.adservices.topics.GetTopicsResponse
import android.os.OutcomeReceiver
import kotlinx.coroutines.CancellableContinuation

/** Resumes the waiting coroutine with the platform's topics, or with its error. */
class TopicsCallback(private val continuation: CancellableContinuation<GetTopicsResponse>) :
    OutcomeReceiver<GetTopicsResponse, Exception> {

    override fun onResult(result: GetTopicsResponse) {
        continuation.resumeWith(Result.success(result))
    }

    override fun onError(error: Exception) {
        continuation.resumeWith(Result.failure(error))
    }
}
