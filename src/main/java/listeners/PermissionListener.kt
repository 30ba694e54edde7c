package listeners

import cast.CastManager

/** Hears the cast state (CastState values) as the bottom-navigation home reads it. */
interface PermissionListener : CastManager.StateListener {
    fun onPermissionStatusChanged(status: Int)

    override fun onCastStateChanged(state: Int) = onPermissionStatusChanged(state)
}
