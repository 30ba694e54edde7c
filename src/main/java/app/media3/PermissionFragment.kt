/*
 * Checks, requests and records storage or media read permission, keeping the result in
 * localCacheManager under "permission_status" so later calls know whether the user denied it
 * before. checkStoragePermissions reports the current state. handlePermissionStatus acts on the
 * stored state by asking again or by opening app settings. launchPermissionRequest starts the
 * system request, and its answer arrives in onRequestPermissionsResult. Results reach subclasses
 * through onPermissionStateChanged.
 */
package app.media3

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import analytics.PermissionEventUseCase

// Stored "permission_status": 0 unknown, 1 granted, 3 denied, 4 permanently denied
abstract class PermissionFragment : MediaBaseFragment()  {
    /**
     * Receives the permissionGranted, permissionDenied and permissionPermanentlyDenied events, and
     * must be set before a request result arrives.
     */
    lateinit var permissionEventUseCase: PermissionEventUseCase
    /**
     * Saved by launchPermissionRequest so that onRequestPermissionsResult can match the answer to
     * its request and report the same array back.
     */
    private var requestCode = 0
    private var permissions = arrayOf<String>()

    fun checkStoragePermissions() {
        // The set depends on the API level. API 34 and up needs the three READ_MEDIA permissions
        // plus READ_MEDIA_VISUAL_USER_SELECTED; API 33 needs only the three. API 29 to 32 needs
        // READ_EXTERNAL_STORAGE, and anything below 29 needs WRITE_EXTERNAL_STORAGE.
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            else -> {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // Not attached to a context yet
        if (context == null) {
            // State 2 is reported only here and is never stored.
            onPermissionStateChanged(2, permissions)
            return
        }

        // Every permission in the set must be granted; any single one missing counts as not
        // granted.
        val isGranted = permissions.all { permission ->
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        }

        if (!isGranted) {
            val state = localCacheManager.preferences.getInt("permission_status", 0)
            if (state in arrayOf(0, 1)) {
                localCacheManager.putInt("permission_status", 3)
            }
            // The value read before the write is what gets reported. A first denial reports 0 (or
            // 1 if granted earlier) while 3 is saved for the next check. A stored 3 or 4 is
            // reported and left as it is.
            onPermissionStateChanged(state, permissions)
        } else {
            localCacheManager.putInt("permission_status", 1)
            onPermissionStateChanged(1, permissions)
        }
    }


    fun launchPermissionRequest(code: Int, permissions: Array<String>) {
        requestCode = code
        this.permissions = permissions
        requestPermissions(permissions, requestCode)
    }

    /**
     * The requestCode passed in becomes the code the answer must match. A stored 3 asks again. A
     * stored 4 opens this app's settings page, since the system no longer shows the dialog. A
     * stored 0, 1 or any other value does nothing.
     */
    fun handlePermissionStatus(requestCode: Int) {
        // Get the storage permission based on the version
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            else -> {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // Retrieve the stored permission status
        val state = localCacheManager.preferences.getInt("permission_status", 0)

        when (state) {
            3 -> {
                // If permission is previously denied, check whether we should show rationale
                val rationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions.first())
                if (rationale) {
                    // Request permissions again
                    launchPermissionRequest(requestCode, permissions)
                } else {
                    // Cannot show rationale, request permissions
                    launchPermissionRequest(requestCode, permissions)
                }
            }
            4 -> {
                // Launch the app settings page if the permission is permanently denied
                val context = requireActivity()
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
            }
        }
    }


    /**
     * Declared final, so subclasses see results only through onPermissionStateChanged. Answers for
     * any other request code are ignored.
     */
    @Deprecated("Deprecated in Java")
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (this.requestCode == requestCode) {
            // Only the first result decides; an empty array, as when the request is cancelled,
            // counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                localCacheManager.putInt("permission_status", 1)
                permissionEventUseCase.logEvent(
                    name = "permissionGranted",
                    data = Bundle(),
                )
                onPermissionStateChanged(1, this.permissions)
            } else {
                // Permission denied
               if (ActivityCompat.shouldShowRequestPermissionRationale(
                       requireActivity(),
                       this.permissions.firstOrNull() ?: Manifest.permission.WRITE_EXTERNAL_STORAGE
                   )) {
                    localCacheManager.putInt("permission_status", 3)
                    permissionEventUseCase.logEvent(
                        name = "permissionDenied",
                        data = Bundle(),
                    )
                   onPermissionStateChanged(3, this.permissions)

                } else {
                    localCacheManager.putInt("permission_status", 4)
                   permissionEventUseCase.logEvent(
                        name = "permissionPermanentlyDenied",
                        data = Bundle(),
                    )
                   onPermissionStateChanged(4, this.permissions)
                }
            }
        }
    }

    /** Back pressed while this screen is shown; the home screens take it over. */
    open fun onBackPressed() {
        handleBackPressed()
    }

    /**
     * By default the back press is ignored; onBackPressed always delegates here.
     */
    open fun handleBackPressed() {}

    /**
     * Receives 1 when granted, 3 or 4 after a denial, and 2 when the fragment is detached. From
     * checkStoragePermissions it can also receive the stored value, which may be 0.
     */
    protected abstract fun onPermissionStateChanged(state: Int, permissions: Array<String>)

}
