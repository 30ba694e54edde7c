package pickerbinding

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** Binding of a device picker row: name, type or status, connect button and progress. */
class DetailComponent(
    val root: ConstraintLayout,
    val connectButton: MaterialButton,
    val deviceName: TextView,
    val progressBar: ProgressBar,
    val deviceType: TextView,
)
