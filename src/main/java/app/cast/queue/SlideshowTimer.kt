/*
 * Runs the image slideshow countdown. A CountDownTimer ticks every second over _length ms. On each
 * tick it writes the time left and the scaled progress into CastQueuePlayer, then passes them to
 * its listeners. It advances the queue with next() on the tick that reaches the last second,
 * because onFinish does nothing.
 */
package app.cast.queue

import android.os.CountDownTimer
import android.util.Log

/**
 * Countdown Timer for Casting [CastQueuePlayer]
 */
class SlideshowTimer(
    private val _length: Long,
    private val queueManager: CastQueuePlayer,
    private val intervalCount: Int,
    private val unit: Int
) : CountDownTimer(_length, 1000) {
    override fun onFinish() {
    }

    override fun onTick(millisUntilFinished: Long) {
        queueManager.playbackState = millisUntilFinished

        // seconds passed = total - seconds left
        val passed = (intervalCount - millisUntilFinished / 1000).toInt()

        // progress in units
        val k = passed * unit

        queueManager.progress = k

        queueManager.playerListeners.forEach {
            it.onCountdownTick(queueManager.progress, queueManager.playbackState, queueManager.intervalMs)
        }

        // With intervalCount 5, a tick at 4000 ms left gives passed 1 and progress 1*unit. At 1000
        // ms left, passed is 4, and 4+1 >= 5 calls next() and cancels the timer.
        if (passed + 1 >= intervalCount) {
            queueManager.next()
            cancel()
        }

        Log.d("onCCInterval", "Unit: $unit")
        Log.d("onCCInterval", "Length: $_length")
        Log.d("onCCInterval", "Passed: $passed")
        Log.d("onCCInterval", "Left: ${queueManager.playbackState}, ${queueManager.playbackState / 1000}")
        Log.d("onCCInterval", "Progress: ${queueManager.progress}")
    }
}
