package app.pager

import android.widget.SeekBar
import com.app.queuedetail.QueueDetailPageFragment

/** The queue detail page's cast seek bar: where the user lets go, the receiver's stream moves to. */
class QueueDetailSeekBarListener(private val fragment: QueueDetailPageFragment, private val kind: Int) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.player.castSession?.remoteMediaClient?.seek(seekBar.progress.toLong())
    }
}
