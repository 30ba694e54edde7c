/*
 * Turns broadcasts into changes to the home fragment's dialogs, and the receiver number given at
 * construction picks the branch. Receiver 0 handles sync results and closes the update dialog. Any
 * other number reads a progress code for the fragment's progress dialog: 1 sets the total and
 * shows the dialog, 2 advances it, and 3 posts a delayed task.
 */
package app.home.selection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.widget.Toast
import androidx.activity.g_2
import androidx.lifecycle.Lifecycle
import com.app.home.HomeFragment

class HomeBroadcastReceiver(
    private val homeActivity: HomeFragment, private val receiver: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (receiver) {
            0 -> {
                val msg = intent?.getStringExtra("broadcastMessage")
                if (msg != null) {
                    when {
                        // A failure is reported only while the fragment is at least resumed.
                        // Otherwise no branch matches, and the message has no effect.
                        msg == "notSynced" && homeActivity.lifecycle.currentState >= Lifecycle.State.RESUMED -> {
                            homeActivity.updateDialog?.dismiss()
                            Toast.makeText(
                                homeActivity.activity,
                                "Syncing unsuccessful: ${intent?.getStringExtra("Exception")}",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        msg == "synced" -> {
                            // If the fragment is not resumed yet, the dismissal is not done now
                            // but is recorded in dismissPending.
                            if (homeActivity.lifecycle.currentState >= Lifecycle.State.RESUMED) homeActivity.updateDialog?.dismiss()
                            else homeActivity.dismissPending = true
                        }
                    }
                }
            }
            else -> {
                // Every receiver value other than 0 lands here, and this branch requires a
                // non-null intent. A missing code, or any code other than 1, 2 or 3, does nothing.
                val fileExtra = intent!!.extras?.getInt("update labelItems Path")
                when (fileExtra) {
                    2 -> {
                        val dialog = homeActivity.progressDialog
                        if (dialog != null) {
                            val progress = intent.extras?.getInt("keyUpdateLabelItemsPathsProcessedCount")
                            dialog.progressBar.progress = progress!!
                            dialog.description.run { text = "$progress of ${dialog.total}" }
                        }
                    }
                    // Code 1 sets the bar's max and the total that code 2 prints. With a count of
                    // 40, a later progress of 12 reads "12 of 40".
                    1 -> {
                        val dialog = homeActivity.progressDialog
                        if (dialog != null) {
                            val pathsCount = intent.extras?.getInt("keyUpdateLabelItemsPathsCount")
                            dialog.progressBar.isIndeterminate = false
                            dialog.total = pathsCount!!
                            dialog.progressBar.max = pathsCount
                        }
                        // The dialog is shown only if it exists and is currently hidden, so
                        // repeated code 1 broadcasts do not show it twice.
                        if (homeActivity.progressDialog?.isShowing == false) {homeActivity.progressDialog?.show()}
                    }
                    // Code 3 posts g_2(homeActivity, 16) to run after 500 ms.
                    3 -> Handler().postDelayed(
                        g_2(homeActivity, 16), 500
                    )
                }
            }
        }
    }
}
