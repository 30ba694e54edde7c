/*
 * Returns the platform's SDK extension version, on API 30 or later.
 */
package app.compat

import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

@RequiresApi(30)
object SdkExtensionsApi30 {
    @JvmStatic
    fun getExtensionVersion(extension: Int): Int = SdkExtensions.getExtensionVersion(extension)
}
