/*
 * Turns a TopicsRequest into a platform GetTopicsRequest, asks TopicsManager for the topics and
 * converts the answer into a TopicList. fetchTopics calls buildRequest first, which subclasses
 * override to add fields. It then suspends until the callback resumes the coroutine, and finally
 * copies each returned topic's id, taxonomy version and model version into a TopicInfo.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.compat.TopicsCallback
import app.measurement.CallbackExecutor
import app.measurement.TopicsRequestBuilder
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wrapper on the {@link TopicsManager} class to get topics via {@link TopicsRequest}.
 */
internal abstract class TopicsClient(val topicsManager: TopicsManager) {
    /** Creates a request to get the topics. */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return TopicsRequestBuilder.newBuilder().setAdsSdkName(request.adsSdkName).build()
    }

    /** Gets the {@link TopicList topics}. */
    open suspend fun fetchTopics(request: TopicsRequest): TopicList {
        val getTopicsRequest = buildRequest(request)
        // Execution continues only after TopicsCallback resumes this continuation with the
        // response.
        val response =
            suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
                topicsManager.getTopics(
                    getTopicsRequest,
                    CallbackExecutor(0),
                    TopicsCallback(
                        continuation
                        )
                    )
            }
        val topics: MutableList<TopicInfo> =
            ArrayList<TopicInfo>()
        for (topic in response.getTopics()) {
            val taxonomyVersion: Long = topic.getTaxonomyVersion()
            val modelVersion: Long = topic.getModelVersion()
            val topicId: Int = topic.getTopicId()
            topics.add(TopicInfo(topicId, taxonomyVersion, modelVersion))
        }
        return TopicList(topics)
    }
}
