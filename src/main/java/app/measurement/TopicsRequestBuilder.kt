/*
 * Gives callers a new Topics request builder on every call.
 */
package app.measurement

import android.adservices.topics.GetTopicsRequest

object TopicsRequestBuilder {
    @JvmStatic
    fun newBuilder(): GetTopicsRequest.Builder = GetTopicsRequest.Builder()
}
