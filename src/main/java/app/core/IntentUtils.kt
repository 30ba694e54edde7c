package app.core

import android.content.Intent

object IntentUtils {
    // An intent whose referrer is the Google search app.
    @JvmStatic
    fun isSearchIntent(intent: Intent): Boolean {
        val referrer = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME) ?: return false
        return referrer.startsWith("android-app://com.google.android.googlequicksearchbox")
    }
}
