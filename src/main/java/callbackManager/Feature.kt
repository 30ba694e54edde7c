package callbackManager

import android.os.Build

/**
 * A named feature, native from minSdk on, or given by the provider. Every feature made is listed
 * in ALL.
 */
class Feature(val featureName: String, private val minSdk: Int) : FeatureFlag {

    init {
        ALL.add(this)
    }

    fun isSupportedNatively(): Boolean = Build.VERSION.SDK_INT >= minSdk

    fun isSupportedByProvider(): Boolean = FeatureRegistry.DEFAULT.supports(featureName)

    companion object {
        @JvmField
        val ALL: MutableSet<Feature> = LinkedHashSet()
    }
}
