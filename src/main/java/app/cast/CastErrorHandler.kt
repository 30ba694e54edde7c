package app.cast

import android.util.Log

class CastErrorHandler(loader: AdViewLoader) {

    private val function: () -> Unit = loader

    fun onResult(error: U6.a_2?) {
        // A null error skips logging, but the session check below still runs.
        if (error != null) {
            val org = error.b
            val use = error.a
            Log.w("ContentValues", "$org: $use")
        }

        // Only run the stored function once the session reports it is ready
        if (CastPlayerActivity.routeSession?.a() == true) {
            com.bumptech.glide.c_2.o(FunctionRunnable(function, 1))
        }
    }
}
