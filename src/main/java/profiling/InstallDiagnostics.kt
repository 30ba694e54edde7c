package profiling

import java.io.Serializable

/** Told what the profile installer did: a result code with an extra value, or a diagnostic. */
interface InstallDiagnostics {
    fun onResultReceived(i: Int, a: Serializable?)
    fun onCompressedProfileDiagnostic()
}
