package topics

/** One topic of a TopicList: its id and the taxonomy and model versions it came from. */
data class TopicInfo(
    val topicId: Int,
    val taxonomyVersion: Long,
    val modelVersion: Long,
)
