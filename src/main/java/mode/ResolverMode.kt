package mode

/** The metadata version a finder reads classes with. */
class ResolverMode(vararg val numbers: Int) {
    companion object {
        @JvmField
        val INSTANCE = ResolverMode(1, 0, 0)
    }
}
