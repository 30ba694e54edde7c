package app.version

import version.BinaryVersion

class AppVersion(
    vararg numbers: Int,
) : BinaryVersion(
    *numbers
) {

    companion object {
        /**
         * Current version, built from the numbers 1, 0, 7.
         */
        val CURRENT = AppVersion(
            1, 0, 7
        )

        init {
            // An empty version is built once here; the instance is not kept.
            AppVersion()
        }
    }

}
