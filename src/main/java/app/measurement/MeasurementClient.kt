/*
 * Wraps the platform MeasurementManager's callback calls as suspending functions. Each call
 * suspends a cancellable coroutine and hands the manager a ContinuationReceiver that resumes it,
 * with callbacks run on CallbackExecutor.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import compat.ContinuationReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
    /**
     * Looked up once at construction and shared by every call below.
     */
    private val mMeasurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * Resumes with the status integer delivered to the receiver.
     */
    suspend fun getApiStatus() = suspendCancellableCoroutine<Int> { cont ->
        mMeasurementManager.getMeasurementApiStatus(CallbackExecutor, ContinuationReceiver(cont))
    }

    /**
     * inputEvent may be null and is passed through unchanged with the registration URI.
     */
    suspend fun registerSource(uriAttributionRegistration: Uri, inputEvent: InputEvent?) {
        // The result value is discarded, so the function only waits for the callback.
        suspendCancellableCoroutine<Any> { cont ->
            mMeasurementManager.registerSource(uriAttributionRegistration, inputEvent, CallbackExecutor, ContinuationReceiver(cont))
        }
    }

    /**
     * Same flow as registerSource, without an input event.
     */
    suspend fun registerTrigger(uriAttributionRegistration: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            mMeasurementManager.registerTrigger(uriAttributionRegistration, CallbackExecutor, ContinuationReceiver(cont))
        }
    }

    // UnsupportedMeasurementApi calls never return normally.
    suspend fun deleteRegistrations(
        deletionRequest: DeletionRequest
    ): Unit = suspendCancellableCoroutine {
        UnsupportedMeasurementApi.deleteRegistrations()
    }

    suspend fun registerWebSource(
        request: WebSourceRequest
    ): Unit = suspendCancellableCoroutine {
        UnsupportedMeasurementApi.registerWebSource()
    }

    suspend fun registerWebTrigger(
        request: WebTriggerRequest
    ): Unit = suspendCancellableCoroutine {
        UnsupportedMeasurementApi.registerWebTrigger()
    }
}
