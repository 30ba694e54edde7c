package seekbar

import android.widget.SeekBar
import app.cast.ui.PlaybackFragment

/**
 * The queue screen's seek bar: where the user lets go, the receiver's stream moves to; kind 2 is
 * the queue screen.
 */
class SeekBarChangeListener(private val owner: PlaybackFragment, private val kind: Int) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (kind != 2) return
        owner.player.castSession?.remoteMediaClient?.seek(seekBar.progress.toLong())
    }
}
