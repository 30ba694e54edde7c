package topics

/** GMA class for making a request to get the topics. */
class TopicsRequest(shouldRecordObservation: Boolean) {
    /** Returns the sdk name of ads sdk, used for classification and reporting. */
    val adsSdkName: String

    /** Returns whether to record this API call as an observation on current epoch. */
    val shouldRecordObservation: Boolean

    init {
        // The SDK name is fixed here and never taken from the caller, so every request carries the
        // same value.
        adsSdkName = "com.google.android.gms.ads"
        this.shouldRecordObservation = shouldRecordObservation
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicsRequest) {
            return false
        }
        // adsSdkName is equal on all instances, so in practice equality depends only on
        // shouldRecordObservation.
        return adsSdkName == other.adsSdkName &&
            shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var result = adsSdkName.hashCode()
        // 1231 and 1237 are the values Java's Boolean.hashCode uses for true and false.
        result = 31 * result + if (shouldRecordObservation) 1231 else 1237
        return result
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }
}
