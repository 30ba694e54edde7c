package com.google.android.gms.internal.ads

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The app's posted tasks, told apart by kind: 8 starts the service the intent names from the
 * owning fragment's activity.
 */
class Rt(private val owner: Any, private val kind: Int, private val intent: Intent) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (owner as Fragment).activity?.startService(intent)
        }
    }
}
