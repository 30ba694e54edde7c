package callbackManager

/** The names of the features the installed provider supports; none are known here. */
class FeatureRegistry(private val supported: Set<String>) {
    fun supports(featureName: String): Boolean = supported.contains(featureName)

    companion object {
        @JvmField
        val DEFAULT = FeatureRegistry(emptySet())
    }
}
