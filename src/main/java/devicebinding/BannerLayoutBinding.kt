package devicebinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** Binding of a device list row: name, type, connect button, progress and the divider below. */
class BannerLayoutBinding(
    val root: ConstraintLayout,
    val connectButton: MaterialButton,
    val deviceName: TextView,
    val progressBar: ProgressBar,
    val deviceType: TextView,
    val divider: View,
)
