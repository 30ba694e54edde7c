package t9

/** A metadata version: major, minor and patch numbers. */
class f_2(@JvmField val major: Int, @JvmField val minor: Int, @JvmField val patch: Int) {
    override fun toString(): String = "$major.$minor.$patch"
}
