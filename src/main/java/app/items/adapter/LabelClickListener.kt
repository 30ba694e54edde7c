/*
 * Routes a label-screen click by mode: 0 calls handlePermissionStatus(25), and any other value
 * opens the create-label dialog only while the fragment is at least RESUMED.
 */
package app.items.adapter

import android.view.View
import androidx.lifecycle.Lifecycle
import com.app.label.LabelFragment

class LabelClickListener(
        val fragment: LabelFragment,
        val mode: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when(mode) {
                0 -> {
                    fragment.handlePermissionStatus(25)
                }
                else -> {
                    if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        fragment.showCreateLabelDialog()
                    }
                }
            }
        }

    }
