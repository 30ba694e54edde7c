package app.cast

import android.util.Log

class CastErrorHandler(loader: AdViewLoader) {

    private val function: () -> Unit = loader

    fun onResult(error: com.google.android.ump.FormError?) {
        // A null error skips logging, but the session check below still runs.
        if (error != null) {
            val org = error.errorCode
            val use = error.message
            Log.w("ContentValues", "$org: $use")
        }

        // Only run the stored function once the session reports it is ready
        if (CastPlayerActivity.consentInformation?.canRequestAds() == true) {
            com.bumptech.glide.c_2.o(FunctionRunnable(function, 1))
        }
    }
}
