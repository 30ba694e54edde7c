/*
 * Chooses how the platform topics request is built from an integer variant: 1 adds the observation
 * flag taken from the TopicsRequest, and any other value uses the base request, which sets only
 * the SDK name.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import app.measurement.TopicsRequestBuilder

internal class VariantTopicsClient(topicsManager: TopicsManager, val variant: Int) : TopicsClient(topicsManager) {
    // Variant 1 also passes whether to record the call as an observation.
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        when (variant) {
            1 -> return buildRequestWithObservation(request)
        }
        return super.buildRequest(request)
    }

    private fun buildRequestWithObservation(request: TopicsRequest): GetTopicsRequest {
        return TopicsRequestBuilder.newBuilder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation).build()
    }
}
