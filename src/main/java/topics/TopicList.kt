package topics

import java.util.Objects

/** Result of getting the topics. */
class TopicList
/** Creates the result. */
(
    /**
     * Returns a list of [TopicInfo] instances representing the topics.
     */
    val topics: List<TopicInfo?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicList) {
            return false
        }
        // The size check comes first because the set comparison below ignores order and collapses
        // duplicates.
        if (topics.size != other.topics.size) {
            return false
        }
        // The result counts as equal when the same topics appear in any order.
        return HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
