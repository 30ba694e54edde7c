package overlay

import cast.CastManager

/** Hears the cast state (CastState values) as the tabs home reads it. */
interface PermissionListener : CastManager.StateListener {
    fun onPermissionResult(value: Int)

    override fun onCastStateChanged(state: Int) = onPermissionResult(state)
}
