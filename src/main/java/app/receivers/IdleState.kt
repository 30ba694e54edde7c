package app.receivers

import android.content.BroadcastReceiver

/** A receiver of idle-state broadcasts, registered through ApiCompat. */
abstract class IdleState : BroadcastReceiver()
