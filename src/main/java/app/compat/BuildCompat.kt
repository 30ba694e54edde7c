package app.compat

import android.os.Build
import java.util.Locale

/**
 * isAtLeastAndroidS uppercases both codenames and compares them as strings, so a preview codename
 * of "T" passes and "Q" fails.
 */
object BuildCompat {
    // Reads the SDK extension versions once, when the class is first loaded
    init {
        val sdk = Build.VERSION.SDK_INT
        // Every read is guarded by sdk >= 30, so below API 30 this block does nothing.
        if (sdk >= 30) {
            SdkExtensionsApi30.getExtensionVersion(30)
        }
        if (sdk >= 30) {
            SdkExtensionsApi30.getExtensionVersion(31)
        }
        if (sdk >= 30) {
            SdkExtensionsApi30.getExtensionVersion(33)
        }
        if (sdk >= 30) {
            SdkExtensionsApi30.getExtensionVersion(1000000)
        }
    }

    // Android 12 or later, or an Android 11 preview build whose codename is "S" or later
    val isAtLeastAndroidS: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.CODENAME != "REL" && Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= "S".uppercase(Locale.ROOT))
}
