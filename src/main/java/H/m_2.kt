package H

import android.os.Bundle
import com.app.label.LabelFragment

/** A screen's step run on the main thread, told apart by kind; 13: the label name is taken, so the name dialog opens again. */
class m_2(@JvmField val owner: Any, @JvmField val kind: Int, @JvmField val extras: Bundle?) : Runnable {
    override fun run() {
        when (kind) {
            13 -> (owner as LabelFragment).showCreateLabelDialog()
            else -> throw IllegalArgumentException("No step of kind $kind")
        }
    }
}
